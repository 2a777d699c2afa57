/*
 * Plain singer record; id defaults to zero and both strings to empty.
 */
package com.galsaza.model.ttpod.singer;

/** A TTPod singer. */
public class SingerInfo {
    public long id;
    public String name = "";
    public String imageUrl = "";
}
