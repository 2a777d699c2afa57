/*
 * A DeviceItem2 tagged with a router name that defaults to "wifi". The copying constructor takes
 * the source's identity fields and shares its property and player objects.
 */
package com.galsaza.model;

public final class WifiDeviceItem extends DeviceItem2 {
    public String routerName = "wifi";

    public WifiDeviceItem() {
    }

    /**
     * expired and stale are not copied and keep their defaults.
     */
    public WifiDeviceItem(String routerName, DeviceItem2 devInfoExt) {
        super();
        this.routerName = routerName;
        this.ipAddress = devInfoExt.ipAddress;
        this.name = devInfoExt.name;
        this.maskFlag = devInfoExt.maskFlag;
        this.slaveFlag = devInfoExt.slaveFlag;
        this.version = devInfoExt.version;
        this.property = devInfoExt.property;
        this.player = devInfoExt.player;
        this.uuid = devInfoExt.uuid;
        this.ssid = devInfoExt.ssid;
        this.router = devInfoExt.router;
        this.routerAlias = devInfoExt.routerAlias;
    }
}
