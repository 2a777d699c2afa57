// Stand-in for the vendor library's source-name predicates (org.teleal.cling.support.c.a.e.b).
package org.teleal.cling.support.c.a.e;

public final class b {
    /** The local phone music source name. */
    public static String b = a_2.b;

    private b() {
    }

    private static boolean has(String source, String part) {
        return source != null && source.toUpperCase().contains(part.toUpperCase());
    }

    /** Local phone music. */
    public static boolean b(String source) {
        return has(source, a_2.b);
    }

    /** Radio stations (played as a stream, no track list). */
    public static boolean c(String source) {
        return has(source, "Qingtingfm") || has(source, "iHeartRadio") || has(source, "TuneIn") || has(source, "Radio");
    }

    /** Spotify (presets hold no queue of their own). */
    public static boolean d(String source) {
        return has(source, "Spotify");
    }

    /** TTPod sources. */
    public static boolean e(String source) {
        return has(source, "TTPod");
    }

    /** TTPod song search. */
    public static boolean g(String source) {
        return has(source, a_2.d);
    }

    /** The speaker's USB disk / TF card. */
    public static boolean h(String source) {
        return has(source, "USBDisk");
    }

    /** Radios with a like/ban flag per track (Douban, Pandora). */
    public static boolean i(String source) {
        return has(source, "Douban") || has(source, "Pandora");
    }

    /** QPlay. */
    public static boolean m(String source) {
        return has(source, "QPLAY");
    }

    /** AliRPC. */
    public static boolean n(String source) {
        return has(source, "ALIRPC");
    }

    /** Tidal. */
    public static boolean o(String source) {
        return has(source, "Tidal");
    }
}
