package com.galsaza.model.track;

import java.io.Serializable;

/**
 * Used to encapsulate all the informations.
 *
 */

public class BaseInfo implements Serializable {
    /**
     * Starts empty rather than null; XmlyTrack inherits this as its only field.
     */
    public String id = "";

}
