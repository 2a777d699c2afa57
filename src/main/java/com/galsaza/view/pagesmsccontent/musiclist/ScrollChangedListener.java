package com.galsaza.view.pagesmsccontent.musiclist;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the search box once the list's first visible row is index 2 or later, and shows it again
 * at rows 0 and 1; the check runs on every scroll change in the view tree.
 */
final class ScrollChangedListener
  implements ViewTreeObserver.OnScrollChangedListener
{
  final SearchFragment fragment;
  
  ScrollChangedListener(SearchFragment searchfragment)
  {
    super();
    fragment = searchfragment;
  }
  
  @Override
  public final void onScrollChanged()
  {
    if (fragment.listView.getFirstVisiblePosition() >= 2) {
      fragment.searchBox.setVisibility(View.GONE);
    } else {
      fragment.searchBox.setVisibility(View.VISIBLE);
    }
  }
}
