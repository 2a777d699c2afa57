// Stand-in for the vendor library's library/queue browse-result parsers
// (org.teleal.cling.support.c.a.c.f). Results: <Result><TotalPages/><List><Item><Id/><Title/>
// <Artist/><Album/><AlbumArtURI/><URL/><TrackCount/></Item>...</List></Result>.
package org.teleal.cling.support.c.a.c;

import com.galsaza.model.browse.AlbumEntry;
import com.galsaza.model.browse.ArtistEntry;
import com.galsaza.model.browse.SongEntry;
import com.galsaza.model.library.ArtistData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.support.c.a.e.e;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class f {
    private f() {
    }

    private static List<Element> items(String xml) throws ParserConfigurationException, SAXException, IOException {
        NodeList nodes = e.parse(xml).getElementsByTagName("Item");
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static int count(Element item) {
        String n = e.text(item, "TrackCount");
        return n.length() == 0 ? 0 : Integer.parseInt(n);
    }

    /** Download tasks: one song entry per task. */
    public static List<ArtistData> a(String taskContext) throws ParserConfigurationException, SAXException, IOException {
        return b(taskContext);
    }

    public static List<ArtistData> b(String result) throws ParserConfigurationException, SAXException, IOException {
        List<ArtistData> list = new ArrayList<>();
        for (Element item : items(result)) {
            SongEntry song = new SongEntry();
            song.id = e.text(item, "Id");
            song.title = e.text(item, "Title");
            song.artist = e.text(item, "Artist");
            song.album = e.text(item, "Album");
            song.albumArtUri = e.text(item, "AlbumArtURI");
            song.playUri = e.text(item, "URL");
            list.add(song);
        }
        return list;
    }

    public static List<ArtistData> c(String result) throws ParserConfigurationException, SAXException, IOException {
        List<ArtistData> list = new ArrayList<>();
        for (Element item : items(result)) {
            AlbumEntry album = new AlbumEntry();
            album.albumName = e.text(item, "Album");
            album.albumArtUri = e.text(item, "AlbumArtURI");
            album.trackCount = count(item);
            list.add(album);
        }
        return list;
    }

    public static List<ArtistData> d(String result) throws ParserConfigurationException, SAXException, IOException {
        List<ArtistData> list = new ArrayList<>();
        for (Element item : items(result)) {
            ArtistEntry artist = new ArtistEntry();
            artist.artistName = e.text(item, "Artist");
            artist.albumArtUri = e.text(item, "AlbumArtURI");
            artist.trackCount = count(item);
            list.add(artist);
        }
        return list;
    }

    /** The values of the first element's children joined by ':' (e.g. TF card "12:3:2"). */
    public static String e(String result) throws ParserConfigurationException, SAXException, IOException {
        StringBuilder sb = new StringBuilder();
        Element root = e.parse(result).getDocumentElement();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                sb.append(sb.length() > 0 ? ":" : "").append(n.getTextContent().trim());
            }
        }
        return sb.toString();
    }
}
