/*
 * Wraps the What's New section callback so that its failure work runs as one Runnable against the
 * callback's owner fragment.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.view.View;

import com.galsaza.app.WAApplication;

/**
 * Posted from onFailure. Hides the dialog, calls showEmptySectionFailed and sets the container to GONE.
 */
final class SectionErrorRunnable
    implements Runnable
{
    final SectionLoadCallback callbackOwner;

    SectionErrorRunnable(SectionLoadCallback callbackOwner)
    {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public final void run()
    {
        WAApplication.instance.showProgressDialog(this.callbackOwner.owner.getActivity(), false, null);
        TidalWhatsNewFragment.showEmptySectionFailed(this.callbackOwner.owner);
        // Hiding the container leaves only the empty view visible, even if earlier sections had
        // already been placed in it.
        this.callbackOwner.owner.container.setVisibility(View.GONE);
    }
}
