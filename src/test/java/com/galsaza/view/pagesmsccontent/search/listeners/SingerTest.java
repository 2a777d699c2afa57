/*
 * Checks the singer-songs page and the Ximalaya list against a stub speaker and a stub search
 * server that answers from a JSON file, asserting what the lists show and what reaches the
 * speaker. Each test starts from a fresh speaker, an applied server and an activity already
 * switched to its content page, and tearDown stops the server so the next test can apply its own.
 * Work that lands on the main thread is flushed by idling the main looper before asserting, and
 * loads that finish later are awaited with waitFor polling.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import static com.galsaza.view.pagesmsccontent.musiclist.SearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galsaza.CrazyBoa.R;
import com.galsaza.stubs.MusicSearchServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.ttpod.TTPodMainFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingerTest {
    SpeakerStub speaker;
    MusicSearchServer server;
    MusicContentPagersActivity activity;

    @Before
    public void setUp() throws Exception {
        speaker = SpeakerStub.start();
        server = new MusicSearchServer("stubs/data/search.json");
        // The stub is applied before the activity is built, so it is already in place while
        // setup() runs the activity's creation.
        server.apply();
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // Fragments shown in R.id.vfrag live on the content page, so the pager is moved there
        // before any page is pushed.
        activity.setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Appends each row's title followed by ';', so two rows give "High Tide;Low Tide;" with a
     * trailing separator and an empty adapter gives "".
     */
    static String titles(SingerSongsFragment f) {
        StringBuilder sb = new StringBuilder();
        for (com.galsaza.model.AlbumInfo a : f.getSongAdapter().getData()) {
            sb.append(a.title).append(';');
        }
        return sb.toString();
    }

    @Test
    public void singerSongsAlbumsPlayPauseAndPreset() throws Exception {
        final TTPodMainFragment home = new TTPodMainFragment();
        FragmentNavigator.showFragment(activity, R.id.vfrag, home, false);
        // The home list fills asynchronously; clicking row 0 before it has rows would open
        // nothing.
        waitFor(() -> home.listView.getCount() > 0);
        home.listView.performItemClick(null, 0, 0);
        // The item click only posts the fragment transaction; idling runs it so the next lookup
        // finds the new page.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails with ClassCastException if the click opened any page other than the
        // singer's songs.
        final SingerSongsFragment f = (SingerSongsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        // loading turning false marks the song request as answered, which is when the adapter
        // holds its rows.
        waitFor(() -> !f.loading);
        assertEquals("High Tide;Low Tide;", titles(f));
        // Raw action codes 0 and 2 are ACTION_DOWN and ACTION_MOVE: the finger drags from y=400 up
        // to y=100 within 50 ms, a pull-up asking for more rows. The stub holds only two songs, so
        // the page answers with the no-more-results toast.
        long t = android.os.SystemClock.uptimeMillis();
        f.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 100, 400, 0));
        f.listView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, 2, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.msg_ttpod_search_no_more_results), ShadowToast.getTextOfLatestToast());

        // The first click starts the list from its first song and the second click pauses it,
        // which the speaker stub records as its transport state strings.
        f.playButton.performClick();
        assertEquals("High Tide", speaker.track().title);
        assertEquals("PLAYING", speaker.transportState);
        f.playButton.performClick();
        assertEquals("PAUSED_PLAYBACK", speaker.transportState);

        // The preset popup opens asynchronously, so row 0 of its list is clicked only once it
        // shows; idling then lets the preset reach the speaker and the toast post.
        f.presetButton.performClick();
        waitFor(() -> f.presetManager.isShowing());
        ((ListView) f.presetManager.getContentView().findViewById(R.id.vlist)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing row 0 fills preset slot 0 on the speaker stub.
        assertEquals("Mina_#~ttdt", speaker.presets.get(0).a);
        assertEquals(activity.getString(R.string.preset_ok), ShadowToast.getTextOfLatestToast());

        ((RadioButton) f.tabRadioGroup.findViewById(R.id.radio_album)).setChecked(true);
        // Switching to the album tab starts a new load, so loading must turn false again before
        // the titles change to the album rows.
        waitFor(() -> !f.loading);
        assertEquals("Rain Weather;Rain Days;", titles(f));
    }

    @Test
    public void ximalayaListsAndPlays() throws Exception {
        final XimalayaMainFragment f = new XimalayaMainFragment();
        FragmentNavigator.showFragment(activity, R.id.vfrag, f, false);
        waitFor(() -> f.listView.getCount() > 0);
        assertEquals(2, f.listView.getCount());
        // getView builds the row for position 1 on its own and clicks it, so the row's own click
        // handler plays the second item rather than a list item click.
        f.listView.getAdapter().getView(1, null, f.listView).performClick();
        assertEquals("Story Time", speaker.track().title);
        // The duration is compared exactly as the stub's data stores it.
        assertEquals(1200000, speaker.track().duration);
    }
}
