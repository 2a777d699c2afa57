/*
 * Back-button handler that pops the fragment back stack of the music source chooser. It does
 * nothing when the fragment has no fragment manager.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;

/** Back on the page: returns to the settings list. */
final class MusicSourceBackClickListener implements View.OnClickListener {
	final MusicSourceChooserFragment fragment;

	MusicSourceBackClickListener(MusicSourceChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getFragmentManager() != null) {
			fragment.getFragmentManager().popBackStack();
		}
	}
}
