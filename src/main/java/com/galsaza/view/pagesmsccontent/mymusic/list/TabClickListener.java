/*
 * Maps the clicked tab view to its tag in currentTab, then moves the line and swaps the child
 * fragment. A click from any other view leaves currentTab unchanged, and that tab is shown again.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final LocalPhoneMusicFragment fragment;

    TabClickListener(LocalPhoneMusicFragment localPhoneMusicFragment) {
        this.fragment = localPhoneMusicFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.fragment.songTab) {
            this.fragment.currentTab = this.fragment.songsTag;
        } else if (view == this.fragment.singerTab) {
            this.fragment.currentTab = this.fragment.singersTag;
        } else if (view == this.fragment.albumTab) {
            this.fragment.currentTab = this.fragment.albumsTag;
        }
        LocalPhoneMusicFragment.updateTabIndicator(this.fragment, this.fragment.currentTab);
        // showTab tags new fragments with currentTab, so that field must be updated before this
        // call.
        this.fragment.showTab(this.fragment.currentTab);
    }
}
