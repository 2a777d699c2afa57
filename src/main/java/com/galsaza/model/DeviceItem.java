/*
 * Plain fields with Java defaults: a null name, false flags and zero ids.
 */
package com.galsaza.model;

/** One entry of the device home menu (not a device: see DeviceItem2). */
public class DeviceItem {
    public String name;
    public boolean visible;
    public boolean enabled;
    public int id;
    public int iconResId;
}
