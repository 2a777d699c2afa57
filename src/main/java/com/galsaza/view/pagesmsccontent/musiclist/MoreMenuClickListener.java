package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;

import com.galsaza.view.devicemanage.PopupMenu;

/**
 * Builds a new PopupMenu on each click, wires it to fragment.popupListener and shows it.
 */
final class MoreMenuClickListener
  implements View.OnClickListener
{
  final SearchFragment fragment;
  
  MoreMenuClickListener(SearchFragment searchfragment)
  {
    super();
    fragment = searchfragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The offsets come from a quarter of the more button's width and three quarters of the back
    // button's height; for example, 120 and 80 px pass 30 and 60.
    fragment.popupMenu = new PopupMenu(fragment.getActivity(), fragment.moreButton.getWidth() / 4, fragment.backButton.getHeight() * 3 / 4, false);
    fragment.popupMenu.setMenuListener(fragment.popupListener);
    if (!fragment.popupMenu.isShowing()) {
      fragment.popupMenu.show();
    }
  }
}
