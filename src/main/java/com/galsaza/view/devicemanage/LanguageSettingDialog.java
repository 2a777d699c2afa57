/*
 * Modal dialog for choosing between English and Chinese. The constructor inflates the layout,
 * keeps its views in package-visible fields, and wires the confirm and cancel buttons to listeners
 * that read those fields and report to the callback. Callers set the callback and the current
 * language before showing it; the dialog neither closes itself nor can be dismissed by an outside
 * tap or the back key.
 */
package com.galsaza.view.devicemanage;

import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.utils.ViewUtils;

@SuppressLint("DefaultLocale")
public final class LanguageSettingDialog extends Dialog {
	private Context context;
	TextView titleView;
	Button cancelButton;
	Button confirmButton;
	RadioGroup languageGroup;
	RadioButton englishButton;
	RadioButton chineseButton;
	LanguageSettingCallback callback;
	private String language = "";

	public LanguageSettingDialog(Context context) {
		super(context);
		this.context = context;
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// requestFeature must come before setContentView, which is why the content is set only at
		// the end of the constructor.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		View contentView = LayoutInflater.from(this.context).inflate(R.layout.dlg_device_language_setting,
				null);
		ViewUtils.processViews((ViewGroup) contentView);
		this.titleView = ((TextView) contentView.findViewById(R.id.vtitle));
		this.cancelButton = ((Button) contentView.findViewById(R.id.lan_cancel));
		this.confirmButton = ((Button) contentView.findViewById(R.id.lan_confirm));
		this.languageGroup = ((RadioGroup) contentView.findViewById(R.id.lan_group));
		this.englishButton = ((RadioButton) contentView.findViewById(R.id.lan_group_en));
		this.chineseButton = ((RadioButton) contentView.findViewById(R.id.lan_group_ch));
		this.confirmButton.setOnClickListener(new LanguageConfirmListener(this));
		this.cancelButton.setOnClickListener(new LanguageCancelListener(this));
		setContentView(contentView);
	}

	public final void setCallback(LanguageSettingCallback callback) {
		this.callback = callback;
	}

	public final void setLanguage(String status) {
		this.language = status;
		// Upper-cases before matching, so "en_us" and "EN_US" both select English; any other
		// value, such as "en_gb" or "zh_cn", selects Chinese, and null throws
		// NullPointerException.
		if (this.language.toUpperCase().contains("EN_US")) {
			this.englishButton.setChecked(true);
			this.chineseButton.setChecked(false);
		} else {
			this.englishButton.setChecked(false);
			this.chineseButton.setChecked(true);
		}
	}
}
