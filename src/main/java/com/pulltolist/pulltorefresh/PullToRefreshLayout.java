/*
 * Watches every touch on its way to its first child. Once a vertical drag passes four touch slops,
 * it calls onRefresh or onLoadMore on the listener. A flag for each callback keeps it from firing
 * again, in this gesture or later ones, until refreshCompleted or loadmoreCompleted clears it.
 * Touches are never consumed here; they always go on to the child.
 */
package com.pulltolist.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling view: pulling down while it is at its top asks the listener to refresh,
 * pulling up while it is at its end asks for more. Each stays busy until its *Completed call.
 */
public class PullToRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private float downY;
    /**
     * Four times the system touch slop, in pixels; with a slop of 8 px, a drag must cover more
     * than 32 px.
     */
    private final int slop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshCompleted() {
        refreshing = false;
    }

    public void loadmoreCompleted() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the down position is stored, and dy is measured from it, so one long drag can
            // fire each callback at most once while its flag stays set.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0 && listener != null) {
            View content = getChildAt(0);
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) being false means the child is already at its top, so the
            // drag pulls past the content instead of scrolling it.
            if (dy > slop && !content.canScrollVertically(-1) && !refreshing) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -slop && !content.canScrollVertically(1) && !loadingMore) {
                loadingMore = true;
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
