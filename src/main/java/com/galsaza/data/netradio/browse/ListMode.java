/*
 * NetRadioAdapter shows the category arrow only in NORMAL mode.
 */
package com.galsaza.data.netradio.browse;

/** How NetRadioAdapter shows its rows. */
public enum ListMode {
    NORMAL
}
