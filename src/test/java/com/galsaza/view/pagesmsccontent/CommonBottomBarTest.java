/*
 * Checks the bottom bar of MusicContentPagersActivity. Once a track is queued on a SpeakerStub and
 * ContentPagerHelper.showMenu has run, the bar must be visible and titled "title - artist". Its
 * play button must pause the speaker, and its cover must open the player page and hide the bar.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.stubs.SpeakerStub;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonBottomBarTest {

    /**
     * Ten looper drains with 10 ms sleeps, so the speaker's replies and posted UI updates run
     * before the asserts.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheTrackTogglesPlayAndOpensThePlayer() throws Exception {
        SpeakerStub speaker = SpeakerStub.start();
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        AlbumInfo track = new AlbumInfo();
        track.title = "Harbour";
        track.artist = "Ada Lane";
        track.playUri = "http://127.0.0.1/harbour.mp3";
        QueueManager.playTracks("Mix", "Default", "", false, Collections.singletonList(track), 0);
        ContentPagerHelper.showMenu(activity, false);
        idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.vbottom).getVisibility());
        assertEquals("Harbour - Ada Lane", ((TextView) activity.findViewById(R.id.vbottom_title)).getText().toString());

        activity.findViewById(R.id.vbottom_play).performClick();
        // Checked right after the click with no idle, so the pause must already have reached the
        // stub.
        assertEquals("PAUSED_PLAYBACK", speaker.transportState);

        activity.findViewById(R.id.vbottom_cover).performClick();
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.vbottom).getVisibility());
    }
}
