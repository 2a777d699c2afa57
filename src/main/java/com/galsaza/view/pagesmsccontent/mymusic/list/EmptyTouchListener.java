package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.MotionEvent;
import android.view.View;

final class EmptyTouchListener implements View.OnTouchListener {
    // Consumes every touch so it does not reach the views underneath
    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Returning true claims the gesture, so rootView keeps receiving the rest of it.
        return true;
    }

    EmptyTouchListener(BaseMusicListFragment basemusiclistfragment) {
        fragment = basemusiclistfragment;
    }

    final BaseMusicListFragment fragment;
}
