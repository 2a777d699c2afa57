/*
 * Just an id and a title, both starting as empty strings.
 */
package com.galsaza.model.radio;

/** A Qingting category of stations. */
public class StationCategory {
    public String id = "";
    public String title = "";
}
