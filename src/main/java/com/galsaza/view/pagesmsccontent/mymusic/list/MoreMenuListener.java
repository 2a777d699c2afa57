/*
 * Handles the more menu's actions for LocalPhoneMusicFragment. Dismissal does nothing. Opening
 * recently played closes the menu and gets the song list from the songs child fragment's adapter
 * when none is cached. It then starts TabMusicRecentlyMgtActivity with recently_key set to 1 and
 * the list as recently_list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galsaza.view.devicemanage.PopupMenu;
import com.galsaza.view.devicemanage.PopupMenuListener;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;

import java.io.Serializable;

final class MoreMenuListener implements PopupMenuListener {
    final LocalPhoneMusicFragment fragment;

    MoreMenuListener(LocalPhoneMusicFragment localPhoneMusicFragment) {
        this.fragment = localPhoneMusicFragment;
    }

    @Override
    public final void onMenuDismiss() {
    }

    @Override
    public final void onOpenRecentlyPlayed() {
        PopupMenu menu = this.fragment.popupMenu;
        if (menu.isShowing()) {
            menu.dismiss();
        }
        LocalPhoneMusicFragment localPhoneMusicFragment = this.fragment;
        // Returns without opening anything when the songs fragment has never been added or its
        // adapter is still null.
        if (localPhoneMusicFragment.songList == null) {
            Fragment songsFragment = localPhoneMusicFragment.getChildFragmentManager().findFragmentByTag("local songs");
            if (songsFragment == null) {
                return;
            }
            // The songs fragment must be a TrackListFragment. Its adapter is cached on the
            // fragment until the next tab switch clears it.
            localPhoneMusicFragment.songList = ((TrackListFragment) songsFragment).adapter;
            if (localPhoneMusicFragment.songList == null) {
                return;
            }
        }
        Intent intent = new Intent(localPhoneMusicFragment.getActivity(), TabMusicRecentlyMgtActivity.class);
        intent.putExtra("recently_key", 1);
        // The list must be Serializable at runtime, or this cast fails.
        intent.putExtra("recently_list", (Serializable) localPhoneMusicFragment.songList.getSongList());
        localPhoneMusicFragment.startActivity(intent);
    }
}
