// Stand-in for the vendor library's preset slot (org.teleal.cling.support.c.a.b.b): a name
// (key), b title, c picture URL, d DIDL metadata, e source name, f set (slot in use).
package org.teleal.cling.support.c.a.b;

public class b {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";
    public boolean f = false;
}
