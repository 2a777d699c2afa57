/*
 * Fields start as empty strings and an empty list. isStation is true only for the exact,
 * case-sensitive type "audio", and NetRadioAdapter shows an arrow on every other entry.
 */
package com.galsaza.data.netradio.browse;

import java.util.ArrayList;
import java.util.List;

/** A radio-directory entry: a category ("link", url = its page) or a station ("audio", url = its stream). */
public class NetRadioItem {
    public String title = "";
    public String url = "";
    public String type = "";
    public String image = "";
    public List<NetRadioItem> children = new ArrayList<NetRadioItem>();

    public boolean isStation() {
        return "audio".equals(type);
    }
}
