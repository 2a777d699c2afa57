/*
 * Caches a what's-new row's more button, icon, title, singer and duration views, plus the row view
 * itself.
 */
package com.galsaza.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class WhatsNewListViewHolder {
    Button moreButton;
    ImageView iconView;
    View itemView;
    TextView titleView;
    TextView singerView;
    TextView durationView;
}
