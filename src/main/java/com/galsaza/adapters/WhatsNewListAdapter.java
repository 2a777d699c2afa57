/*
 * Binds TidalTrackInfo tracks to what's-new list rows and shows at most maxCount of them, unless
 * maxCount is -1. getView inflates a row or recycles one through a WhatsNewListViewHolder tag. It
 * fills in title, singer, a duration text and artwork, then colors the title by comparing the
 * track with the current device's player state in WAApplication. The static adjustListViewHeight
 * sizes any ListView to its content: it measures every row from the adapter and adds the divider
 * heights between them.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.BaseImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerState;
import com.galsaza.model.track.TidalTrackInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.c_2;

public final class WhatsNewListAdapter extends BaseImageAdapter {
	private Context context = null;
	private List<TidalTrackInfo> items = new ArrayList();
	/**
	 * Set from the constructor. -1 means no cap, and 0 shows no rows, because any list size is >=
	 * 0.
	 */
	private int maxCount = 0;

	public WhatsNewListAdapter(Context context,int maxCount) {
		this.context = context;
		this.maxCount = maxCount;
	}

	public static void adjustListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) return;
		int totalHeight = 0;
		View itemView;
		// Builds and measures every row with unspecified specs (0, 0), so the work grows with
		// getCount.
		for (int index = 0; index < adapter.getCount(); index++) {
			itemView = adapter.getView(index, null, listView);
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		// Dividers sit only between rows: 4 rows of 80 px with 2 px dividers give 320 + 2 * 3 =
		// 326.
		layoutParams.height = (totalHeight + listView.getDividerHeight() * (-1 + adapter.getCount()));
		listView.setLayoutParams(layoutParams);
	}

	public void setItems(List<TidalTrackInfo> items) {
		this.items = items;
	}

	public List<TidalTrackInfo> getItems() {
		return this.items;
	}

	public int getCount() {
		if (this.maxCount == -1) {
			if (this.items == null) return 0;
			return this.items.size();
		}
		if (this.items == null) return 0;
		// Returns min(size, maxCount): 15 items with maxCount 5 give 5, and 2 items give 2.
		if (this.items.size() >= this.maxCount) return this.maxCount;
		return this.items.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position, not the track at that position.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		WhatsNewListViewHolder holder;
		// Only new rows are inflated and searched for their five child views; recycled rows give
		// back the holder from the tag.
		if (convertView == null) {
			holder = new WhatsNewListViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_whatsnew_list, null);
			holder.moreButton = ((Button) convertView.findViewById(R.id.vmore));
			holder.iconView = ((ImageView) convertView.findViewById(R.id.vicon));
			holder.singerView = ((TextView) convertView.findViewById(R.id.vsong_singername));
			holder.titleView = ((TextView) convertView.findViewById(R.id.vsong_name));
			holder.durationView = ((TextView) convertView.findViewById(R.id.vsong_duration));
			holder.itemView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (WhatsNewListViewHolder) convertView.getTag();
		}
		// position must be below items.size(). getCount caps positions so they stay in range.
		TidalTrackInfo track = this.items.get(position);
		// The more button is made visible on each bind, whatever state the recycled row had.
		holder.moreButton.setVisibility(View.VISIBLE);
		holder.titleView.setText(track.title);
		holder.singerView.setText(track.artist);
		holder.durationView.setText(c_2.a(track.duration));
		// Artwork loads only when a loader exists. sourcemanage_tidalhome_013 is passed as the
		// drawable argument, and no default image is set on the icon first.
		if (imageLoader != null) imageLoader.displayImage(track.albumArtUri, holder.iconView, R.drawable.sourcemanage_tidalhome_013, null);
		// Without a device the title is white. albumInfo's title, album and artist must
		// be non-null here, because equals is called on them.
		if (WAApplication.instance.currentDevice != null) {
			PlayerState playerState = WAApplication.instance.currentDevice.player;
			// String.equals makes the match exact and case-sensitive. Only the three fields
			// compared decide the highlight.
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
