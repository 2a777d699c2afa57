/*
 * Turns a show or hide request into a page index on MusicContentPagersActivity; hiding either the
 * menu or the player always falls back to the content page.
 */
package com.galsaza.view.pagesmsccontent;

/** Switches the main screen between the menu, the content and the player page. */
public class ContentPagerHelper {

    public static void showMenu(MusicContentPagersActivity activity, boolean show) {
        activity.setCurrentPage(show ? MusicContentPagersActivity.PAGE_MENU : MusicContentPagersActivity.PAGE_CONTENT);
    }

    public static void showPlayingView(MusicContentPagersActivity activity, boolean show) {
        activity.setCurrentPage(show ? MusicContentPagersActivity.PAGE_PLAYER : MusicContentPagersActivity.PAGE_CONTENT);
    }
}
