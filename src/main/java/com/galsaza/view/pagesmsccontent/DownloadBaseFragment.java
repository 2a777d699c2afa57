package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.CrazyBoa.R;

/**
 * Base of the list pages that browse and play songs (TF card, singer, search): after the views
 * are built once, setupViews() and loadData() follow.
 */
public abstract class DownloadBaseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean first = rootView == null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (first) {
            setupViews();
            loadData();
        }
        return view;
    }

    public void setupViews() {
    }

    public void loadData() {
    }

    /** Shows or hides the page's list (R.id.vlist). */
    public void showListView(boolean show) {
        View list = rootView == null ? null : rootView.findViewById(R.id.vlist);
        if (list != null) {
            list.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
