/*
 * Returning true consumes every touch on the view it is attached to, so the event goes no further.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final LocalPhoneMusicFragment fragment;

    ConsumeTouchListener(LocalPhoneMusicFragment localPhoneMusicFragment) {
        this.fragment = localPhoneMusicFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
