/*
 * Hands the metadata string to one library call and returns the AlbumInfo it gives, unchanged.
 */
package com.galsaza.data.metadata;

import com.galsaza.model.AlbumInfo;

/**
 * Current-track metadata of TTPod sources: DIDL-Lite with song:id; null when it can't be read.
 */
public final class MetadataParser
{
    private MetadataParser()
    {
    }

    public static AlbumInfo parse(String metadata)
    {
        return org.teleal.cling.support.c.a.e.d.b(metadata);
    }
}
