/*
 * Handles the toolbar buttons: back pops the activity's fragment back stack, and the menu button
 * opens a RadioMenuFragment in the R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.albuminfo.radio.RadioMenuFragment;

final class ToolbarClickListener implements View.OnClickListener {
	
	final StationDetailsFragment fragment;

	ToolbarClickListener(StationDetailsFragment owner) {
		this.fragment = owner;
	}

	@Override
	public final void onClick(View view) {
		// The views are compared by reference with the fragment's own buttons; any other view does
		// nothing.
		if (view == fragment.backButton) {
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, so the click is ignored.
            if ((activity == null) || (activity.getSupportFragmentManager() == null)) return;
            activity.getSupportFragmentManager().popBackStack();
        } else if (view == fragment.moreButton) {
        	RadioMenuFragment frag = new RadioMenuFragment();
            FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
        }
	}
	
}
