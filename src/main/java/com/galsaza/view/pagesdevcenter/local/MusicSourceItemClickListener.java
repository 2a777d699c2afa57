/*
 * Toggles the checked state of the tapped source in the chooser's adapter and redraws the list.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.source.MusicSourceAdapter;
import com.galsaza.model.MusicSource;

final class MusicSourceItemClickListener implements AdapterView.OnItemClickListener {
	final MusicSourceChooserFragment fragment;
	
	MusicSourceItemClickListener(MusicSourceChooserFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		MusicSourceAdapter adapter = fragment.sourceAdapter;
		// The current state is read through the item object, but the new state is written by
		// position; notifyDataSetChanged then redraws the checkboxes.
		adapter.setChecked(position, !adapter.isChecked((MusicSource) adapter.getItem(position)));
		adapter.notifyDataSetChanged();
	}
}
