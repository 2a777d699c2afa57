/*
 * Caches the title, icon and description views of one inflated grid cell, so lookups run once.
 */
package com.galsaza.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {
    public TextView titleView = null;
    public ImageView iconView = null;
    public TextView descriptionView = null;
}
