/*
 * Runnable that sets the play button's background from a player state string; updatePlayButton,
 * togglePlay and postPlayState post it on the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.CrazyBoa.R;

final class PlayButtonStateUpdater implements Runnable {
	final String state;
	final SingerSongsFragment fragment;
	PlayButtonStateUpdater(SingerSongsFragment f, String state) {
		super();
		this.fragment = f;
		this.state = state;
	}

	@Override
	public final void run() {
		// STOPPED and PAUSED_PLAYBACK both get the pause drawable, and PLAYING gets the play
		// drawable. Any other string leaves the background unchanged, and a null state throws
		// here.
		if (this.state.equals("STOPPED"))
			fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		else if (this.state.equals("PLAYING"))
			fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		else if (this.state.equals("PAUSED_PLAYBACK"))
			fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
	}
}
