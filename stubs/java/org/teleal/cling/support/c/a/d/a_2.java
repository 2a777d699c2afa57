// Stand-in for the vendor library's stream qualities (org.teleal.cling.support.c.a.d.a_2):
// b low, c normal, d high; a() lists them in menu order.
package org.teleal.cling.support.c.a.d;

public final class a_2 {
    public static final int b = 1;
    public static final int c = 2;
    public static final int d = 3;

    private a_2() {
    }

    public static int[] a() {
        return new int[] {b, c, d};
    }
}
