/*
 * Binds one tab of saved Tidal items at a time; setData switches both the tab and the list. The
 * tab index picks one of three row layouts (playlist row, square tile, track row) and which fields
 * fill each one. Artwork starts as a placeholder and is loaded only when an ImageLoader has been
 * set.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

/**
 * My Music favourites of one tab: 0 playlist rows, 1 artist tiles, 2 album tiles, 3 track rows.
 */
public final class ItemAdapter extends BaseImageAdapter {
	private Context context = null;
	/**
	 * The index is 0 for playlists, 1 for artists, 2 for albums and 3 for tracks, and it decides
	 * both the layout and the fields.
	 */
	private int tabIndex = 0;
	private List<TidalTrackInfo> items = new ArrayList<TidalTrackInfo>();

	public ItemAdapter(Context context) {
		this.context = context;
	}

	public void setData(int tabIndex, List<TidalTrackInfo> items) {
		this.tabIndex = tabIndex;
		// The list is kept by reference; the caller must call notifyDataSetChanged after
		// switching.
		this.items = items;
	}

	public List<TidalTrackInfo> getData() {
		return this.items;
	}

	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * This must cover every value that getItemViewType returns (0, 1, 2); otherwise ListView
	 * recycling fails.
	 */
	public int getViewTypeCount() {
		return 3;
	}

	public int getItemViewType(int position) {
		// Every row in one tab has the same type. Tab 0 maps to 0, tab 3 maps to 2, and tabs 1 and
		// 2 both use the tile type 1.
		return this.tabIndex == 0 ? 0 : (this.tabIndex == 3 ? 2 : 1);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			// A recycled view always matches the type, since ListView hands back only views of the
			// same item type.
			int layout = type == 0 ? R.layout.item_tidal_playlists_listview
					: (type == 1 ? R.layout.item_tidal_gridview_square : R.layout.item_tidal_tracks_detail);
			convertView = LayoutInflater.from(this.context).inflate(layout, null);
		}
		TidalTrackInfo item = this.items.get(position);
		((TextView) convertView.findViewById(R.id.vtitle)).setText(this.tabIndex == 1 ? item.artist : item.title);
		if (type == 0) {
			((TextView) convertView.findViewById(R.id.vtxt_tracks)).setText(item.track + " " + this.context.getString(R.string.sourcemanage_tidal_007).toLowerCase());
			((TextView) convertView.findViewById(R.id.vdescription)).setText(item.typeDescription);
		} else if (type == 1) {
			((TextView) convertView.findViewById(R.id.vdescription)).setText(this.tabIndex == 2 ? item.artist : "");
		} else {
			// The track-row layout has a number field that this tab never uses, so it is hidden.
			convertView.findViewById(R.id.vnum).setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.vartist)).setText(item.artist);
			((TextView) convertView.findViewById(R.id.vduration)).setText(c_2.a(item.duration));
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.vicon);
		// The placeholder is set first, so a recycled view does not keep showing the previous
		// row's art while the new image loads.
		icon.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		if (imageLoader != null) imageLoader.displayImage(item.albumArtUri, icon, R.drawable.sourcemanage_tidalhome_013, null);
		return convertView;
	}
}
