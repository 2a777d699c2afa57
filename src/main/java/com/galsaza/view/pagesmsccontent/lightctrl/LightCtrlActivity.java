/*
 * Shows the light-control screen. It sets the layout, registers itself with ActivityStack, titles
 * the bar with the upper-cased light_ctrl string and wires the back button to BackClickListener.
 * On a fresh start it adds a LightCtrlMainFragment into the vlightctrl_frag container. When
 * re-created, it only looks up the fragment already held there.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.lightctrl.fragment.LightCtrlMainFragment;

public class LightCtrlActivity extends FragmentActivity {
	LightCtrlBaseFragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_light_ctrl);
		ActivityStack.getInstance().addActivity(this);
		TextView title = (TextView)this.findViewById(R.id.vtitle);
		title.setText(WAApplication.instance.getResources().getString(R.string.light_ctrl).toUpperCase());
		Button back = (Button)this.findViewById(R.id.vback);
		back.setOnClickListener(new BackClickListener(this));
		// Re-created with a saved state, the activity gets its fragment back from the fragment
		// manager; adding another would lay a second one over it.
		if (savedInstanceState != null) {
			this.fragment = (LightCtrlBaseFragment) this.getSupportFragmentManager().findFragmentById(R.id.vlightctrl_frag);
			return;
		}
		this.fragment = new LightCtrlMainFragment();
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();	
		// commitAllowingStateLoss does not throw if the activity state has already been saved, but
		// a commit made after that point can be lost on restore.
		ft.add(R.id.vlightctrl_frag, this.fragment).commitAllowingStateLoss();
	}
}
