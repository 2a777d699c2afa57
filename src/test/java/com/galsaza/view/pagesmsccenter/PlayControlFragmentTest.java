/*
 * Tests PlayControlFragment, the player page of MusicContentPagersActivity, against a SpeakerStub
 * and, in the Douban case, a RadioFeedbackServer. start queues two tracks through
 * QueueManager.playTracks and idles so the page shows the first. The helpers read text and
 * background resource ids by view id and click with the page's lastActionTime zeroed. Tests press
 * buttons and check that the stub's fields (loop mode, index, position, transport state, volume)
 * change and that the page follows the speaker's events.
 */
package com.galsaza.view.pagesmsccenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.data.MyStationStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlbumInfoEx;
import com.galsaza.queue.QueueManager;
import com.galsaza.stubs.RadioFeedbackServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.FavoriteFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayControlFragmentTest {
    SpeakerStub speaker;
    MusicContentPagersActivity activity;
    PlayControlFragment page;

    @Before
    public void start() throws Exception {
        speaker = SpeakerStub.start();
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        page = (PlayControlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vplayer);
        List<AlbumInfo> tracks = new ArrayList<>();
        for (String title : new String[]{"Morning Light", "Harbour"}) {
            AlbumInfo t = new AlbumInfo();
            t.title = title;
            t.artist = "Ada Lane";
            t.album = "First Days";
            // Each track gets its own URI and 15 s of duration per title character: "Morning
            // Light" (13) gives 195000 ms, shown as 3:15, and "Harbour" (7) gives 105000 ms, shown
            // as 1:45.
            t.playUri = "http://127.0.0.1/" + title.length() + ".mp3";
            t.duration = 15000L * title.length();
            tracks.add(t);
        }
        QueueManager.playTracks("Mix", "Default", "", false, tracks, 0);
        idle();
    }

    /**
     * Ten rounds of draining the main looper with 10 ms sleeps, about 0.1 s, give replies from the
     * stub time to be posted and run.
     */
    void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int background(int id) {
        // Compares the resource id that Robolectric records for the background drawable, so icons
        // are checked by id and not by pixels.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    void click(int id) throws InterruptedException {
        // Zeroed before every click, so each click starts from the same lastActionTime whatever
        // the previous one left.
        page.lastActionTime = 0L;
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void showsTheSpeakersTrackAndItsButtonsReachTheSpeaker() throws Exception {
        assertEquals("Living Room", text(R.id.vtitle));
        assertEquals("Morning Light", text(R.id.vsong_name));
        assertEquals("Ada Lane", text(R.id.vsinger_name));
        assertEquals("First Days", text(R.id.vsong_album));
        assertEquals("3:15", text(R.id.vsong_timetotal));

        // the loop-mode button shows the speaker's mode (0, list loop); a tap sets shuffle (2), kept across track events
        assertEquals(R.drawable.select_icon_playtrl_cvtlooplist, background(R.id.vsong_mode));
        click(R.id.vsong_mode);
        assertEquals(2, speaker.loopMode);
        click(R.id.vsong_next);
        // One next from the first track leaves the stub's index at 2. The page must then show
        // Harbour and still draw the shuffle icon.
        assertEquals(2, speaker.index);
        assertEquals("Harbour", text(R.id.vsong_name));
        assertEquals(R.drawable.select_icon_playtrl_cvtshuffle, background(R.id.vsong_mode));
        // after the track change the times show the position and the duration, and the bar seeks
        assertEquals("0:00", text(R.id.vsong_timetick));
        assertEquals("1:45", text(R.id.vsong_timetotal));
        SeekBar bar = (SeekBar) activity.findViewById(R.id.vseek_time);
        bar.setProgress(60);
        // setProgress does not call onStopTrackingTouch, so the listener is taken from the shadow
        // and called as the end of a drag would call it. Progress 60 must reach the speaker as
        // position 60.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        assertEquals(60, speaker.position);
        click(R.id.vsong_play);
        assertEquals("PAUSED_PLAYBACK", speaker.transportState);
        PlayControlFragment.setVolume(page, 42);
        assertEquals(42, speaker.volume);

        // the device name opens the device menu
        activity.findViewById(R.id.vtitle).performClick();
        assertTrue(shadowOf(WAApplication.instance).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aPagerMayHideThePageBeforeItsViewIsMade() {
        // a FragmentPagerAdapter tells a page it is hidden as it instantiates it, before onCreateView
        new PlayControlFragment().setUserVisibleHint(false);
    }

    @Test
    public void favouriteIsStoredListedAndPlayedAgain() throws Exception {
        click(R.id.vfavorite);
        // The favourite tap must leave the current device's playing album info marked in
        // MyStationStore.
        assertTrue(new MyStationStore().isFavorite(WAApplication.instance.currentDevice.player.albumInfo));

        // With the speaker's queues emptied, playing from the favourites list must set up
        // MyFavouriteQueue itself.
        speaker.queues.clear();
        FavoriteFragment favorites = new FavoriteFragment();
        FragmentNavigator.showFragment(activity, R.id.vfrag, favorites, false);
        idle();
        ListView list = (ListView) favorites.rootView.findViewById(R.id.vlist);
        assertEquals("Morning Light - Ada Lane", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        idle();
        assertEquals("Morning Light", speaker.track().title);
        assertEquals("MyFavouriteQueue", speaker.currentQueue);
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());
    }

    @Test
    public void favouriteOnADoubanSongLikesItAtTheRadioAndAgainUnlikesIt() throws Exception {
        RadioFeedbackServer radio = RadioFeedbackServer.start();
        AlbumInfo song = new AlbumInfo();
        song.title = "Rain";
        song.songId = 4711;
        song.playUri = "http://127.0.0.1/rain.mp3";
        QueueManager.playTracks("Douban FM", "Douban", "", true, Collections.singletonList(song), 0);
        idle();
        AlbumInfoEx playing = (AlbumInfoEx) WAApplication.instance.currentDevice.player.albumInfo;

        click(R.id.vfavorite);
        // Polls up to 50 idle rounds, about 5 s at 0.1 s a round, until extraFlag turns true. Only
        // then is the radio stub expected to hold songId 4711 as liked.
        for (int i = 0; i < 50 && !playing.extraFlag; i++) {
            idle();
        }
        assertTrue(radio.liked.contains(String.valueOf(playing.songId)));
        click(R.id.vfavorite);
        // The second tap must clear extraFlag and leave the radio's liked set empty.
        for (int i = 0; i < 50 && playing.extraFlag; i++) {
            idle();
        }
        assertTrue(radio.liked.isEmpty());
        radio.stop();
    }
}
