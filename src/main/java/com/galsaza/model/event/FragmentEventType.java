package com.galsaza.model.event;

/** What a FragmentEvent tells the pages that observe DeviceSession. */
public enum FragmentEventType {
    /** The menu's list of sources and inputs changed; the data is the new List of MenuItem. */
    TYPE_SUPPORT_MENU,
    /** The current device changed. */
    TYPE_UUID_CHANGED,
    /** The current device's internet state changed. */
    TYPE_INTERNET_CHANGED,
    /** The current device's play status changed. */
    TYPE_PLAY_STATUS,
    /** A page above was closed: the page below shows again. */
    TYPE_FRAGMENT_HIDE
}
