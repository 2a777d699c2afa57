/*
 * Reuses the base tab handling and changes only which row is kept in step: it checks tabRadioGroup
 * where the base checks radioGroup.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.widget.RadioGroup;

/** The pinned copy of the songs / albums tabs. */
final class SongRadioCheckListener extends TabRadioCheckListener {
    SongRadioCheckListener(SingerSongsFragment fragment) {
        super(fragment);
    }

    @Override
    RadioGroup other() {
        return fragment.tabRadioGroup;
    }
}
