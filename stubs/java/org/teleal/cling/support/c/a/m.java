// Stand-in for the vendor library's queue-context builder (org.teleal.cling.support.c.a.m):
// <PlayList><ListName/><ListInfo><Radio/><SourceName/><SearchUrl/>...</ListInfo>
// <Tracks><Track1><URL/><Metadata/><Id/></Track1>...</Tracks></PlayList>. List values are
// nested one level deeper (e.c), as in QueueManager.sendPlaylistXml; a() sends tracks by URL,
// b() (Tidal, Spotify) by id with metadata only.
package org.teleal.cling.support.c.a;

import com.galsaza.model.AlbumInfo;

import java.util.Collections;
import java.util.List;

import org.teleal.cling.support.c.a.e.d;
import org.teleal.cling.support.c.a.e.e;

public final class m {
    private m() {
    }

    private static String build(String name, String source, String searchUrl, boolean radio, int page, int pages,
            List<AlbumInfo> tracks, boolean byId) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" ?><PlayList><ListName>")
                .append(e.a(e.c(name))).append("</ListName><ListInfo><Radio>").append(radio ? 1 : 0)
                .append("</Radio><SourceName>").append(e.a(e.c(source))).append("</SourceName><SearchUrl>")
                .append(e.a(e.c(searchUrl))).append("</SearchUrl><CurrentPage>").append(page)
                .append("</CurrentPage><TotalPages>").append(pages).append("</TotalPages><TrackNumber>")
                .append(tracks.size()).append("</TrackNumber></ListInfo><Tracks>");
        for (int i = 0; i < tracks.size(); i++) {
            AlbumInfo t = tracks.get(i);
            sb.append("<Track").append(i + 1).append("><URL>").append(byId ? "" : e.a(t.playUri))
                    .append("</URL><Metadata>").append(e.a(d.a(t, !byId))).append("</Metadata><Id>")
                    .append(t.songId).append("</Id></Track").append(i + 1).append(">");
        }
        return sb.append("</Tracks></PlayList>").toString();
    }

    public static String a(String name, String source, String searchUrl, boolean radio, List<AlbumInfo> tracks) {
        return build(name, source, searchUrl, radio, 0, 0, tracks, false);
    }

    public static String a(String name, String source, String searchUrl, boolean radio, AlbumInfo track) {
        return a(name, source, searchUrl, radio, Collections.singletonList(track));
    }

    public static String b(String name, String source, String searchUrl, boolean radio, List<AlbumInfo> tracks) {
        return build(name, source, searchUrl, radio, 0, 0, tracks, true);
    }

    public static String a(org.teleal.cling.support.c.a.d.b list) {
        return a(list, Collections.<AlbumInfo>emptyList());
    }

    public static String a(org.teleal.cling.support.c.a.d.b list, List<AlbumInfo> tracks) {
        return build(list.name, list.source, list.searchUrl, org.teleal.cling.support.c.a.e.b.c(list.source), list.i, list.j, tracks, false);
    }

    public static String b(org.teleal.cling.support.c.a.d.b list, List<AlbumInfo> tracks) {
        return build(list.name, list.source, list.searchUrl, false, list.i, list.j, tracks, true);
    }
}
