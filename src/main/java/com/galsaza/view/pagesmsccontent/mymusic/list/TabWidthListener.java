/*
 * A one-shot layout listener that records the song tab's width as tabWidth, places the selection
 * line under songs, and then removes itself.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.ViewTreeObserver;

final class TabWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LocalPhoneMusicFragment fragment;

    TabWidthListener(LocalPhoneMusicFragment localPhoneMusicFragment) {
        this.fragment = localPhoneMusicFragment;
    }

    @Override
    public final void onGlobalLayout() {
        this.fragment.tabWidth = this.fragment.songTab.getWidth();
        LocalPhoneMusicFragment.updateTabIndicator(this.fragment, "local songs");
        // Removing the listener keeps later layouts from pulling the line back to songs.
        this.fragment.songTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
