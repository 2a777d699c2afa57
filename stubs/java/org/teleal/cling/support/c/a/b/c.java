// Stand-in for the vendor library's preset list codec (org.teleal.cling.support.c.a.b.c):
// <KeyList><Key1><Name/><Url/><PicUrl/><Metadata/><Source/></Key1>...</KeyList>.
package org.teleal.cling.support.c.a.b;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.e.e;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class c {
    private c() {
    }

    public static List<b> a(String keyList) throws Exception {
        List<b> list = new ArrayList<>();
        Element root = e.parse(keyList).getDocumentElement();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().startsWith("Key")) {
                Element k = (Element) n;
                b slot = new b();
                slot.a = e.text(k, "Name");
                slot.b = e.text(k, "Url");
                slot.c = e.text(k, "PicUrl");
                slot.d = e.text(k, "Metadata");
                slot.e = e.text(k, "Source");
                slot.f = slot.a.length() > 0;
                list.add(slot);
            }
        }
        return list;
    }

    public static String b(List<b> slots) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><KeyList>");
        for (int i = 0; i < slots.size(); i++) {
            b s = slots.get(i);
            sb.append("<Key").append(i + 1).append("><Name>").append(e.a(s.a)).append("</Name><Url>")
                    .append(e.a(s.b)).append("</Url><PicUrl>").append(e.a(s.c)).append("</PicUrl><Metadata>")
                    .append(e.a(s.d)).append("</Metadata><Source>").append(e.a(s.e)).append("</Source></Key")
                    .append(i + 1).append(">");
        }
        return sb.append("</KeyList>").toString();
    }
}
