package com.galsaza.view.pagesmsccontent.mymusic.download.album;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.view.devicemanage.PresetManager;

import java.util.List;

/**
 * Reports the result of saving the album as a preset.
 */
final class PresetCallback
    implements ResponseCallback
{

    /**
     * The slot's a value from before saveToPreset overwrote it.
     */
    final String mediaId;

    /**
     * The slot's c value from before saveToPreset overwrote it.
     */
    final String oldImage;

    final List items;

    final int index;

    final AlbumFragment fragment;

    PresetCallback(AlbumFragment albumfragment, String oldId, String oldImage, List list, int index)
    {
        fragment = albumfragment;
        mediaId = oldId;
        this.oldImage = oldImage;
        items = list;
        this.index = index;
    }

    @Override
    public final void onSuccess(java.util.Map map)
    {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_ok));
        // The popup is updated only in preset mode. The old values are reported as replaced and
        // the slot is refreshed.
        if (fragment.presetMode)
        {
            PresetManager.removeOldPreset(mediaId, oldImage);
            fragment.presetManager.refreshPreset((org.teleal.cling.support.c.a.b.b)items.get(index));
        }
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), false, null);
        WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_failed));
        // saveToPreset had already overwritten the slot, so on failure the slot is cleared to empty
        // rather than given back its old values.
        if (fragment.presetMode)
        {
            ((org.teleal.cling.support.c.a.b.b)items.get(index)).a = "";
            ((org.teleal.cling.support.c.a.b.b)items.get(index)).c = "";
            ((org.teleal.cling.support.c.a.b.b)items.get(index)).e = "";
            ((org.teleal.cling.support.c.a.b.b)items.get(index)).f = false;
            // Redraws the cleared slot at the same index.
            fragment.presetManager.resetPreset((org.teleal.cling.support.c.a.b.b)items.get(index), index);
        }
    }
}
