// Stand-in for the DLNA helper org.media.upnp.item.AlbumArtUtils: the album art URI of a DIDL
// item (its upnp:albumArtURI property), "" when it has none.
package org.media.upnp.item;

import org.teleal.cling.support.model.item.Item;

public final class AlbumArtUtils {
    private AlbumArtUtils() {
    }

    public static String getAlbumArtUri(Item item) {
        String uri = item.properties.get("upnp:albumArtURI");
        return uri == null ? "" : uri;
    }
}
