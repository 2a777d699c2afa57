/*
 * Feeds TidalTrackInfo items to a square-cell grid and shows at most maxCount of them, unless
 * maxCount is -1. getView inflates a cell or recycles one through a WhatsNewGridViewHolder tag,
 * then fills in title, artist and album art. The static adjustGridViewHeight sizes any grid to its
 * full content: it measures one cell per row and adds the grid's vertical spacing, read by
 * reflection. Both methods read getCount, so setItems and the cap decide how many cells are drawn
 * and how many rows are sized.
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
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.utils.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class WhatsNewGridAdapter extends BaseImageAdapter {
	private Context context = null;
	/**
	 * -1 means no cap. Any other value, set from the constructor, limits how many items the grid
	 * shows.
	 */
	private int maxCount = -1;
	private String name = "";
	private Resources resources = null;
	private List<TidalTrackInfo> items = new ArrayList();

	public WhatsNewGridAdapter(Context context, String name, int maxCount) {
		this.context = context;
		this.name = name;
		this.maxCount = maxCount;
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
		// Rounds up to whole rows: 10 items in 4 columns give 10/4 = 2 plus 1, so 3 rows; 8 items
		// give 2.
		if (adapter.getCount() % numColumns > 0)
			rows = adapter.getCount() / numColumns + 1;
		else
			rows = adapter.getCount() / numColumns;
		// For each row, the view at position row is built from the adapter and measured with
		// unspecified specs. That cell's height stands for the row's height.
		for (int row = 0; row < rows; row++) {
			itemView = adapter.getView(row, null, gridView);
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
		// Only gaps between rows add spacing: 2 rows of 150 px with 8 px spacing give 300 + 8 =
		// 308.
		layoutParams.height = (totalHeight + verticalSpacing * (rows - 1));
		// Adds the px5 dimension, converted by ScreenUtils.toPixels, as extra room after the rows.
		layoutParams.height += ScreenUtils.toPixels(WAApplication.instance.getResources().getDimension(R.dimen.px5));
		// Setting the params again makes the grid lay out with the new height.
		gridView.setLayoutParams(layoutParams);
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
		// Shows min(size, maxCount) items: 20 items with maxCount 6 give 6, and 3 give 3. A null
		// list gives 0.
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
		WhatsNewGridViewHolder holder;
		// New cells are inflated and their three child views stored in the tag; recycled cells
		// read the holder back.
		if (convertView == null) {
			holder = new WhatsNewGridViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
			holder.iconView = ((ImageView) convertView.findViewById(R.id.vicon));
			holder.titleView = ((TextView) convertView.findViewById(R.id.vtitle));
			holder.descriptionView = ((TextView) convertView.findViewById(R.id.vdescription));
			convertView.setTag(holder);
		} else {
			holder = (WhatsNewGridViewHolder) convertView.getTag();
		}
		// position must be below items.size(), which getCount ensures through its cap.
		TidalTrackInfo track = this.items.get(position);
		// The title gets a fixed color int on each bind, and the description below gets -1, which
		// is opaque white.
		holder.titleView.setTextColor(-7829368);
		holder.descriptionView.setTextColor(-1);
		holder.descriptionView.setText(track.artist);
		holder.titleView.setText(track.title);
		// The default image is set before the loader request, so a recycled cell does not show the
		// earlier track's art.
		holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
		if (imageLoader != null) imageLoader.displayImage(track.albumArtUri, holder.iconView, R.drawable.sourcemanage_tidalhome_013, null);
		return convertView;
	}
}
