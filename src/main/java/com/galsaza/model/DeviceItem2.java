/*
 * Describes one speaker device: its network identity, its mask and slave flags, a DeviceProperty
 * status block and a live PlayerState. fromJson builds a slave entry from one slave-list object
 * and seeds that entry's player. copy, and the WifiDeviceItem constructor, share the property and
 * player objects rather than duplicating them, so a change made through either reference shows in
 * both.
 */
package com.galsaza.model;

import java.io.Serializable;

import org.json.JSONObject;

public class DeviceItem2 implements Serializable {
    public String slaveFlag = "unkown";
    public String maskFlag = "mask";
    public int expired = 0;
    public String ipAddress;
    public String name;
    public String version = "0.0";
    public String ssid;
    public DeviceProperty property = new DeviceProperty();
    public PlayerState player = new PlayerState();
    public String uuid;
    public String router = "";
    public String routerAlias = "";

    /**
     * PlayerState.updateSlaves sets this to 1 on every known slave before matching. Entries still
     * at 1 after matching were not reported and are removed.
     */
    public int stale = 0;

    public DeviceItem2() {
    }

    /**
     * Reads the keys in a fixed order. If a key is missing or mistyped, the exception is swallowed
     * and the item is returned with only the fields read so far. For example, a missing "volume"
     * leaves slaveFlag as "slave" but uuid, name and the player unset.
     */
    public static DeviceItem2 fromJson(JSONObject json) {
        int channel;
        int initVol;
        String initMute;
        DeviceItem2 item = new DeviceItem2();
        try {
            String mask;
            item.ipAddress = json.getString("ip");
            mask = json.getString("mask");
            // Only the exact string "0" means unmasked; any other value, including "00", counts as
            // masked.
            if (mask.equals("0")) {
                item.maskFlag = "unmask";
            } else {
                item.maskFlag = "mask";
            }
            item.slaveFlag = "slave";
            initVol = json.getInt("volume");
            initMute = json.getString("mute");
            channel = json.getInt("channel");
            item.version = json.getString("version");
            item.uuid = json.getString("uuid");
            item.name = json.getString("name");
            item.ssid = json.getString("ssid");

            // player.setVolume is gated by that player's volumeTimer, while mute and channel apply
            // whenever they differ.
            item.player.setDeviceUuid(item.uuid);
            item.player.setVolume(initVol);
            item.player.setMute(initMute);
            item.player.setChannel(channel);
        } catch (Exception e) {
        }
        return item;
    }

    /**
     * property and player are shared with the source, not duplicated; stale is not copied and
     * stays 0.
     */
    public final DeviceItem2 copy() {
        DeviceItem2 newobj = new DeviceItem2();
        newobj.property = this.property;
        newobj.expired = this.expired;
        newobj.ipAddress = this.ipAddress;
        newobj.name = this.name;
        newobj.maskFlag = this.maskFlag;
        newobj.router = this.router;
        newobj.routerAlias = this.routerAlias;
        newobj.ssid = this.ssid;
        newobj.uuid = this.uuid;
        newobj.version = this.version;
        newobj.slaveFlag = this.slaveFlag;
        newobj.player = this.player;
        return newobj;
    }

    @Override
    public String toString() {
        return "DeviceItem [uuid=" + uuid + ", ssidName=" + ssid + ", Name=" + name + ", Router="
                + router + ", RouterAlias=" + routerAlias + ", IP="
                + ipAddress + ", pendMask=" + maskFlag + ", pendSlave=" + slaveFlag
                + ", devStatus=" + property + ", expired=" + expired
                + ", Version=" + version + "]";
    }

}
