/*
 * Runnable that builds one section through the owner's createSectionView and inserts it into the
 * owner's container, doing nothing once the container is null.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import java.util.List;

final class AlbumRowTask implements Runnable
{
	final GenrePageFragment owner;
	final int  index;
	final List items;
	final String title;

	AlbumRowTask(GenrePageFragment owner, int index, List items, String title)
	{
		this.owner = owner;
		this.index = index;
		this.items = items;
		this.title = title;
	}

	@Override
	public final void run()
	{
		// The section is built with index + 1 but inserted at index; for example, index 2 builds
		// with 3 and lands at child position 2.
		if (owner.containerLayout != null)
			owner.containerLayout.addView(owner.createSectionView(items, title, index + 1), index);
	}
}
