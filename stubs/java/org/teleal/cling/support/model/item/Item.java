// Stand-in for Cling's DIDL item (org.teleal.cling.support.model.item.Item):
// b() title, c() creator, d() resources, plus its DIDL properties (upnp:albumArtURI, ...).
package org.teleal.cling.support.model.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.model.Res;

/**
 * Plain field holder whose b, c and d return the title, creator and resource list itself.
 */
public class Item {
    public String title;
    public String creator;
    public final List<Res> resources = new ArrayList<>();
    public final Map<String, String> properties = new HashMap<>();

    public String b() {
        return title;
    }

    public String c() {
        return creator;
    }

    public List<Res> d() {
        return resources;
    }
}
