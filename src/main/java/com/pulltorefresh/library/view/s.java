package com.pulltorefresh.library.view;

import android.view.View;

/**
 * Told when the user pulls a PullToRefreshBase in one of its modes.
 */
public interface s<T extends View> {

    void a(PullToRefreshBase<T> view);
}
