/*
 * On each click, builds a new PopupMenu offset by a quarter of the more button's width and three
 * quarters of the back button's height, then shows it. For example, 80 by 64 gives offsets of 20
 * and 48. The menu uses the fragment's shared menuListener.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.view.View;

import com.galsaza.view.devicemanage.PopupMenu;

final class MoreClickListener implements View.OnClickListener {
    final LocalPhoneMusicFragment fragment;

    MoreClickListener(LocalPhoneMusicFragment localPhoneMusicFragment) {
        this.fragment = localPhoneMusicFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.popupMenu = new PopupMenu(this.fragment.getActivity(), this.fragment.moreButton.getWidth() / 4, (this.fragment.backButton.getHeight() * 3) / 4, true);
        this.fragment.popupMenu.setMenuListener(this.fragment.menuListener);
        PopupMenu menu = this.fragment.popupMenu;
        if (!menu.isShowing()) {
            menu.show();
        }
    }
}
