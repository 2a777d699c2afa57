/*
 * An immutable triple that DeviceSession.notifyChange passes straight to its observers; value
 * carries the reported text for the given type.
 */
package com.galsaza.model;

/**
 * One change reported by a device (uuid), passed to the session's observers.
 */
public class DeviceChangeEvent
{
    public final String uuid;
    public final DeviceChangeType type;
    public final String value;

    public DeviceChangeEvent(String uuid, DeviceChangeType type, String value)
    {
        this.uuid = uuid;
        this.type = type;
        this.value = value;
    }
}
