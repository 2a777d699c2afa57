/*
 * Runnable that removes every child view from the owner's container.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

final class ClearViewsTask implements Runnable
{
	final GenrePageFragment owner;

	ClearViewsTask(GenrePageFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.containerLayout.removeAllViews();
	}
}
