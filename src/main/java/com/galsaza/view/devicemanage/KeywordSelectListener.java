/*
 * A single callback through which a search popup hands its chosen keyword to the page.
 */
package com.galsaza.view.devicemanage;

import com.galsaza.model.KeywordItem;

/** Told the keyword the user entered or picked from the history in a SearchKeywordPopup. */
public interface KeywordSelectListener {
    void onKeywordSelected(KeywordItem item);
}
