/*
 * Feeds a list of Artist objects to a grid. getView inflates a square cell or reuses a recycled
 * one, keeps its child views in a GridViewHolder tag, and fills in the artist name and artwork.
 * getCount decides how many cells exist. The static adjustGridViewHeight sizes any grid to fit its
 * rows: it reads the grid's column count and vertical spacing through reflection and measures
 * cells from the grid's adapter. setItems replaces the list that getCount and getView both read,
 * so items belong in place before the grid draws.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.BaseImageAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TidalGridAdapter extends BaseImageAdapter {
	private Context context = null;
	/**
	 * The constructor sets -1, which means no cap, so getCount returns the full list size.
	 */
	private int maxCount = -1;
	private String name = "";
	private Resources resources = null;
	private List<Artist> items = new ArrayList();

	public TidalGridAdapter(Context context, String name) {
		this.context = context;
		this.name = name;
		this.maxCount = -1;
		this.resources = WAApplication.instance.getResources();
	}

	public static void adjustGridViewHeight(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) return;
		Class gridClass = gridView.getClass();
		int numColumns = 0;
		int verticalSpacing = 0;
		// column count and spacing are private fields of GridView
		try {
			Field numColumnsField = gridClass.getDeclaredField("mRequestedNumColumns");
			numColumnsField.setAccessible(true);
			numColumns = ((Integer) numColumnsField.get(gridView)).intValue();
			Field spacingField = gridClass.getDeclaredField("mVerticalSpacing");
			spacingField.setAccessible(true);
			verticalSpacing = ((Integer) spacingField.get(gridView)).intValue();
		} catch (Exception e) {
		}
		View itemView;
		int totalHeight = 0;
		int rows;
		// Rounds up to whole rows: 7 items in 3 columns give 7/3 = 2 plus 1 for the remainder, so
		// 3 rows; 6 items give exactly 2.
		if (adapter.getCount() % numColumns > 0)
			rows = adapter.getCount() / numColumns + 1;
		else
			rows = adapter.getCount() / numColumns;
		// Measures the view at adapter position row, with unspecified specs (0, 0), and takes that
		// one cell's height as the height of the whole row.
		for (int row = 0; row < rows; row++) {
			itemView = adapter.getView(row, null, gridView);
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
		// Spacing counts only between rows: 3 rows of 100 px with 10 px spacing give 300 + 2 * 10
		// = 320.
		layoutParams.height = (totalHeight + verticalSpacing * (rows - 1));
		// Adds the px5 dimension, passed through ScreenUtils.toPixels, as extra room below the
		// measured content.
		layoutParams.height += ScreenUtils.toPixels(WAApplication.instance.getResources().getDimension(R.dimen.px5));

		gridView.setLayoutParams(layoutParams);
	}

	public void setItems(List<Artist> items) {
		this.items = items;
	}

	public int getCount() {
		if (this.maxCount == -1) {
			if (this.items == null) return 0;
			return this.items.size();
		}
		if (this.items == null) return 0;
		// With a cap the count is min(size, maxCount): 12 items with maxCount 8 give 8, and 5
		// items give 5.
		if (this.items.size() >= this.maxCount) return this.maxCount;
		return this.items.size();
	}

	public Object getItem(int position) {
		// Returns the boxed position, not the Artist at that position.
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// A null convertView means there is no recycled cell, so one is inflated and its holder is
		// stored as the tag. Otherwise the holder from that earlier inflation is read back.
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_gridview_square, null);
			holder.iconView = ((ImageView) convertView.findViewById(R.id.vicon));
			holder.titleView = ((TextView) convertView.findViewById(R.id.vtitle));
			holder.descriptionView = ((TextView) convertView.findViewById(R.id.vdescription));
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// position must be below items.size(). getCount keeps the grid's positions inside that
		// range.
		Artist artist = this.items.get(position);
		// As a color int, -1 has every ARGB bit set, which is opaque white.
		holder.titleView.setTextColor(-1);
		holder.titleView.setText(artist.name);
		// The default drawable is set first, so a recycled cell does not keep the previous
		// artist's image while the loader, if any, fetches artworkUrl.
		holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		if (imageLoader != null) imageLoader.displayImage(artist.artworkUrl, holder.iconView, R.drawable.sourcemanage_tidalhome_013, null);
		return convertView;
	}
}
