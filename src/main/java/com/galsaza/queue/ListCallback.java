/*
 * Receives an ArtistData list, which may be null, and a page count, or a failure without a cause.
 */
package com.galsaza.queue;

import com.galsaza.model.library.ArtistData;

import java.util.List;

public interface ListCallback
{

    public abstract void onFailure();

    public abstract void onSuccess(List<ArtistData> list, int totalPages);
}
