/*
 * Maps an adapter position to its on-screen child row and returns an image view found in that row.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/** Views of list rows that are laid out. */
public class ListViewHelper {

    /** The ImageView viewId in the row at position, or null when that row is not on screen. */
    public static ImageView findItemView(ListView listView, int position, int viewId) {
        // getChildAt counts only rows that are laid out, so position 12 with row 10 as the first
        // visible one is child 2; an off-screen row gives null.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return row == null ? null : (ImageView) row.findViewById(viewId);
    }
}
