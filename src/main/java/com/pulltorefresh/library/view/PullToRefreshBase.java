package com.pulltorefresh.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view: a pull down at its top (modes PULL_FROM_START, BOTH) or up at its end
 * (PULL_FROM_END, BOTH) shows "Loading…" and tells the listener, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
    private final T refreshableView;
    private final TextView loadingView;
    private p mode = p.PULL_FROM_START;
    private s<T> listener;
    private boolean refreshing = false;
    private float downY;
    private final int slop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new TextView(context);
        loadingView.setText("Loading…");
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(p mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(s<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        loadingView.setVisibility(GONE);
    }

    /** The "Loading…" label's settings. */
    public final PullToRefreshBase<T> getLoadingLayoutProxy() {
        return this;
    }

    public final void setLoadingTextColor(ColorStateList color) {
        loadingView.setTextColor(color);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && !refreshing) {
            float dy = ev.getY() - downY;
            boolean start = (mode == p.PULL_FROM_START || mode == p.BOTH) && dy > slop && !refreshableView.canScrollVertically(-1);
            boolean end = (mode == p.PULL_FROM_END || mode == p.BOTH) && dy < -slop && !refreshableView.canScrollVertically(1);
            if (start || end) {
                refreshing = true;
                loadingView.setVisibility(VISIBLE);
                listener.a(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
