/*
 * Click listener that closes the owning MyStationFragment page on any click.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;

final class StationBackClickListener implements View.OnClickListener {
	final MyStationFragment outer;

	StationBackClickListener(MyStationFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public final void onClick(View view) {
		outer.closePage();
	}
}
