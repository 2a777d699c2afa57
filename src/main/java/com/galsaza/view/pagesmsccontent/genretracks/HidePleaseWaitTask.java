/*
 * Runnable that hides the application-wide progress dialog for the owner's activity by calling
 * showProgressDialog with false and null.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import com.galsaza.app.WAApplication;

final class HidePleaseWaitTask implements Runnable
{
	final GenrePageFragment owner;

	HidePleaseWaitTask(GenrePageFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
	}
}
