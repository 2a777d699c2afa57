// Stand-in for the vendor library's Pandora station result (org.teleal.cling.support.c.a.a.c.c):
// a is the station's name as the speaker reports it.
package org.teleal.cling.support.c.a.a.c;

public final class c {
    public final String a;

    public c(String name) {
        this.a = name;
    }
}
