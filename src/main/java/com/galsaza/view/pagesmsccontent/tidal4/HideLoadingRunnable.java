/*
 * Dismisses the progress dialog over the owning fragment's activity when run, by calling
 * showProgressDialog with false and no message.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import com.galsaza.app.WAApplication;

final class HideLoadingRunnable
    implements Runnable
{
    final TidalWhatsNewFragment owner;

    HideLoadingRunnable(TidalWhatsNewFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
    }
}
