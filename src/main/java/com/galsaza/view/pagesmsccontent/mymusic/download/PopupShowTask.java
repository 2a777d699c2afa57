package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.view.Gravity;

import java.util.List;

/**
 * Shows the preset popup centred on the root view and fills it with the given items.
 */
final class PopupShowTask implements Runnable
{

    final PresetQueueCallback owner;

    final List items;

    PopupShowTask(PresetQueueCallback callback, List list)
    {
        owner = callback;
        items = list;
    }

    @Override
    public final void run()
    {
        // Does nothing when there is no popup or it is already open, so a repeated post never
        // shows it twice.
        if (owner.fragment.presetManager == null || owner.fragment.presetManager.isShowing())
        {
            return;
        } else
        {
            owner.fragment.presetManager.showAtLocation(owner.fragment.rootView, Gravity.CENTER, 0, 0);
            owner.fragment.presetManager.setPresets(items);
            return;
        }
    }
}
