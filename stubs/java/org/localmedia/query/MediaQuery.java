// Stand-in for the local media query library's query (org.localmedia.query.MediaQuery): what to
// list (type 0 artists, 1 albums, 2 tracks), which page, and an optional artist/album name whose
// tracks are listed instead.
package org.localmedia.query;

public class MediaQuery {
    public int type;
    public int page = 0;
    public boolean filterEnabled = false;
    public String filterValue = null;

    public MediaQuery(int type) {
        this.type = type;
    }
}
