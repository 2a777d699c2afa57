package com.galsaza.view.pagesmsccontent.mymusic.usbartist;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;

/**
 * Holds the values the entry had before saveToPreset overwrote it, plus the list and slot, so
 * either result can be reported to the preset manager.
 */
final class PresetSaveCallback implements ResponseCallback {
    final UsbArtistFragment owner;
    final String itemId;
    final String itemImage;
    final List items;
    final int position;

    PresetSaveCallback(UsbArtistFragment fragment, String id, String image, List list, int i) {
        super();
        this.owner = fragment;
        this.itemId = id;
        this.itemImage = image;
        this.items = list;
        this.position = i;
    }

    @Override
    public final void onSuccess(java.util.Map map) {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.getActivity(), this.owner.getString(R.string.preset_ok));
        // The preset manager is told only in preset mode. It first gets the replaced id and image,
        // then the rewritten entry.
        if (this.owner.presetMode) {
            PresetManager.removeOldPreset(this.itemId, this.itemImage);
            this.owner.presetManager.refreshPreset((org.teleal.cling.support.c.a.b.b) this.items.get(this.position));
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        WAApplication.instance.showProgressDialog(this.owner.getActivity(), false, null);
        WAApplication.instance.showToast(this.owner.getActivity(), this.owner.getString(R.string.preset_failed));
        // On failure the fields are blanked rather than restored to the kept values, and then the
        // manager resets that slot.
        if (this.owner.presetMode) {
            ((org.teleal.cling.support.c.a.b.b) this.items.get(this.position)).a = "";
            ((org.teleal.cling.support.c.a.b.b) this.items.get(this.position)).c = "";
            ((org.teleal.cling.support.c.a.b.b) this.items.get(this.position)).e = "";
            ((org.teleal.cling.support.c.a.b.b) this.items.get(this.position)).f = false;
            this.owner.presetManager.resetPreset((org.teleal.cling.support.c.a.b.b) this.items.get(this.position), this.position);
        }
    }
}
