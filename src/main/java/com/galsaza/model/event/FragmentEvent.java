/*
 * An immutable pair of type and data. DeviceSession sends a List of MenuItem for TYPE_SUPPORT_MENU
 * and null for the other types it posts itself.
 */
package com.galsaza.model.event;

/** An event DeviceSession hands to the pages that observe it. */
public class FragmentEvent {

    private final FragmentEventType type;
    private final Object data;

    public FragmentEvent(FragmentEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public FragmentEventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
