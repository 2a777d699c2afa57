/*
 * Robolectric tests of SearchFragment inside MusicContentPagersActivity, backed by a
 * MusicSearchServer stub that serves search.json and by a SpeakerStub. setUp shows a new fragment
 * in the content frame and idles the main looper. The helpers type a keyword into the search
 * popup, wait on the fragment's loading flag, read row titles, and open a result page and then
 * return from it. HTTP replies arrive on the main looper, so every step that waits on the network
 * goes through waitFor. The tests cover song paging, the album and song-list tabs, empty keywords,
 * saving a search as a preset and opening recently played.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.stubs.MusicSearchServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The speaker, server, activity and fragment are recreated by setUp before every test, so no
     * state carries between tests.
     */
    SpeakerStub speaker;
    MusicSearchServer server;
    MusicContentPagersActivity activity;
    SearchFragment f;

    @Before
    public void setUp() throws Exception {
        speaker = SpeakerStub.start();
        server = new MusicSearchServer("stubs/data/search.json");
        server.apply();
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        activity.setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
        f = new SearchFragment();
        FragmentNavigator.showFragment(activity, R.id.vfrag, f, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Stops the stub server after each test; setUp creates a new one for the next.
        server.stop();
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idles once before polling, so a reply that is already queued can satisfy the condition
        // without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 200 times, 10 ms apart, for about two seconds. If the condition never
        // holds, it returns without error and the caller's next assertion reports the failure.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void search(String keyword) throws Exception {
        // Clicking the search box opens the popup; its content view holds the input field and the
        // search button.
        f.searchBox.performClick();
        ((EditText) f.searchMenu.getContentView().findViewById(R.id.vsearch_input)).setText(keyword);
        f.searchMenu.getContentView().findViewById(R.id.vsearch).performClick();
        // Waits until the fragment clears loading. That covers a finished request and also a
        // keyword rejected without any request.
        waitFor(() -> !f.loading);
    }

    static String row(ListView list, int i) {
        // Builds a new row view for position i through the adapter, so the title can be read
        // whether or not that row is on screen.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.vsong_name)).getText().toString();
    }

    @Test
    public void songsPagedAlbumsAndSongListsOpen() throws Exception {
        search("rain");
        // The first page holds 50 results, and the first result reports 4 tracks.
        assertEquals(50, f.adapter.getCount());
        assertEquals(4, f.adapter.getData().get(0).trackCount);
        // Scrolling to row 49, the last row of the first page, lets the upward drag below count as
        // a pull-up for the next page.
        f.listView.setSelection(49);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag moves from y 400 to y 100, 300 px up, and no ACTION_UP is sent. waitFor then
        // polls until more than 50 rows exist.
        f.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        f.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        waitFor(() -> f.adapter.getCount() > 50);
        // The second page adds 5 results, for 55.
        assertEquals(55, f.adapter.getCount());
        f.listView.getAdapter().getView(2, null, f.listView).performClick();
        // Tapping a song names the speaker's queue after the keyword and plays the tapped result's
        // own play URI.
        assertEquals("rain", speaker.currentQueue);
        assertEquals(f.adapter.getData().get(2).playUri, speaker.track().playUri);

    }

    /** Opens the result row, waits for its songs and names them. */
    String open(int row) throws Exception {
        f.listView.getAdapter().getView(row, null, f.listView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The opened page replaces the search fragment in R.id.vfrag, so it is looked up there.
        final Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        final ListView list = (ListView) page.getView().findViewById(R.id.content_view);
        waitFor(() -> list.getCount() > 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Each title is followed by ';', so three songs give "a;b;c;".
            names.append(row(list, i)).append(';');
        }
        // Popping the back stack puts the search fragment back in the frame for the next open
        // call.
        activity.getSupportFragmentManager().popBackStackImmediate();
        return names.toString();
    }

    @Test
    public void albumAndSongListTabsOpenTheirSongs() throws Exception {
        search("rain");
        ((RadioButton) f.rootView.findViewById(R.id.radio_album)).setChecked(true);
        waitFor(() -> !f.loading);
        assertEquals("Rain Days", row(f.listView, 1));
        // The first album result opens to three songs.
        assertEquals("Rain 0;Rain 1;Rain 2;", open(0));
        ((RadioButton) f.rootView.findViewById(R.id.radio_songlist)).setChecked(true);
        waitFor(() -> !f.loading);
        // The song-list tab gets one result, and it holds two songs.
        assertEquals(1, f.adapter.getCount());
        assertEquals("Rain 0;Rain 1;", open(0));
    }

    @Test
    public void emptyKeywordSaysSoAndSendsNothing() {
        ((RadioButton) f.rootView.findViewById(R.id.radio_album)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.msg_ttpod_search_no_key), ShadowToast.getTextOfLatestToast());
        assertEquals(false, f.loading);
        assertEquals(0, f.adapter.getCount());
    }

    @Test
    public void blankKeywordFromThePopupSaysSoThenAKeywordSearches() throws Exception {
        // A keyword of only spaces counts as no keyword. The real search that follows then fills
        // the first page.
        search("   ");
        assertEquals(activity.getString(R.string.msg_ttpod_search_no_key), ShadowToast.getTextOfLatestToast());
        assertEquals(0, f.adapter.getCount());
        search("rain");
        assertEquals(50, f.adapter.getCount());
    }

    @Test
    public void savesSearchAsPresetAndOpensRecentlyPlayed() throws Exception {
        search("rain");
        f.moreButton.performClick();
        // onSearchRecent opens the preset manager popup; waitFor polls until it shows.
        f.popupListener.onSearchRecent();
        waitFor(() -> f.presetManager.isShowing());
        ((ListView) f.presetManager.getContentView().findViewById(R.id.vlist)).performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rain_#~ttpodsearch", speaker.presets.get(2).a);
        assertEquals(activity.getString(R.string.preset_ok), ShadowToast.getTextOfLatestToast());
        ((ListView) f.presetManager.getContentView().findViewById(R.id.vlist)).performItemClick(null, 3, 3);
        assertEquals(activity.getString(R.string.preset_exists), ShadowToast.getTextOfLatestToast());
        assertEquals("", speaker.presets.get(3).a);
        f.popupListener.onOpenRecentlyPlayed();
        // The recently played screen is started by an intent, and the test builds that activity
        // from the same intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabMusicRecentlyMgtActivity.class.getName(), started.getComponent().getClassName());
        TabMusicRecentlyMgtActivity recent = Robolectric.buildActivity(TabMusicRecentlyMgtActivity.class, started).setup().get();
        // The first child of the content view is the list, expected to hold 50 entries.
        assertEquals(50, ((ListView) ((android.view.ViewGroup) recent.findViewById(android.R.id.content)).getChildAt(0)).getCount());
    }
}
