/*
 * Binds the home menu entries, each an Artist that carries an icon resource and a name, to simple
 * icon-and-title rows. The owner replaces the list with setItems and then has to refresh the view
 * itself. A null list counts as empty.
 */
package com.galsaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.Artist;

import java.util.ArrayList;
import java.util.List;

/**
 * The Tidal home menu: one row per entry with its icon and name.
 */
public final class HomeMenuAdapter extends BaseImageAdapter {
	private Context context = null;
	private List<Artist> items = new ArrayList<Artist>();

	public HomeMenuAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<Artist> items) {
		// The list is kept by reference and not redrawn here; the caller must call
		// notifyDataSetChanged.
		this.items = items;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The view is inflated without a parent, so layout parameters from the root of the row
			// layout are not applied.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_home_menu, null);
		}
		Artist item = this.items.get(position);
		((ImageView) convertView.findViewById(R.id.vicon)).setImageResource(item.iconRes);
		((TextView) convertView.findViewById(R.id.vtitle)).setText(item.name);
		return convertView;
	}
}
