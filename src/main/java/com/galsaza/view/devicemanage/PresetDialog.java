/*
 * A plain dialog whose whole content is the preset-saving layout. It has no logic of its own;
 * callers show and dismiss it.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;
import android.app.Dialog;

/** Dialog shown while a list is saved straight into one preset slot. */
public class PresetDialog extends Dialog {
    public PresetDialog(Activity activity) {
        super(activity);
        setContentView(com.galsaza.CrazyBoa.R.layout.dlg_preset_saving);
    }
}
