/*
 * Caches a playlist row's title, icon, track-count and description views, so findViewById runs
 * once per inflated row.
 */
package com.galsaza.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistViewHolder {
    public TextView titleView = null;
    public ImageView iconView = null;
    public TextView trackCountView = null;
    public TextView descriptionView = null;
}
