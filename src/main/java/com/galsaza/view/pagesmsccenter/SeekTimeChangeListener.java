/*
 * Links the time bar to the player. While the thumb is held, seekAutoUpdate is false. On release,
 * the chosen position is stored in the state and sent to the speaker.
 */
package com.galsaza.view.pagesmsccenter;

import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerState;
import com.galsaza.model.TimeFormatter;
import com.galsaza.queue.AlarmService;

/** Dragging the time bar shows the time under the thumb; letting go seeks the speaker there. */
final class SeekTimeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final PlayControlFragment fragment;

    SeekTimeChangeListener(PlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; progress set by code leaves it unchanged.
        if (fromUser) {
            fragment.timeTick.setText(TimeFormatter.formatTick(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.seekAutoUpdate = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PlayerState state = PlayControlFragment.getCurrentPlayerState();
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (state != null && provider != null) {
            // The state's tick time gets the same progress value that is sent to the speaker, so
            // the page already matches the seek before the speaker replies.
            state.setTickTime3(seekBar.getProgress());
            provider.seek(seekBar.getProgress());
        }
        // Reset unconditionally, so a missing state or provider does not leave seekAutoUpdate
        // false.
        fragment.seekAutoUpdate = true;
    }
}
