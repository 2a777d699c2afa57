/*
 * Builds its content view through the subclass hook, adds it at full size, and then inspects every
 * touch on its way to it. A vertical drag of more than four touch slops starts one refresh.
 * Downward drags count only in BOTH mode with the view at its top; upward drags count in any
 * enabled mode with the view at its end. Further pulls are ignored until onRefreshComplete, and
 * onRefreshingChanged tells the subclass about both changes. Touches are always passed on, so the
 * view keeps scrolling.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling view. Pulling down at its top (mode BOTH) or up at its end (BOTH,
 * PULL_FROM_END) starts a refresh and tells the listener; it lasts until onRefreshComplete.
 * While "just scrolling" the view only scrolls.
 */
public abstract class PullToRefreshBase<V extends View> extends FrameLayout {
    private final V refreshableView;
    /**
     * Defaults to PULL_FROM_END, so a downward pull does nothing until setMode(BOTH) is called.
     */
    private Mode mode = Mode.PULL_FROM_END;
    private boolean justScrolling = false;
    private boolean refreshing = false;
    private OnRefreshListener<V> listener;
    private float downY;
    private final int slop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        // createRefreshableView runs during this constructor, before the subclass's own field
        // initializers and constructor body, so an override may only rely on its parameters.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract V createRefreshableView(Context context, AttributeSet attrs);

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setJustScrolling(boolean justScrolling) {
        this.justScrolling = justScrolling;
    }

    public void setOnRefreshListener(OnRefreshListener<V> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Clears the flag without checking it, so calling this when no refresh is running still calls
     * onRefreshingChanged(false).
     */
    public void onRefreshComplete() {
        refreshing = false;
        onRefreshingChanged(false);
    }

    protected void onRefreshingChanged(boolean refreshing) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !justScrolling && !refreshing && mode != Mode.DISABLED) {
            float dy = ev.getY() - downY;
            // With a slop of 32 px: dy 40 with the view at its top refreshes only in BOTH mode,
            // while dy -40 with the view at its end refreshes in PULL_FROM_END and BOTH alike.
            if ((dy > slop && mode == Mode.BOTH && !refreshableView.canScrollVertically(-1))
                    || (dy < -slop && !refreshableView.canScrollVertically(1))) {
                // The flag is set before the listener runs, so an onRefreshComplete called inside
                // onRefresh clears it again at once.
                refreshing = true;
                onRefreshingChanged(true);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
