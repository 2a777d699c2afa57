/*
 * Wraps one JSON object without copying it. getJson returns that same object, and isUnavailable
 * reads false when the key is missing.
 */
package com.galsaza.model;

import org.json.JSONObject;

/**
 * A track as a JSON object from an online list; "unavailable" true marks one that can't be
 * played.
 */
public class TrackWrapper
{
    private final JSONObject json;

    public TrackWrapper(JSONObject json)
    {
        this.json = json;
    }

    public boolean isUnavailable()
    {
        return json.optBoolean("unavailable", false);
    }

    public JSONObject getJson()
    {
        return json;
    }
}
