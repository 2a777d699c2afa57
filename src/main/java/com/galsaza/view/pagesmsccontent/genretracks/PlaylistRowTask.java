/*
 * Runnable that builds a section through createSectionView and puts it first in the owner's
 * container, skipping the work once the container is null.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import java.util.List;

final class PlaylistRowTask implements Runnable
{
	final GenrePageFragment owner;
	/**
	 * Because index is fixed at 0, the section is built with 1 and inserted as child 0.
	 */
	final int  index  = 0;
	final List items;
	final String title;

	PlaylistRowTask(GenrePageFragment owner, List items, String title)
	{
		this.owner = owner;
		this.items = items;
		this.title = title;
	}

	@Override
	public final void run()
	{
		if (owner.containerLayout != null)
			owner.containerLayout.addView(owner.createSectionView(items, title, index + 1), index);
	}
}
