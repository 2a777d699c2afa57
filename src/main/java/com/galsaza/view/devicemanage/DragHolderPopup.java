/*
 * Full-screen popup that shows a single image with a close button wired to dismiss it.
 */
package com.galsaza.view.devicemanage;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galsaza.CrazyBoa.R;

public final class DragHolderPopup extends PopupWindow {
	Context context;
	ImageView holderImage;

	public DragHolderPopup(Context context) {
		super(context);
		this.context = context;

		View contentView = LayoutInflater.from(context).inflate(
				R.layout.dlg_device_dragholder, null);
		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Outside touches and focus, together with the non-null background drawable, let the
		// window close on an outside tap or the back key; without a background, older platforms
		// ignore both.
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable());

		setAnimationStyle(R.style.dlg_favorite_anim_style);

		holderImage = (ImageView) contentView
				.findViewById(R.id.vdev_drag_holder);

		Button close = (Button) contentView.findViewById(R.id.vdev_drag_close);

		close.setOnClickListener(new DragHolderCloseListener(this));
	}

	public final void showAt(View parent) {
		// The image is set on every showing, just before the window is placed at the bottom of the
		// parent's window.
		holderImage.setImageResource(R.drawable.icon_drag_dev_cfg);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
