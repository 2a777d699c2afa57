// Stand-in for Cling's GENASubscription (org.teleal.cling.model.b.b): the subscribed service,
// the subscription id (f()) and the current values of the evented state variables.
package org.teleal.cling.model.b;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;

public class b {
    public final Service service;
    private final String id;
    private final Map<String, String> values = new HashMap<>();

    public b(Service service, String id) {
        this.service = service;
        this.id = id;
    }

    public String f() {
        return id;
    }

    public void set(String name, String value) {
        values.put(name, value);
    }

    public Map<String, String> getCurrentValues() {
        return values;
    }
}
