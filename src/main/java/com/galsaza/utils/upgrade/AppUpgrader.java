/*
 * Hands the update check's download address to whichever app handles a VIEW intent.
 */
package com.galsaza.utils.upgrade;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import appupdate.VersionInfo;

public final class AppUpgrader {
    private AppUpgrader() {
    }

    /** Opens the new version's download address found by the update check. */
    public static void startUpgrade(FragmentActivity activity) {
        // VersionInfo.downloadUrl is read at call time, so the update check must have set it
        // before this runs.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VersionInfo.downloadUrl)));
    }
}
