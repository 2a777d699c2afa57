/*
 * Base for list adapters whose rows may load artwork through an optional ImageLoader. It also
 * redraws every row when a pull-to-refresh ends.
 */
package com.galsaza.adapters;

import android.widget.BaseAdapter;

import com.galsaza.net.image.ImageLoader;

/**
 * An adapter whose rows load their artwork through an ImageLoader; without one they keep the
 * placeholder.
 */
public abstract class BaseImageAdapter extends BaseAdapter {
	/**
	 * While this is null, subclasses skip loading and leave the placeholder image.
	 */
	protected ImageLoader imageLoader = null;

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	// Called when a pull ends: rows are bound again so their images load.
	public void setRefreshing(boolean refreshing) {
		if (!refreshing) notifyDataSetChanged();
	}
}
