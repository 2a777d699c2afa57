/*
 * Checks in the background whether the update server offers a newer version than the installed
 * one, and keeps the answer in static fields. check() sends a GET to checkUrl. A reply that parses
 * stores the version and url, sets hasNewVersion by comparing with the app's version name, and
 * only then sets checked. A failed request or a parse error leaves checked false, so readers
 * should test checked before they trust the other fields.
 */
package appupdate;

import com.galsaza.app.WAApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Result of the app update check: the server's newest version and where to get it. The
 * check asks checkUrl, which answers {"version": "1.2", "url": "http://.../app.apk"}.
 */
public final class VersionInfo {
    /** The update server's address (a setting; the real one is not in the app's code). */
    public static String checkUrl = "";
    /**
     * True only after a full reply has been parsed; every failure path resets it to false.
     */
    public static boolean checked = false;
    public static boolean hasNewVersion = false;
    public static String newVersion = "";
    public static String downloadUrl = "";

    private VersionInfo() {
    }

    public static void check() {
        WAApplication.instance.httpClient.get(checkUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                try {
                    JSONObject json = new JSONObject(new String(body, "UTF-8"));
                    newVersion = json.getString("version");
                    downloadUrl = json.getString("url");
                    // compare is positive when the server's version is newer; equal versions give
                    // 0, so hasNewVersion stays false.
                    hasNewVersion = compare(newVersion, WAApplication.instance.getVersionName()) > 0;
                    checked = true;
                } catch (Exception e) {
                    checked = false;
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                checked = false;
            }
        });
    }

    /** Compares dotted versions number by number ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" against "1.2.0" gives 0. For "1.10" against
            // "1.9", 1-1=0, then 10-9=1, so the result is 1. A non-numeric part throws
            // NumberFormatException, which check() catches, leaving checked false.
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                // Only the sign of the result matters to callers; its size is just the first
                // differing part's difference.
                return d;
            }
        }
        return 0;
    }
}
