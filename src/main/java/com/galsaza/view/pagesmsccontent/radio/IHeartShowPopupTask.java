package com.galsaza.view.pagesmsccontent.radio;

import android.view.Gravity;

import java.util.List;

/**
 * Shows the preset popup centred over anchorView with the given slots.
 */
final class IHeartShowPopupTask implements Runnable {
    final IHeartDataCallback parent;
    final List items;

    IHeartShowPopupTask(IHeartDataCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run() {
        // Without a preset manager, nothing is shown.
        if (parent.fragment.presetManager == null) {
            return;
        }

        // An already open popup keeps its current slots, and items is ignored.
        if (!parent.fragment.presetManager.isShowing()) {
            parent.fragment.presetManager.showAtLocation(
                    parent.fragment.anchorView,
                    Gravity.CENTER, 0, 0);
            parent.fragment.presetManager.setPresets(items);
        }
    }
}
