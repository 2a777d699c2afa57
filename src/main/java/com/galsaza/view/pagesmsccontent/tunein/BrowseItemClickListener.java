package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.data.netradio.browse.NetRadioItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

final class BrowseItemClickListener implements AdapterView.OnItemClickListener {
	final TuneBrowseFragment outer;

	BrowseItemClickListener(TuneBrowseFragment c) {
		this.outer = c;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header row is matched by view identity, not by position.
		if (view == outer.headerView) {
			MyStationFragment fr = new MyStationFragment();
			FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, fr, true);
		} else {
			// Adapter rows start at list position 2, after two leading rows, so position 2 maps to
			// item 0 and position 5 to item 3.
			NetRadioItem item = (NetRadioItem) outer.adapter.getItems().get(position - 2);

			TuneCategoryFragment fmain = new TuneCategoryFragment();
			fmain.setTitle(item.title);
			fmain.setUrl(item.url);
			FragmentNavigator.showFragment(outer.getActivity(), R.id.vfrag, fmain, true);
		}
	}
}
