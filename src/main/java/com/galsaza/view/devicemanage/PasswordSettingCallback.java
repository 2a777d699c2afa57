/*
 * Receives the outcome of the password dialog: cancel, switch to open mode, or a new password.
 */
package com.galsaza.view.devicemanage;

import android.app.Dialog;

/** Both methods get the dialog so the receiver can dismiss it. */
public interface PasswordSettingCallback {
    void onCancelled(Dialog dialog);

    void onOpenSelected(Dialog dialog);

    void onPasswordEntered(Dialog dialog, String password);
}
