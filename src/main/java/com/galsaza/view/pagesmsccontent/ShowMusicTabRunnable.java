package com.galsaza.view.pagesmsccontent;

final class ShowMusicTabRunnable implements Runnable {
	
	final LeftMenuFragment owner;
	
	ShowMusicTabRunnable(LeftMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Acts only inside MusicContentPagersActivity: it switches to page 1 and hides the menu.
		if (owner.activity instanceof MusicContentPagersActivity) {
			((MusicContentPagersActivity) owner.activity).setCurrentPage(1);
			ContentPagerHelper.showMenu((MusicContentPagersActivity) owner.activity, false);
		}
	}
}
