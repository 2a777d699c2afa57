/*
 * Shows the current device's name in the vdevice_name view. The name is set once when the view is
 * created and again on every observer update, whatever the update carries. Updates are posted to
 * the root view, so the text is always set on that view's thread. With no current device the text
 * is left empty.
 */
package com.galsaza.view.pagesmsccontent.lightctrl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlBaseFragment;

import java.util.Observable;

/** The light-control page: names the speaker whose light it controls, refreshed on session changes. */
public class LightCtrlMainFragment extends LightCtrlBaseFragment {
	@Override
	public int getLayoutId() {
		return R.layout.frag_light_ctrl_main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		showDevice();
		return view;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Updates that arrive before the view exists are dropped. onCreateView sets the name in
		// any case.
		if (rootView != null) {
			rootView.post(new Runnable() {
				public void run() {
					showDevice();
				}
			});
		}
	}

	void showDevice() {
		TextView name = (TextView) rootView.findViewById(R.id.vdevice_name);
		name.setText(WAApplication.instance.currentDevice == null ? "" : WAApplication.instance.currentDevice.name);
	}
}
