/*
 * Plain serializable holder for an audio record's id, name, URL, format, size, kind and flag, all
 * with non-null defaults.
 */
package com.galsaza.model;

import java.io.Serializable;

public final class AudioRecord implements Serializable {

    public long fileSize = 0L;
    public String format = "";
    public int flag = 0;
    public String name = "";
    public int kind = 0;
    public long recordId = 0;
    public String url = "";
    public AudioRecord() {
    }
}
