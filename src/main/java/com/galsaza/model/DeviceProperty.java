/*
 * Parses a device status JSON string into flat fields and reacts to changes in internet status.
 * fromJson reads the required keys first, then the optional ones, converting hex strings to ints.
 * setInternetStatus stores the new status; for the current device it may install a
 * DevicePropertyCallback on the app's AlarmService and ask DeviceSession to refresh. That callback
 * later parses a fresh status and copies selected fields back into the device's property.
 */
package com.galsaza.model;

import com.galsaza.app.WAApplication;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.queue.AlarmService;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceProperty implements Serializable {
    public String networkSsid = "";
    public String hardwareVersion = "";
    public String firmwareVersion = "";
    public String deviceUuid = "";
    public String ethernetMac = "";
    public String apMac = "";
    public String essidName = "";
    public int expiredTime = 0;
    public int networkStatus = 0;
    public String language = "";
    public String buildNumber = "";
    public String releaseVersion = "";
    public String wifiChannel = "0";
    public String passphrase = "";
    public String secureMode = "0";
    public String versionUpdate = "0";
    public String newVersion = "0.0.0";
    public String deviceName = "";
    /**
     * Stays at -100 when the status JSON lacks the matching key, so -100 means "not reported".
     * plmSupport and capabilityFlags follow the same rule.
     */
    public int streamCount = -100;
    public int plmSupport = -100;
    public int capabilityFlags = -100;
    public int externalFlags = 0;
    public int presetKeyCount = 0;
    /**
     * Stays null unless the JSON has uart_pass_port.
     */
    public Integer uartPassPort = null;
    /**
     * Is -1 before any report, and isInternetConnected counts only 1 as connected. The field is
     * package-private, which lets DevicePropertyCallback assign it directly.
     */
    int internetStatus = -1;
    private boolean dirty = false;

    /**
     * A missing required key raises JSONException, which is printed; every later field then keeps
     * its default. The required keys are hardware, firmware, uuid, eth2, apcli0, essid, expired,
     * internet, netstat, language, Release and securemode, plus psk when securemode is not "0".
     * The partly filled object is still returned, never null.
     */
    public static DeviceProperty fromJson(String data) {
        DeviceProperty property = new DeviceProperty();

        try {
            JSONObject json = new JSONObject(data);

            if (json.has("ssid")) {
                property.networkSsid = json.getString("ssid");
            }

            property.hardwareVersion = json.getString("hardware");
            property.firmwareVersion = json.getString("firmware");
            property.deviceUuid = json.getString("uuid");
            property.ethernetMac = json.getString("eth2");
            property.apMac = json.getString("apcli0");
            property.essidName = com.galsaza.utils.TextUtils.convert(json.getString("essid"));
            property.expiredTime = json.getInt("expired");
            property.internetStatus = json.getInt("internet");
            property.networkStatus = json.getInt("netstat");
            property.language = json.getString("language");
            property.releaseVersion = json.getString("Release");

            if (json.has("build")) {
                property.buildNumber = json.getString("build");
            }

            if (json.has("WifiChannel")) {
                property.wifiChannel = json.getString("WifiChannel");
            }

            property.secureMode = json.getString("securemode");

            // A passphrase is read only when the secure mode is not "0"; in that case a missing
            // psk key stops the rest of the parse.
            if (property.secureMode.equals("0")) {
                property.passphrase = "";
            } else {
                property.passphrase = json.getString("psk");
            }

            if (json.has("VersionUpdate")) {
                property.versionUpdate = json.getString("VersionUpdate");
            }

            if (json.has("new_version")) {
                property.newVersion = json.getString("new_version");
            }

            // When both keys are present NewVer wins, because it is read second.
            if (json.has("NewVer")) {
                property.newVersion = json.getString("NewVer");
            }

            if (json.has("streams")) {
                // Strips a leading 0x or 0X and parses the rest as base 16, so "0x1F" gives 31.
                // Text that is not hex throws NumberFormatException, which the JSONException
                // handler does not catch.
                property.streamCount = Integer.parseInt(
                        json.getString("streams").replaceAll("^0[x|X]", ""), 16);
            }

            if (json.has("external")) {
                property.externalFlags = Integer.parseInt(
                        json.getString("external").replaceAll("^0[x|X]", ""), 16);
            } else {
                property.externalFlags = 0;
            }

            // Defaults to 6 here when the key is absent, although a freshly constructed object
            // holds 0.
            if (json.has("preset_key")) {
                property.presetKeyCount = json.getInt("preset_key");
            } else {
                property.presetKeyCount = 6;
            }

            if (json.has("plm_support")) {
                property.plmSupport = Integer.parseInt(
                        json.getString("plm_support").replaceAll("^0[x|X]", ""), 16);
            }

            if (json.has("uart_pass_port")) {
                property.uartPassPort = Integer.parseInt(json.getString("uart_pass_port"));
            }

            if (json.has("capability")) {
                property.capabilityFlags = Integer.parseInt(
                        json.getString("capability").replaceAll("^0[x|X]", ""), 16);
            }

            if (json.has("DeviceName")) {
                property.deviceName = json.getString("DeviceName");
            }


            property.dirty = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return property;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    /**
     * Synchronized on this property. A redraw is wanted when the status rises from 0 to 1, or
     * whenever the current device's streamCount is 14, whatever the change; -1 to 1 alone does not
     * qualify. In either case a DevicePropertyCallback, bound to this property and the current
     * device, is set as the AlarmService callback when a service is available.
     */
    public synchronized void setInternetStatus(int nextStatus) {
        final int prevStatus = this.internetStatus;
        this.internetStatus = nextStatus;

        final DeviceItem2 currentDevice = WAApplication.instance.currentDevice;
        boolean shouldRedrawCardView = (currentDevice != null)
                && (prevStatus == 0) && (nextStatus == 1);

        if (currentDevice != null && currentDevice.property.streamCount == 14) {
            shouldRedrawCardView = true;
        }


        if ((currentDevice != null) && shouldRedrawCardView) {
            final AlarmService alarmService = WAApplication.instance.getServiceProvider();
            if (alarmService != null) {
                alarmService.setCallback(new DevicePropertyCallback(this, currentDevice));
            }
        }

        // Refreshes the device only when this property's uuid matches the current device's uuid
        // and the value actually changed. Setting the same status twice triggers nothing here.
        if ((currentDevice != null) && (deviceUuid != null)
                && (currentDevice.uuid.equals(deviceUuid))
                && (this.internetStatus != prevStatus)) {
            DeviceSession.getInstance().refreshDevice();
        }
    }

    /**
     * True only for exactly 1; -1, 0 and any other value give false.
     */
    public final boolean isInternetConnected() {
        final int n = this.internetStatus;
        return n != -1 && n != 0 && (n == 1);
    }

    /**
     * Prints only identity and network fields; flags, versions, the passphrase and the internet
     * status are left out.
     */
    @Override
    public final String toString() {
        return "DeviceProperty [ssid=" + networkSsid + ", hardware="
                + hardwareVersion + ", firmware=" + firmwareVersion
                + ", uuid=" + deviceUuid + ", eth2=" + ethernetMac
                + ", apcli0=" + apMac + ", essid=" + essidName
                + ", netstat=" + networkStatus + ", language=" + language
                + ", build=" + buildNumber + ",release=" + releaseVersion
                + "]";
    }
}
