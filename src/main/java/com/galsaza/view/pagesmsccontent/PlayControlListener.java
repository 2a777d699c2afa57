/*
 * Click handler for a CommonBottomBar. The play button toggles playback through the service
 * provider and updates the stored and shown state at once, a tap on the cover image is forwarded
 * as a container click, and the container calls the subclass's onActionSelected.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.PlayerState;

abstract class PlayControlListener implements
		android.view.View.OnClickListener {

	@Override
	public void onClick(View view) {
		DeviceItem2 masterDevice = WAApplication.instance.currentDevice;
		if (masterDevice == null) {
			return;
		}
		PlayerState playerState = masterDevice.player;
		if (view == host.playButton) {
			masterDevice = WAApplication.instance.currentDevice;
			if (masterDevice != null) {
				masterDevice = WAApplication.instance.currentDevice;
				// playStatusTimer throttles the button: a click while it is not ready is dropped,
				// and an accepted click arms it.
				if (!masterDevice.player.playStatusTimer.isReady()) {
					return;
				} else {
					masterDevice = WAApplication.instance.currentDevice;
					masterDevice.player.playStatusTimer.arm();
				}
			}
			
			String playState = playerState.getPlayStatus();
			// STOPPED and PAUSED_PLAYBACK start playback and PLAYING pauses; any other state sends
			// no command and is written back unchanged.
			if (playState.equals("STOPPED")) {
				WAApplication.instance.getServiceProvider().play();
				playState = "PLAYING";
			} else if (playState.equals("PLAYING")) {
				WAApplication.instance.getServiceProvider().pause();
				playState = "PAUSED_PLAYBACK";
			} else if (playState.equals("PAUSED_PLAYBACK")) {
				WAApplication.instance.getServiceProvider().play();
				playState = "PLAYING";
			} 
			// The new state is set and shown right away, ahead of any report from the device.
			playerState.setPlayStatus2(playState);
			CommonBottomBar.updatePlayStatus(host, playState);
		} else if (view == host.coverImage) {
			if (host.playControlListener != null) {
				host.containerView.performClick();
			}
		} else if (view == host.containerView) {
			if (host.playControlListener != null) {
				host.playControlListener.onActionSelected();
			}
		}
	}

	public abstract void onActionSelected();

	PlayControlListener(CommonBottomBar host) {
		this.host = host;		
	}
	
	final CommonBottomBar host;
}
