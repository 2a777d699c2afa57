/*
 * Lets the user type a new name for the current device and sends it through the service provider.
 * The field is prefilled with the known name. On success the name is stored on the current device,
 * the session is refreshed and the screen closes. On failure a toast is shown and the screen stays
 * open for another try.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

/** Renames the current speaker. */
public class AliasSettingActivity extends Activity {
    EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alias_setting);
        nameInput = (EditText) findViewById(R.id.valias);
        // Without a current device the field starts empty.
        if (WAApplication.instance.currentDevice != null) {
            nameInput.setText(WAApplication.instance.currentDevice.name);
        }
        findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.vconfirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The name is trimmed, so a name of only spaces counts as empty.
                rename(nameInput.getText().toString().trim());
            }
        });
    }

    void rename(final String name) {
        AlarmService service = WAApplication.instance.getServiceProvider();
        // Nothing is sent, and no message is shown, when there is no provider or the name is
        // empty.
        if (service == null || name.length() == 0) {
            return;
        }
        service.setDeviceName(name, new ResponseCallback() {
            public void onSuccess(Map map) {
                // The model update and all view work run on the UI thread, whatever thread
                // delivers the reply.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The stored name changes only after success; a failure leaves it
                        // untouched.
                        WAApplication.instance.currentDevice.name = name;
                        DeviceSession.getInstance().refreshSession();
                        WAApplication.instance.showToast(AliasSettingActivity.this, getString(R.string.alias_ok));
                        finish();
                    }
                });
            }

            // The screen stays open with the typed name, so the user can retry.
            public void onFailure(Throwable error) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        WAApplication.instance.showToast(AliasSettingActivity.this, getString(R.string.alias_failed));
                    }
                });
            }
        });
    }
}
