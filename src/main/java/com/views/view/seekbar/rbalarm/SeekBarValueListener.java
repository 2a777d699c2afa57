/*
 * Gets an index into the seek bar's labels, not a duration; the receiver maps the index to a time.
 */
package com.views.view.seekbar.rbalarm;

/** Told the label index the user let the sleep-timer seek bar go at. */
public interface SeekBarValueListener {
    void onValueChanged(int labelIndex);
}
