package com.galsaza.view.pagesmsccontent.tidal2;

import com.galsaza.app.WAApplication;

final class LoadTimeoutRunnable implements Runnable {
    final  TidalWhatsNewFragment fragment;

    LoadTimeoutRunnable(TidalWhatsNewFragment whatsNewFragment) {
        this.fragment = whatsNewFragment;
    }
    @Override
    public final void run() {
        // Passing false with no message dismisses the loading dialog that was shown with true.
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
    }
}
