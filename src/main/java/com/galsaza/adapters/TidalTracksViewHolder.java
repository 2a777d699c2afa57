/*
 * Caches a track row's more button, thumbnail, number, artist, title and duration views, plus the
 * row view itself.
 */
package com.galsaza.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TidalTracksViewHolder {
    Button moreButton;
    ImageView iconView;
    View itemView;
    TextView artistView;
    TextView numberView;
    TextView titleView;
    TextView durationView;
}
