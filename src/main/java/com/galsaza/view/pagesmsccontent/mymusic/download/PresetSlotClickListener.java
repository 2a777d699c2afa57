/*
 * One listener serves all six slot buttons and finds the clicked one by identity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.view.View;

/** A slot button vpreset1..vpreset6: saves the list straight into that slot (0..5). */
final class PresetSlotClickListener implements View.OnClickListener {
    final DownloadDetailFragment fragment;

    PresetSlotClickListener(DownloadDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View[] slots = {fragment.preset1Button, fragment.preset2Button, fragment.preset3Button,
                fragment.preset4Button, fragment.preset5Button, fragment.preset6Button};
        // Example: a click on preset3Button matches k = 2, so slot 2 is loaded with presetMode
        // false. A view that is none of the six does nothing.
        for (int k = 0; k < slots.length; k++) {
            if (slots[k] == v) {
                fragment.presetMode = false;
                fragment.loadPresetSlot(k);
            }
        }
    }
}
