/*
 * A source's code is its index in SOURCES, matched ignoring case: "line-in" gives 3, "SPOTIFY"
 * gives 9, and null or an unknown name gives -1. Reordering SOURCES changes every code.
 */
package com.galsaza.model.source;

/**
 * Number of a speaker input/track source ("SONGLIST-LOCAL", "LINE-IN", ...); -1 if unknown.
 */
public final class SourceCodes
{
    private static final String[] SOURCES = {"SONGLIST-LOCAL", "SONGLIST-NETWORK", "STATION-NETWORK", "LINE-IN",
            "BLUETOOTH", "OPTICAL", "UDISK", "AIRPLAY", "THIRD-DLNA", "SPOTIFY", "QPLAY"};

    private SourceCodes()
    {
    }

    public static int codeOf(String trackSource)
    {
        for (int i = 0; i < SOURCES.length; i++)
        {
            if (SOURCES[i].equalsIgnoreCase(trackSource))
            {
                return i;
            }
        }
        return -1;
    }
}
