/*
 * Click handler shared by the Tidal pages' title bars, keyed on the clicked view's id.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.view.pagesmsccontent.BaseFragment;

/**
 * Title bar of the Tidal pages: back closes the page; more (hidden there) does nothing.
 */
public final class TitleBarClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    public TitleBarClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any view other than vback, including more, falls through without effect.
        if (v.getId() == R.id.vback) {
            fragment.closePage();
        }
    }
}
