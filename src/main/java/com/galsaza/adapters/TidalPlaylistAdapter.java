/*
 * Binds a list of TidalTrackInfo entries, shown as playlists, to list rows. getCount reports the
 * list size, or 0 after setItems(null). getView inflates a row or recycles one through its
 * PlaylistViewHolder tag. Each row shows the entry's title, its track value followed by a
 * lowercased label string, one fixed description string, and artwork from albumArtUri.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.BaseImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.ArrayList;
import java.util.List;

public final class TidalPlaylistAdapter extends BaseImageAdapter {
	private Context context = null;
	private Resources resources = null;
	private List<TidalTrackInfo> items = new ArrayList();

	public TidalPlaylistAdapter(Context context) {
		this.context = context;
		this.resources = WAApplication.instance.getResources();
	}

	public void setItems(List<TidalTrackInfo> items) {
		this.items = items;
	}

	public List<TidalTrackInfo> getItems() {
		// Returns the same list object the adapter reads, so changes made to it appear in later
		// getView calls.
		return this.items;
	}

	public int getCount() {
		if (this.items == null) return 0;
		return this.items.size();
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PlaylistViewHolder holder;
		// A recycled row brings its holder in the tag; only new rows pay for inflation and the
		// four findViewById lookups.
		if (convertView == null) {
			holder = new PlaylistViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_playlists_listview, null);
			holder.iconView = ((ImageView) convertView.findViewById(R.id.vicon));
			holder.titleView = ((TextView) convertView.findViewById(R.id.vtitle));
			holder.descriptionView = ((TextView) convertView.findViewById(R.id.vdescription));
			holder.trackCountView = ((TextView) convertView.findViewById(R.id.vtxt_tracks));
			convertView.setTag(holder);
		} else {
			holder = (PlaylistViewHolder) convertView.getTag();
		}
		// position must be below items.size(). getCount gives the list the bound that keeps it
		// there.
		TidalTrackInfo playlist = this.items.get(position);
		holder.titleView.setTextColor(-1);
		holder.titleView.setText(playlist.title);
		// String concatenation puts the string form of track directly before the lowercased
		// sourcemanage_tidal_007 text, with no separator added.
		holder.trackCountView.setText(playlist.track + this.resources.getString(R.string.sourcemanage_tidal_007).toLowerCase());
		// Every row gets the same description string, whatever the entry holds.
		holder.descriptionView.setText(this.resources.getString(R.string.sourcemanage_tidal_008));
		// The default icon is reset on each bind before any loader request, so a recycled row
		// drops the previous playlist's artwork.
		holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_014);
		if (imageLoader != null) imageLoader.displayImage(playlist.albumArtUri, holder.iconView, R.drawable.sourcemanage_tidalhome_014, null);
		return convertView;
	}
}
