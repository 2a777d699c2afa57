/*
 * Modal dialog for choosing a device's encryption mode, open or WPA with a password. The
 * constructor inflates the layout, stores its views in package-visible fields and attaches three
 * listeners: the radio group listener toggles the password box, and the confirm and cancel
 * listeners read the radios and field and report to the callback. Callers set the callback and the
 * current mode before showing; the dialog does not close itself and ignores outside taps and the
 * back key.
 */
package com.galsaza.view.devicemanage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.ViewUtils;

public final class PasswordSettingDialog extends Dialog {
	private Context context;
	TextView titleView;
	Button cancelButton;
	Button confirmButton;
	RadioGroup modeGroup;
	RadioButton openRadio;
	RadioButton wpaRadio;
	LinearLayout passwordBox;
	EditText passwordInput;
	PasswordSettingCallback callback;
	private String passwordStatus = "";

	public PasswordSettingDialog(Context context) {
		super(context);
		this.context = context;
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// Requesting the no-title feature has to precede setContentView, so the content view is
		// attached last.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.dlg_device_password_setting, null);
		ViewUtils.processViews((ViewGroup) contentView);
		this.titleView = ((TextView) contentView.findViewById(R.id.vtitle));
		this.cancelButton = ((Button) contentView.findViewById(R.id.upnp_cancel));
		this.confirmButton = ((Button) contentView.findViewById(R.id.upnp_confirm));
		this.modeGroup = ((RadioGroup) contentView.findViewById(R.id.pwd_group));
		this.openRadio = ((RadioButton) contentView.findViewById(R.id.pwd_group_open));
		this.wpaRadio = ((RadioButton) contentView.findViewById(R.id.pwd_group_wpapsk));
		this.passwordBox = ((LinearLayout) contentView.findViewById(R.id.pwd_group_pwdbox));
		this.passwordInput = ((EditText) contentView.findViewById(R.id.pwd_inputer));
		this.confirmButton.setOnClickListener(new PasswordConfirmListener(this));
		this.cancelButton.setOnClickListener(new PasswordCancelListener(this));
		this.modeGroup.setOnCheckedChangeListener(new PasswordRadioListener(this));
		setContentView(contentView);
	}

	public final void setCallback(PasswordSettingCallback callback) {
		this.callback = callback;
	}

	public final void setPasswordStatus(String encryptMode) {
		this.passwordStatus = encryptMode;
		// Only the incoming mode is upper-cased, so a match needs the resource text to appear in
		// that case within it; a match checks open, anything else checks WPA, and null throws
		// NullPointerException.
		if (this.passwordStatus.toUpperCase().contains(
				WAApplication.instance.getResources().getString(R.string.dev_password_status_off))) {
			this.openRadio.setChecked(true);
			this.wpaRadio.setChecked(false);
		} else {
			this.openRadio.setChecked(false);
			this.wpaRadio.setChecked(true);
		}
	}
}
