/*
 * Serializable song record in which streamUrl, playUrl, source and tag start as null while the
 * other strings start empty. The duration is held as text, not as a number.
 */
package com.galsaza.model.track;

import java.io.Serializable;

/**
 * 歌曲信息的data model
 *
 */

public final class TrackInfo implements Serializable {

    public String id = "";
    public String title = "";
    public String coverUrl = "";
    public String streamUrl = null;
    public String playUrl = null;
    public String author = "";
    public String album = "";
    public String durationMillis = "";
    public boolean favorite = false;
    public String source = null;
    public String tag = null;
    public long timestamp = 0L;
}
