/*
 * Tells observers of a DeviceChangeEvent which of two values changed.
 */
package com.galsaza.model;

/**
 * What changed on a device's play queue; the names are the PlayQueue event's variable names.
 */
public enum DeviceChangeType
{
    CurretPlayListName, CurrentIndex
}
