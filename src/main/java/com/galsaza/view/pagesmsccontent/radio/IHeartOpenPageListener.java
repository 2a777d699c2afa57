/*
 * Click handler that opens a new RadioContentFragment in the R.id.vfrag container of the
 * fragment's activity through FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class IHeartOpenPageListener implements View.OnClickListener {
    final IHeartRadioFragment fragment;

    IHeartOpenPageListener(IHeartRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A fresh fragment instance is built on every click.
        RadioContentFragment frag = new RadioContentFragment();
        FragmentNavigator.showFragment(fragment.getActivity(), R.id.vfrag, frag, true);
    }
}
