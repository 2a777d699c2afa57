/*
 * Back-button listener for the local phone music page, which reaches the menu through its hosting
 * activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.View;

import com.galsaza.view.pagesmsccontent.ContentPagerHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/** Back on "My music", the source's first page: the menu shows. */
final class BackClickListener implements View.OnClickListener {
    final LocalPhoneMusicFragment fragment;

    BackClickListener(LocalPhoneMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is shown only inside a MusicContentPagersActivity. If the fragment is detached,
        // getActivity is null, the instanceof check fails and the click does nothing.
        if (fragment.getActivity() instanceof MusicContentPagersActivity) {
            ContentPagerHelper.showMenu((MusicContentPagersActivity) fragment.getActivity(), true);
        }
    }
}
