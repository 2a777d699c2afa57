/*
 * Binds TidalTrackInfo tracks to detail rows. Each row shows title, artist, a duration text and a
 * more button, plus either a thumbnail or a 1-based row number, chosen by the showThumbnails flag
 * given at construction. getView reuses rows through a TidalTracksViewHolder tag. It then colors
 * the title by comparing the track with the player state of WAApplication's current device, so
 * each bind depends on that shared state at that moment.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.BaseImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerState;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

public final class TidalTracksAdapter extends BaseImageAdapter {
	private Context context = null;
	private boolean showThumbnails = false;
	/**
	 * The constructor sets -1. Any other value caps getCount at the literal 10, not at limit
	 * itself.
	 */
	private int limit = -1;
	private List<TidalTrackInfo> items = new ArrayList();

	public TidalTracksAdapter(Context context, boolean showThumbnails) {
		this.context = context;
		this.showThumbnails = showThumbnails;
		this.limit = -1;
	}

	public void setItems(List<TidalTrackInfo> items) {
		this.items = items;
	}

	public List<TidalTrackInfo> getItems() {
		return this.items;
	}

	public int getCount() {
		if (this.limit == -1) {
			if (this.items == null) return 0;
			return this.items.size();
		}
		if (this.items == null) return 0;
		// The cap is 10 whatever limit holds: 25 items give 10, and 4 give 4.
		if (this.items.size() >= 10) return 10;
		return this.items.size();
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TidalTracksViewHolder holder;
		if (convertView == null) {
			holder = new TidalTracksViewHolder();
			// Only new rows are inflated and searched for their six child views; recycled rows get
			// them back from the tag.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_tracks_detail, null);
			holder.moreButton = ((Button) convertView.findViewById(R.id.vmore));
			holder.numberView = ((TextView) convertView.findViewById(R.id.vnum));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.vicon));
			holder.artistView = ((TextView) convertView.findViewById(R.id.vartist));
			holder.titleView = ((TextView) convertView.findViewById(R.id.vtitle));
			holder.durationView = ((TextView) convertView.findViewById(R.id.vduration));
			holder.itemView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (TidalTracksViewHolder) convertView.getTag();
		}
		// Both views get their visibility set on every bind, since a recycled row keeps the state
		// left by its last bind.
		if (this.showThumbnails) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.numberView.setVisibility(View.GONE);
		} else {
			holder.iconView.setVisibility(View.GONE);
			holder.numberView.setVisibility(View.VISIBLE);
		}
		TidalTrackInfo track = this.items.get(position);
		// The more button is made visible on every bind, whatever state the recycled row was in.
		holder.moreButton.setVisibility(View.VISIBLE);
		// Row numbers are 1-based: position 0 shows "1".
		holder.numberView.setText((position + 1) + "");
		holder.titleView.setText(track.title);
		holder.artistView.setText(track.artist);
		holder.durationView.setText(c_2.a(track.duration));
		// A thumbnail loads only when showThumbnails is on and a loader exists; otherwise the icon
		// stays hidden and nothing is fetched.
		if ((this.showThumbnails) && (imageLoader != null)) imageLoader.displayImage(track.albumArtUri, holder.iconView, R.drawable.sourcemanage_tidalhome_013, null);
		// Without a device the title is white. A match needs title, album and artist
		// equal, and the albumInfo fields must be non-null.
		if (WAApplication.instance.currentDevice != null) {
			PlayerState playerState = WAApplication.instance.currentDevice.player;
			// String.equals makes the match exact and case-sensitive in all three fields.
			if ((playerState.albumInfo.title.equals(track.title)) && (playerState.albumInfo.album.equals(track.album)) && (playerState.albumInfo.artist.equals(track.artist)))
				holder.titleView.setTextColor(this.context.getResources().getColor(R.color.song_title_fg));
			else
				holder.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
		} else {
			holder.titleView.setTextColor(this.context.getResources().getColor(R.color.white));
		}
		return convertView;
	}
}
