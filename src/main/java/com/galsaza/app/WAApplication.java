/*
 * The Application subclass keeps the process-wide state that other code reads through the static
 * instance. That state is the current speaker, the app database, one shared HTTP client, screen
 * width and flags about slave speakers. onCreate sets instance first, then creates the client and
 * the database tables and starts speaker discovery, so these fields are filled only after
 * onCreate. It also owns the single wait dialog and the toast helper that pages share.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.galsaza.model.DeviceItem2;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.DlnaServiceManager;
import com.galsaza.queue.SlaveRegistry;
import com.loopj.android.http.AsyncHttpClient;

/**
 * The application: holds the current speaker, the app database, the shared HTTP client and the
 * wait dialog and toast every page uses.
 */
public class WAApplication extends Application {

    /**
     * This is set in onCreate, and code that reads WAApplication.instance before then sees null.
     */
    public static WAApplication instance;

    /** The speaker the app controls; null until one is found. */
    public DeviceItem2 currentDevice;
    public SQLiteDatabase database;
    public AsyncHttpClient httpClient;
    public int screenWidth;
    public boolean skipSlaveSync = false;
    public boolean replaceQueuePending = false;
    public boolean slaveVolumeDisabled = false;
    /**
     * SlaveRegistry is read through getInstance, so this is the same object everywhere.
     */
    public SlaveRegistry slaveManager = SlaveRegistry.getInstance();

    private ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        httpClient = new AsyncHttpClient();
        database = openOrCreateDatabase("crazyboa.db", MODE_PRIVATE, null);
        // With IF NOT EXISTS, running this on every start keeps the stored rows.
        database.execSQL("CREATE TABLE IF NOT EXISTS tb_tidal_etag(searchurl TEXT, etag TEXT, content BLOB)");
        database.execSQL("CREATE TABLE IF NOT EXISTS tb_pinyin(hanzi TEXT, pinyin TEXT)");
        // speakers found by the control point; the first becomes currentDevice
        DlnaServiceManager.getInstance().start();
    }

    /** The service wrapper of the current speaker, or null when there is none. */
    public AlarmService getServiceProvider() {
        if (currentDevice == null) {
            return null;
        }
        // A speaker is found by its uuid; if the manager has no provider for it, this returns null
        // as well.
        return DlnaServiceManager.getInstance().getProvider(currentDevice.uuid);
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package info cannot be found.
            return "";
        }
    }

    /** Shows (show=true) or hides the wait dialog over the activity. */
    public void showProgressDialog(Activity activity, boolean show, String message) {
        // Any open dialog is closed first, so there is at most one dialog at a time, and
        // show=false just closes it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        // Showing over a finishing activity is skipped, and the dialog stays null in that case.
        if (show && activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
    }

    public void showToast(Activity activity, String message) {
        // A null activity shows nothing.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
