// Stand-in for the vendor library's stream-quality setting (org.teleal.cling.support.c.a.e.c).
package org.teleal.cling.support.c.a.e;

public final class c {
    /** One of org.teleal.cling.support.c.a.d.a_2.b/c/d. */
    public static int a = org.teleal.cling.support.c.a.d.a_2.c;

    private c() {
    }
}
