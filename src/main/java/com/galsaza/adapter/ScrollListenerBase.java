/*
 * Turns list scroll-state changes into hooks. When the list comes to rest, loadVisibleImage runs
 * for each visible position from first to last inclusive. A touch scroll calls onScrollStarted and
 * then onScrolling, and a fling calls onScrolling only. onScroll does nothing.
 */
package com.galsaza.adapter;

import android.widget.AbsListView;

/**
 * While a list scrolls, onScrolling is told; once it rests, loadVisibleImage runs for each row in
 * view.
 */
public abstract class ScrollListenerBase implements AbsListView.OnScrollListener {

    public abstract void loadVisibleImage(AbsListView view, int position);

    public abstract void onScrollStarted(AbsListView view);

    public abstract void onScrolling(AbsListView view, int scrollState);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The bounds are inclusive, so a list showing positions 3 to 7 gets five calls.
            for (int i = view.getFirstVisiblePosition(); i <= view.getLastVisiblePosition(); i++) {
                loadVisibleImage(view, i);
            }
        } else {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                // Only a finger-driven start triggers this; a fling goes straight to onScrolling.
                onScrollStarted(view);
            }
            onScrolling(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
