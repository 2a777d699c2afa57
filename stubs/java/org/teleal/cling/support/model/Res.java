// Stand-in for Cling's DIDL resource (org.teleal.cling.support.model.Res): a() is its URI.
package org.teleal.cling.support.model;

public class Res {
    private final String value;
    public final String duration;

    public Res(String value, String duration) {
        this.value = value;
        this.duration = duration;
    }

    public String a() {
        return value;
    }
}
