/*
 * Handles the header play icon and does nothing without a current device. If the device's track is
 * one of this album's rows, it switches the player between playing and paused and updates the icon
 * right away. Otherwise it converts every loaded row to an AlbumInfo, queues them from the first
 * track, opens the playing view and shows a wait dialog for three seconds.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.PlayerState;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.ContentPagerHelper;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.List;

final class PlayClickListener implements android.view.View.OnClickListener {
	final AlbumDetailFragment fragment;
	PlayClickListener(AlbumDetailFragment f) {
		fragment = f;
	}
	@Override
	public final void onClick(final View v) {
		PlayerState ps;
		if (WAApplication.instance.currentDevice == null) {
			return;
		} else {
			DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
			ps = deviceItem.player;
		}
		
		if (fragment.isCurrentPlaying()) {
    		// Example: PLAYING calls pause and records PAUSED_PLAYBACK, while STOPPED or
    		// PAUSED_PLAYBACK calls play and records PLAYING. Any other status sends no command
    		// and is stored as it is.
    		String playStatus = "";
    		playStatus = ps.getPlayStatus();
			if (playStatus.equals("STOPPED")) {
				WAApplication.instance.getServiceProvider().play();
				playStatus = "PLAYING";
			} else if (playStatus.equals("PLAYING")) {
				WAApplication.instance.getServiceProvider().pause();
				playStatus = "PAUSED_PLAYBACK";
			} else if (playStatus.equals("PAUSED_PLAYBACK")) {
				WAApplication.instance.getServiceProvider().play();
				playStatus = "PLAYING";
			}
			// Stored on the player state so the next click switches from the new value.
			ps.setPlayStatus2(playStatus);
			fragment.updatePlayIcon(playStatus);
    	} else {
    		AlbumListAdapter adapter = fragment.getAlbumAdapter();
			if (adapter == null) return;

			int count = adapter.getItems() == null ? 0 : adapter.getItems().size();
			List<AlbumInfo> items = new ArrayList<AlbumInfo>();
			for (int i = 0; i < count; ++i) {
				AlbumItem item = adapter.getItems().get(i);
				if (item != null) {
					// The cast needs each row to be a RadioAlbumItem; album, creator and artist
					// are then set to the album title.
					AlbumInfo info = RadioAlbumItem.toAlbumInfo((RadioAlbumItem)item);
					info.album = fragment.album.title;
					info.creator = fragment.album.title;
					info.artist = fragment.album.title;
					items.add(info);
				}
			}

			QueueManager.playTracks(fragment.album.title, "Qingtingfm", "", 
					false, items, 0);
			ContentPagerHelper.showPlayingView((MusicContentPagersActivity)fragment.getActivity(),true);
			WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
	    	
			fragment.handler.postDelayed(new DismissLoadingRunnable(fragment), 3000);
    	}
    }
};
