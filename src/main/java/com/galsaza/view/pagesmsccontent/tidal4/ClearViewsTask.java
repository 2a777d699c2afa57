/*
 * Empties the owning fragment's container; showSections posts it first so each rebuild starts
 * empty.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

final class ClearViewsTask implements Runnable{
	final TidalWhatsNewFragment owner;
	ClearViewsTask(TidalWhatsNewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.container.removeAllViews();
	}

}
