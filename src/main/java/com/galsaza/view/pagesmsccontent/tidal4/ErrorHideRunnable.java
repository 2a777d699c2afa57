package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.app.WAApplication;

/**
 * Posted from onFailure. Hides the progress dialog, calls showEmptyFoldersFailed and sets the container
 * to GONE.
 */
final class ErrorHideRunnable
    implements Runnable
{
    final FeaturedLoadCallback callbackOwner;

    ErrorHideRunnable(FeaturedLoadCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(this.callbackOwner.owner.getActivity(), false, null);
        TidalWhatsNewFragment.showEmptyFoldersFailed(this.callbackOwner.owner);
        this.callbackOwner.owner.container.setVisibility(View.GONE);
    }
}
