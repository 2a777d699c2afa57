/*
 * Starts the preset flow from the header's preset icon. It builds a new PresetManager named after
 * the album, attaches PresetCallback to receive the chosen slot, shows a wait dialog and asks the
 * queue for its context through PresetQueueCallback.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.devicemanage.PresetManager;

final class AddPresetClickListener implements android.view.View.OnClickListener {
	final AlbumDetailFragment fragment;
	AddPresetClickListener(AlbumDetailFragment f) {
		fragment = f;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.presetManager = new PresetManager(fragment.getActivity());
		fragment.presetManager.setPresetName(fragment.album.title);
		fragment.presetManager.setPresetListener(new PresetCallback(fragment));
		
		WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getResources().getString(R.string.pleasewait));
        // The wait dialog closes after 10 seconds even if no reply comes.
        fragment.handler.postDelayed(new DismissLoadingTimeoutRunnable(fragment), 10000);
        QueueManager.queryQueueContext(new PresetQueueCallback(fragment));
	}        
};
