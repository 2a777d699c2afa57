/*
 * SourceManager compares name with exact equals against menu keys to decide which keys the menu
 * hides.
 */
package com.galsaza.model;

import java.io.Serializable;

/** A music source of the left menu, named by its menu key ("TuneIn", "TiDal", ...). */
public class MusicSource implements Serializable {
    public String name;

    public MusicSource(String name) {
        this.name = name;
    }
}
