package com.galsaza.view.pagesmsccontent;

final class ShowMusicTabRunnable implements Runnable {
	
	final LeftMenuFragment owner;
	
	ShowMusicTabRunnable(LeftMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Acts only inside MusicContentPagersActivity: it shows the content page and hides the menu.
		if (owner.activity instanceof MusicContentPagersActivity) {
			((MusicContentPagersActivity) owner.activity).setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
			ContentPagerHelper.showMenu((MusicContentPagersActivity) owner.activity, false);
		}
	}
}
