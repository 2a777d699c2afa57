/*
 * Gives PullToRefreshBase a ListView whose header holds a centred progress bar, shown while
 * refreshing and hidden otherwise. The public setters pass straight through to that inner list, so
 * callers never need getRefreshableView.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/** A pull-to-refresh ListView; its first row (a list header) shows while it refreshes. */
public class PTRListView extends PullToRefreshBase<ListView> {
    /**
     * Assigned in createRefreshableView, which runs inside the base constructor. It must keep
     * having no initializer: a field initializer runs after the super constructor and would reset
     * the indicator to null.
     */
    private ProgressBar indicator;

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        FrameLayout header = new FrameLayout(context);
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        header.addView(indicator, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Passing false for isSelectable keeps the header from being clicked, but it still takes
        // position 0, so item click positions from the list count it and start at 1 for the first
        // data row.
        list.addHeaderView(header, null, false);
        return list;
    }

    @Override
    protected void onRefreshingChanged(boolean refreshing) {
        indicator.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(android.widget.AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /** The refresh indicator's text settings. */
    public LoadingLayout getLoadingLayoutProxy() {
        // Returns a new wrapper on each call; the wrapper only forwards to the one indicator, so
        // keeping it or calling this again makes no difference.
        return new LoadingLayout();
    }

    public final class LoadingLayout {
        public void setLoadingTextColor(android.content.res.ColorStateList color) {
            indicator.setIndeterminateTintList(color);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
