/*
 * Holds one process-wide flag in a static field that any code can read or write; the class cannot
 * be instantiated.
 */
package com.galsaza.view.pagesmsccontent;

/**
 * State shared by the content pages: while tickPaused (the user drags the progress bar) the
 * player's tick updates are stored without a broadcast.
 */
public final class ContentPageState
{
    public static boolean tickPaused = false;

    private ContentPageState()
    {
    }
}
