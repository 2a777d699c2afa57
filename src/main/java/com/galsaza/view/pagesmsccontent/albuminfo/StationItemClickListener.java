/*
 * Starts playback of the clicked station, with the adapter's whole list as the queue. Every
 * adapter item is converted to AlbumInfo, the queue is sent to QueueManager.playTracks with the
 * clicked position, and the playing view opens. A wait dialog then shows, and a DismissLoadingTask
 * on the shared handler hides it after 3000 ms.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.ContentPagerHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.List;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
	
	final StationDetailsFragment owner;
	
	// instantiation
	StationItemClickListener(StationDetailsFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int size = 0;
		// With no item list the queue stays empty but playTracks is still called.
		if (owner.adapter.getItems() == null) {
			size = 0;
		} else {
			size = owner.adapter.getItems().size();
		}
		
        List<AlbumInfo> stations = new ArrayList<AlbumInfo>();
        int i = 0;
        while (i < size) {
        	AlbumItem station = owner.adapter.getItems().get(i);
        	// Null entries are skipped; each other entry must be a RadioAlbumItem or the cast
        	// throws ClassCastException.
        	if (station != null) {
        		stations.add(RadioAlbumItem.toAlbumInfo((RadioAlbumItem)station));
        	}
        	i = i + 1;
        }
        QueueManager.playTracks(owner.station.title, "Qingtingfm", "", true, stations, position);
		// The cast needs the host activity to be a MusicContentPagersActivity.
		ContentPagerHelper.showPlayingView((MusicContentPagersActivity)owner.getActivity(), true);
		WAApplication.instance.showProgressDialog(owner.getActivity(), true, owner.getActivity().getString(R.string.pleasewait));
		owner.handler.postDelayed(new DismissLoadingTask(owner), 3000L);
	}

}
