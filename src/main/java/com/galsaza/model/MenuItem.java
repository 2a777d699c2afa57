/*
 * key is what DeviceSession and SourceManager match against, and name is the shown label taken
 * from the parallel names array.
 */
package com.galsaza.model;

import java.io.Serializable;

/** One entry of the left menu: a content source or a device input, picked by its key. */
public class MenuItem implements Serializable {

    public String key;
    public String name;

    public MenuItem(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
