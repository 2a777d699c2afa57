/*
 * Receives the speaker status through the service provider's callback and shows its fields in one
 * formatted text, keeping the parsed values in property. The language and password dialogs report
 * back through this activity's callback methods. Each one dismisses the dialog, updates property
 * so the next dialog opens with the new value, and sends the change without waiting for a reply.
 * Changes can be sent even if the status never arrived; the dialogs then start from the default
 * property values.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.LanguageSettingCallback;
import com.galsaza.view.devicemanage.LanguageSettingDialog;
import com.galsaza.view.devicemanage.PasswordSettingCallback;
import com.galsaza.view.devicemanage.PasswordSettingDialog;

import java.util.Map;

/**
 * Shows the current speaker's properties (from its status) and opens the language and Wi-Fi
 * security dialogs, which send the choice to the speaker.
 */
public class AboutDeviceActivity extends Activity implements LanguageSettingCallback, PasswordSettingCallback {
    /**
     * Starts as an empty default so the dialogs can open before the status reply arrives. It is
     * replaced whole when the reply is parsed.
     */
    DeviceProperty property = new DeviceProperty();
    TextView propertiesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_device);
        propertiesView = (TextView) findViewById(R.id.vproperties);
        findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.vlanguage).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LanguageSettingDialog dialog = new LanguageSettingDialog(AboutDeviceActivity.this);
                dialog.setCallback(AboutDeviceActivity.this);
                // The dialog opens with the last known language, which may be the default value if
                // no status has arrived yet.
                dialog.setLanguage(property.language);
                dialog.show();
            }
        });
        findViewById(R.id.vsecurity).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PasswordSettingDialog dialog = new PasswordSettingDialog(AboutDeviceActivity.this);
                dialog.setCallback(AboutDeviceActivity.this);
                // secureMode "0" is shown as the localized off text. Any other value, including
                // the "1" set after a password change, is shown as it is.
                dialog.setPasswordStatus("0".equals(property.secureMode) ? getString(R.string.dev_password_status_off) : property.secureMode);
                dialog.show();
            }
        });
        AlarmService service = WAApplication.instance.getServiceProvider();
        if (service != null) {
            // The status is read from the "Status" entry of the map given to this callback. A
            // failure leaves the text empty and property at its defaults.
            service.setCallback(new ResponseCallback() {
                public void onSuccess(final Map map) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // String.valueOf gives the text "null" when the entry is missing. The
                            // seven values fill the placeholders of about_device_properties in the
                            // order listed.
                            property = DeviceProperty.fromJson(String.valueOf(map.get("Status")));
                            propertiesView.setText(getString(R.string.about_device_properties, property.deviceName,
                                    property.firmwareVersion, property.releaseVersion, property.hardwareVersion,
                                    property.deviceUuid, property.essidName, property.language));
                        }
                    });
                }

                public void onFailure(Throwable error) {
                }
            });
        }
    }

    /**
     * Shared by both dialogs: cancelling only closes the dialog and sends nothing.
     */
    public void onCancelled(Dialog dialog) {
        dialog.dismiss();
    }

    public void onLanguageSelected(Dialog dialog, String language) {
        dialog.dismiss();
        property.language = language;
        // Sent with no callback, so the shown properties text is not refreshed with the new
        // language.
        WAApplication.instance.getServiceProvider().setLanguage(language, null);
    }

    public void onOpenSelected(Dialog dialog) {
        dialog.dismiss();
        // Setting "0" makes the next password dialog show the off text. A null password is what
        // this method sends for open mode.
        property.secureMode = "0";
        WAApplication.instance.getServiceProvider().setSecurity(null, null);
    }

    public void onPasswordEntered(Dialog dialog, String password) {
        dialog.dismiss();
        // Marks secure mode locally as "1", so the next dialog shows that value instead of the off
        // text.
        property.secureMode = "1";
        WAApplication.instance.getServiceProvider().setSecurity(password, null);
    }
}
