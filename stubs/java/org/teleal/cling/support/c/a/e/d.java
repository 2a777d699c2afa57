// Stand-in for the vendor library's DIDL-Lite metadata codec (org.teleal.cling.support.c.a.e.d):
// a(String) parses a DIDL item into an AlbumInfo (throws on bad XML), b(String) is the lenient
// form (null on bad XML), a(AlbumInfo, withRes) builds the DIDL text.
package org.teleal.cling.support.c.a.e;

import com.galsaza.model.AlbumInfo;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.model.c_2;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class d {
    private d() {
    }

    /** The item's elements by qualified name (dc:title, upnp:album, ...); "res@duration" too. */
    public static Map<String, String> fields(String didl) throws Exception {
        Element root = e.parse(didl).getDocumentElement();
        Node item = root.getElementsByTagName("item").item(0);
        Map<String, String> map = new HashMap<>();
        if (item == null) {
            return map;
        }
        for (Node n = item.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && !map.containsKey(n.getNodeName())) {
                map.put(n.getNodeName(), n.getTextContent().trim());
                if (n.getNodeName().equals("res")) {
                    map.put("res@duration", ((Element) n).getAttribute("duration"));
                }
            }
        }
        return map;
    }

    public static AlbumInfo a(String didl) throws Exception {
        return toInfo(fields(didl), new AlbumInfo());
    }

    public static AlbumInfo b(String didl) {
        try {
            return a(didl);
        } catch (Exception ex) {
            return null;
        }
    }

    public static <T extends AlbumInfo> T toInfo(Map<String, String> f, T info) {
        info.title = get(f, "dc:title");
        info.creator = get(f, "dc:creator");
        info.artist = f.containsKey("upnp:artist") ? get(f, "upnp:artist") : info.creator;
        info.album = get(f, "upnp:album");
        info.albumArtUri = get(f, "upnp:albumArtURI");
        info.playUri = get(f, "res");
        if (get(f, "res@duration").length() > 0) {
            info.duration = c_2.c(get(f, "res@duration")) * 1000;
        }
        if (get(f, "song:id").length() > 0) {
            info.songId = Long.parseLong(get(f, "song:id"));
        }
        return info;
    }

    private static String get(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    public static String a(AlbumInfo info, boolean withRes) {
        StringBuilder sb = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                + " xmlns:song=\"urn:galsaza:song\"><item id=\"" + e.a(info.itemId) + "\">");
        sb.append("<dc:title>").append(e.a(info.title)).append("</dc:title>");
        sb.append("<dc:creator>").append(e.a(info.creator)).append("</dc:creator>");
        sb.append("<upnp:artist>").append(e.a(info.artist)).append("</upnp:artist>");
        sb.append("<upnp:album>").append(e.a(info.album)).append("</upnp:album>");
        sb.append("<upnp:albumArtURI>").append(e.a(info.albumArtUri)).append("</upnp:albumArtURI>");
        sb.append("<song:id>").append(info.songId).append("</song:id>");
        if (withRes) {
            sb.append("<res duration=\"").append(c_2.a(info.duration / 1000)).append("\">")
                    .append(e.a(info.playUri)).append("</res>");
        }
        return sb.append("</item></DIDL-Lite>").toString();
    }
}
