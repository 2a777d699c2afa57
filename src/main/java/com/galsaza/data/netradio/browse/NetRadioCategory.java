/*
 * Each constant's path is appended to NetRadioService.baseUrl, so ROOT gives baseUrl plus
 * "Browse.ashx".
 */
package com.galsaza.data.netradio.browse;

/** Directory pages reached by name rather than by a link from another page. */
public enum NetRadioCategory {
    ROOT("Browse.ashx");

    public final String path;

    NetRadioCategory(String path) {
        this.path = path;
    }
}
