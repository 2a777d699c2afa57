// Stand-in for Cling's ActionInvocation (org.teleal.cling.model.a.d): an action name with its
// input and output arguments; b() is the output map, a(name) one output value.
package org.teleal.cling.model.a;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Service;

public class d {
    public final Service service;
    public final String action;
    public final Map<String, Object> input = new LinkedHashMap<>();
    private final Map<String, Object> output = new LinkedHashMap<>();

    /** args: name, value, name, value, ... */
    public d(Service service, String action, Object... args) {
        this.service = service;
        this.action = action;
        for (int i = 0; i + 1 < args.length; i += 2) {
            input.put(String.valueOf(args[i]), args[i + 1]);
        }
    }

    public String in(String name) {
        Object v = input.get(name);
        return v == null ? null : v.toString();
    }

    public void out(String name, Object value) {
        output.put(name, value);
    }

    public Map b() {
        return output;
    }

    public Object a(String name) {
        return output.get(name);
    }

    /** A UPnP error answer (errorCode and description). */
    public static class ActionException extends Exception {
        public ActionException(int errorCode, String message) {
            super("UPnP error " + errorCode + ": " + message);
        }
    }
}
