// Stand-in for the vendor library's Douban metadata parser (org.teleal.cling.support.c.a.a.b.c):
// a DIDL item whose song:like tells whether the listener likes the track (extraFlag) and whose
// song:channel names the Douban channel (extraText).
package org.teleal.cling.support.c.a.a.b;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumInfoEx;

import java.util.Map;

import org.teleal.cling.support.c.a.e.d;

public final class c {
    private c() {
    }

    public static AlbumInfo a(String didl) throws Exception {
        Map<String, String> f = d.fields(didl);
        AlbumInfoEx info = d.toInfo(f, new AlbumInfoEx());
        info.extraFlag = "1".equals(f.get("song:like"));
        info.extraText = f.containsKey("song:channel") ? f.get("song:channel") : "";
        info.extraNumber = info.songId;
        return info;
    }
}
