/*
 * Builds a vertical menu of buttons in a focusable popup and forwards each press to one
 * PopupMenuListener. The listener must be set with setMenuListener before a button can be pressed,
 * because the button handlers call it directly. The dismiss handler tolerates a missing listener.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galsaza.CrazyBoa.R;

/**
 * The "more" menu at the top right of a song list: "recently played", and on search pages (not
 * localMode) "save this search as a preset". Placed xOff/yOff from the top right corner.
 */
public class PopupMenu extends PopupWindow {
    final Activity activity;
    final int xOff;
    final int yOff;
    PopupMenuListener listener;

    public PopupMenu(Activity activity, int xOff, int yOff, boolean localMode) {
        // The content is a fresh LinearLayout sized to its buttons. The final true makes the popup
        // focusable, so it takes key input such as back.
        super(new LinearLayout(activity), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.xOff = xOff;
        this.yOff = yOff;
        LinearLayout box = (LinearLayout) getContentView();
        box.setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(new ColorDrawable(0xff333333));
        box.addView(entry(R.string.music_recently_played, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onOpenRecentlyPlayed();
            }
        }));
        // The save-search entry is added only outside localMode, so local lists show a single
        // entry.
        if (!localMode) {
            box.addView(entry(R.string.music_save_search, new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onSearchRecent();
                }
            }));
        }
        // This runs on every dismissal, whether after a choice or a tap outside. Dismissing with
        // no listener set is allowed here.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                if (listener != null) {
                    listener.onMenuDismiss();
                }
            }
        });
    }

    private Button entry(int text, View.OnClickListener click) {
        Button b = new Button(activity);
        b.setText(text);
        b.setOnClickListener(click);
        return b;
    }

    public void setMenuListener(PopupMenuListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The popup is anchored to the decor view with top-right gravity. xOff is therefore
        // measured inward from the right edge, and yOff downward from the top.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, xOff, yOff);
    }
}
