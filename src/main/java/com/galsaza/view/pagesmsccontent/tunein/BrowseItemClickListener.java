/*
 * Handles taps on the net radio browse list. The header row opens the saved-stations page. Any
 * other row opens a category page for the matching item. Both pages are shown in the R.id.vfrag
 * container through FragmentNavigator.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.data.netradio.browse.NetRadioItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class BrowseItemClickListener implements AdapterView.OnItemClickListener {
	final TuneBrowseFragment outer;

	BrowseItemClickListener(TuneBrowseFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This is an identity check against the header View that TuneBrowseFragment.initViews
		// inflated.
		if (view == outer.headerView) {
			MyStationFragment myStations = new MyStationFragment();
			FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, myStations, true);
		} else {
			// List positions count two leading rows before the adapter's items, so position 2 maps
			// to item 0; one of those rows is headerView.
			NetRadioItem item = (NetRadioItem) outer.adapter.getItems().get(position - 2);

			TuneCategoryFragment category = new TuneCategoryFragment();
			category.setTitle(item.title);
			category.setUrl(item.url);
			FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, category, true);
		}
	}
}
