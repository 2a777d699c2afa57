/*
 * Builds this phone's media-server address from the Wi-Fi IPv4 address and the configurable port.
 */
package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class AppUtils
{
    /** Port of the phone's media server that serves local music to the speaker. */
    public static int mediaServerPort = 8192;

    private AppUtils()
    {
    }

    /** "ip:port" of this phone's media server on the Wi-Fi network, "" without Wi-Fi. */
    public static String getSourceId(Context context)
    {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // An address of 0 means not connected; a missing WifiManager is treated the same way.
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0)
        {
            return "";
        }
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff) + ":" + mediaServerPort;
    }
}
