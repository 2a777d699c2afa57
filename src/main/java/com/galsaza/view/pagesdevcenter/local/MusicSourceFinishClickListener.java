/*
 * Saves the sources checked in the chooser and sets the session's selected sources to the local
 * sources followed by the checked ones. It then closes the chooser and refreshes the session.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galsaza.model.MusicSource;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.model.local.LocalSources;
import com.galsaza.store.MusicSourceStore;

import java.util.List;

final class MusicSourceFinishClickListener implements View.OnClickListener {
	final MusicSourceChooserFragment fragment;
	
	MusicSourceFinishClickListener(MusicSourceChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// save modify
		List<MusicSource> selecteds = fragment.sourceAdapter
				.getCheckedSources();
		MusicSourceStore.saveSources(fragment.getActivity(), selecteds);
		DeviceSession.getInstance();
		List<MusicSource> localSources = LocalSources
				.getLocalSources();
		// The checked sources are appended after whatever getLocalSources returns, so local
		// sources come first in the selected list.
		localSources.addAll(selecteds);
		DeviceSession.getInstance().sourceManager
				.setSelectedSources(localSources);

		// back to previous view
		final FragmentActivity activity = fragment.getActivity();
		if (null != activity && null != activity.getSupportFragmentManager()) {
			activity.getSupportFragmentManager().popBackStack();
		}

		// refresh music source list
		DeviceSession.getInstance().refreshSession();
	}
}
