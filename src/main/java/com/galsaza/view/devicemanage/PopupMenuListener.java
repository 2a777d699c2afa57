package com.galsaza.view.devicemanage;

/** The entries of a PopupMenu. */
public interface PopupMenuListener {
    /** "Recently played". */
    void onOpenRecentlyPlayed();

    /** "Save this search as a preset": offered on search pages only. */
    default void onSearchRecent() {
    }

    /** The menu closed; nothing to do unless a page says so. */
    default void onMenuDismiss() {
    }
}
