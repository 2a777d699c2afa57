package com.galsaza.control;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem2;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** Commands sent to a speaker's HTTP API. */
public final class DeviceControl {
    /** The speaker's HTTP API ("%s" is its address); the start and tests point it at the stand-in. */
    public static String apiUrl = "http://%s/httpapi.asp?command=";

    private DeviceControl() {
    }

    /** Switches the speaker's input: "line-in", "bluetooth", "udisk" or "optical". */
    public static void switchPlayMode(DeviceItem2 device, String mode) {
        String url = String.format(apiUrl, device.ipAddress) + "setPlayerCmd:switchmode:" + mode;
        WAApplication.instance.httpClient.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                Log.e("DeviceControl", "switchmode failed", error);
            }
        });
    }
}
