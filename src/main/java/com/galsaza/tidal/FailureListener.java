/*
 * Callback for folder loads. onFailure carries no cause, only the fact that a non-304 error
 * occurred.
 */
package com.galsaza.tidal;

import java.util.List;

import com.galsaza.model.track.Artist;

/**
 * Receives a parsed Tidal folder list (featured, rising, discovery, moods, genres).
 */
public interface FailureListener {

    void onResult(List<Artist> folders);

    void onFailure();
}
