/*
 * Runnable posted by the preset data callbacks. It shows the preset popup centered over anchorView
 * and loads the received presets into it.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.view.Gravity;

import java.util.List;

final class IHeartShowPopupTask implements Runnable {
    final RadioListFragment parent;
    final List items;

    IHeartShowPopupTask(RadioListFragment parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public final void run() {
        // Nothing happens when the fragment has no presetManager.
        if (parent.presetManager == null) {
            return;
        }

        // If the popup is already showing, its presets are not replaced, so a result that arrives
        // while it is open is dropped.
        if (!parent.presetManager.isShowing()) {
            parent.presetManager.showAtLocation(
                    parent.anchorView,
                    Gravity.CENTER, 0, 0);
            parent.presetManager.setPresets(items);
        }
    }
}
