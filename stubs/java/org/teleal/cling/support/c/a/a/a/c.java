// Stand-in for the vendor library's queue (org.teleal.cling.support.c.a.a.a.c): the tracks (a)
// and source name (b) of a queue; a(String) reads a queue context written by c.a.m.
package org.teleal.cling.support.c.a.a.a;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.e.d;
import org.teleal.cling.support.c.a.e.e;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class c {
    public List<AlbumInfo> a = new ArrayList<>();
    public String b = "";
    public String name = "";
    public String searchUrl = "";
    public boolean radio;

    public static c a(String playList) throws Exception {
        Element root = e.parse(playList).getDocumentElement();
        c queue = new c();
        queue.name = e.b(e.text(root, "ListName"));
        Element info = (Element) root.getElementsByTagName("ListInfo").item(0);
        if (info != null) {
            queue.b = e.b(e.text(info, "SourceName"));
            queue.searchUrl = e.b(e.text(info, "SearchUrl"));
            queue.radio = e.text(info, "Radio").equals("1");
        }
        Node tracks = root.getElementsByTagName("Tracks").item(0);
        for (Node n = tracks == null ? null : tracks.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element t = (Element) n;
                AlbumInfo info2 = d.b(e.text(t, "Metadata"));
                if (info2 == null) {
                    info2 = new AlbumInfo();
                }
                if (e.text(t, "URL").length() > 0) {
                    info2.playUri = e.text(t, "URL");
                }
                if (e.text(t, "Id").length() > 0) {
                    info2.songId = Long.parseLong(e.text(t, "Id"));
                }
                queue.a.add(info2);
            }
        }
        return queue;
    }
}
