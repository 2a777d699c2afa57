// Stand-in for the vendor library's source names (org.teleal.cling.support.c.a.e.a_2): b local
// phone music, c TTPod singer lists, d TTPod song search.
package org.teleal.cling.support.c.a.e;

public final class a_2 {
    public static String b = "LocalMusic";
    public static String c = "TTPodSinger";
    public static String d = "天天动听搜索";

    private a_2() {
    }
}
