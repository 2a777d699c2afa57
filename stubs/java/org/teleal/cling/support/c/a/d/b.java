// Stand-in for the vendor library's list descriptor (org.teleal.cling.support.c.a.d.b): the
// name, source and search URL of a queue, the page (i) and page count (j) it was loaded to,
// and the name of the preset it replaces (a(String)).
package org.teleal.cling.support.c.a.d;

public class b {
    public String name = "";
    public String source = "";
    public String searchUrl = "";
    public String replaces = "";
    public int i = 0;
    public int j = 0;

    public b() {
    }

    public b(String name, String source) {
        this(name, source, "");
    }

    public b(String name, String source, String searchUrl) {
        this.name = name;
        this.source = source;
        this.searchUrl = searchUrl == null ? "" : searchUrl;
    }

    public void a(String replacedName) {
        this.replaces = replacedName;
    }
}
