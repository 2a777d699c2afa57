/*
 * Robolectric tests of the TF card pages, all reading the card library held by a SpeakerStub. The
 * pages are DownloadTabFragment with its song, album and song-list tabs, the album page,
 * DownloadDetailFragment and DownloadedMainFragment. setUp starts the speaker from its data file
 * and shows the content page. A test grows speaker.library before showing a fragment, since the
 * fragment reads the library when it loads. show places a fragment in R.id.vfrag and idles. list,
 * rows and tapRow work on the pull-to-refresh list's inner ListView and shift positions past its
 * header views. pullUp scrolls to the end and drags to load the next page.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.downloaded.DownloadedMainFragment;
import com.galsaza.view.pagesmsccontent.mymusic.download.album.AlbumFragment;
import com.pulltorefresh.library.view.PTRListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.a.d;
import org.teleal.cling.model.a.d.ActionException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TfCardTest {
    SpeakerStub speaker;
    MusicContentPagersActivity activity;

    @Before
    public void setUp() throws Exception {
        speaker = SpeakerStub.start();
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        activity.setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
    }

    /** 60 more songs on the card: 63 songs, albums "Disc 0..2" and the data file's. */
    void fillCard() throws Exception {
        for (int i = 0; i < 60; i++) {
            // Artists alternate between Band 0 and Band 1 by i % 2, and albums cycle through Disc
            // 0, 1 and 2 by i % 3, giving 20 songs per album. With the 3 songs from the data file,
            // the card holds 63.
            speaker.library.put(new JSONObject().put("id", "s" + i).put("title", "Song " + i).put("artist", "Band " + i % 2)
                    .put("album", "Disc " + i % 3).put("url", "file:///mnt/sd/" + i + ".mp3"));
        }
    }

    Fragment show(Fragment f) {
        FragmentNavigator.showFragment(activity, R.id.vfrag, f, false);
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    static ListView list(Fragment f) {
        // R.id.vlist is a pull-to-refresh wrapper, and the rows live in its inner ListView.
        return ((PTRListView) f.getView().findViewById(R.id.vlist)).getRefreshableView();
    }

    /** Rows of the list's adapter, headers included. */
    static int rows(Fragment f) {
        // A ListView's adapter count includes its header views, so they are subtracted here. The
        // result counts data rows only.
        return list(f).getAdapter().getCount() - list(f).getHeaderViewsCount();
    }

    void tapRow(Fragment f, int position) {
        ListView lv = list(f);
        // Callers pass data-row positions, so the header count is added to reach the matching
        // adapter position.
        View row = lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end and drags the list up. */
    void pullUp(Fragment f) {
        PTRListView ptr = (PTRListView) f.getView().findViewById(R.id.vlist);
        // Selecting the last row first lets the upward drag count as a pull-up for the next page.
        ptr.getRefreshableView().setSelection(ptr.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 500, moves to y 300 and lifts: a 200 px upward drag, then
        // release.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCardSaysSo() {
        // Empties the card library in place, since it was filled from the data file when the
        // speaker started.
        while (speaker.library.length() > 0) {
            speaker.library.remove(0);
        }
        DownloadTabFragment f = (DownloadTabFragment) show(new DownloadTabFragment());
        // With no songs, the page toasts the TF card message, shows the empty label and lists no
        // rows.
        assertEquals(activity.getString(R.string.global_audioplay_tfcard), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.emtpy_textview).getVisibility());
        assertEquals(0, rows(f));
    }

    @Test
    public void listsTabsPagedAndPlaysFromSecondPage() throws Exception {
        fillCard();
        DownloadTabFragment f = (DownloadTabFragment) show(new DownloadTabFragment());
        // The first page shows 50 of the 63 songs, and one pull-up loads the remaining 13.
        assertEquals(50, rows(f));
        pullUp(f);
        assertEquals(63, rows(f));
        // The 3 data-file songs come first, so data row 55 is the 53rd added song, Song 52. It
        // plays in USBDiskQueue, and the activity switches to the player page.
        tapRow(f, 55);
        assertEquals("USBDiskQueue", speaker.currentQueue);
        assertEquals("Song 52", speaker.track().title);
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());
        ((RadioButton) f.getView().findViewById(R.id.radio_album)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The album tab lists 5 albums: Disc 0 to Disc 2, plus the 2 from the data file. The
        // song-list tab lists 4.
        assertEquals(5, rows(f));
        ((RadioButton) f.getView().findViewById(R.id.radio_songlist)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows(f));
    }

    @Test
    public void albumOpensItsSongsPlaysThemAndSavesPresets() throws Exception {
        fillCard();
        DownloadTabFragment f = (DownloadTabFragment) show(new DownloadTabFragment());
        ((RadioButton) f.getView().findViewById(R.id.radio_album)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(f, 2);
        AlbumFragment album = (AlbumFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        shadowOf(Looper.getMainLooper()).idle();
        // Album row 2 opens Disc 0, and its page title is shown in capitals.
        assertEquals("DISC 0", ((TextView) album.getView().findViewById(R.id.vtitle)).getText().toString());
        // Disc 0 holds songs 0, 3, 6 and so on up to 57, 20 in all, so its row 3 is Song 9.
        assertEquals(20, rows(album));
        tapRow(album, 3);
        assertEquals("Song 9", speaker.track().title);
        // The second preset button stores the album name, joined to a source suffix, at slot index
        // 1.
        album.getView().findViewById(R.id.vpreset2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Disc 0_#~mytfcard", speaker.presets.get(1).a);
        assertEquals(activity.getString(R.string.preset_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumAndArtistPagesEndTheirWaitWithoutAListOrASpeaker() throws Exception {
        // first a speaker that answers a browse of one album's or artist's songs without a Result, then none
        ControlPoint.register(new SpeakerStub(new JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get(SpeakerStub.dataFile)), "UTF-8"))) {
            // Every call is passed on except BrowseLibrary calls whose MediaType does not start
            // with "Total". Those return without producing any answer.
            @Override
            public synchronized void invoke(d inv) throws ActionException {
                if (!inv.action.equals("BrowseLibrary") || inv.in("MediaType").startsWith("Total")) {
                    super.invoke(inv);
                }
            }
        });
        DownloadTabFragment f = (DownloadTabFragment) show(new DownloadTabFragment());
        for (int i = 0; i < 4; i++) {
            // Rounds alternate between the album and song-list tabs by i % 2. From i == 2 on, the
            // device with the started speaker's uuid is removed, so rounds 2 and 3 run with no
            // speaker.
            if (i == 2) {
                ControlPoint.remove(speaker.uuid);
            }
            ((RadioButton) f.getView().findViewById(i % 2 == 0 ? R.id.radio_album : R.id.radio_songlist)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(f, 0);
            // Each tap must still open DownloadDetailFragment and close its wait dialog. The page
            // is then popped for the next round.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof DownloadDetailFragment);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void nextPageDoesNotRepeatShownSongs() throws Exception {
        // The card gets 48 numbered songs plus one more entry with id "again". After the next page
        // loads, the list must hold exactly 51 rows.
        for (int i = 0; i < 48; i++) {
            speaker.library.put(new JSONObject().put("id", "s" + i).put("title", "Song " + i).put("url", "file:///mnt/sd/" + i + ".mp3"));
        }
        speaker.library.put(new JSONObject().put("id", "again").put("title", "Morning Light").put("url", "file:///mnt/sd/ada/01.mp3"));
        DownloadTabFragment f = (DownloadTabFragment) show(new DownloadTabFragment());
        pullUp(f);
        assertEquals(51, rows(f));
    }

    @Test
    public void presetSlotsOfALongListSkipItsFirstEntry() {
        java.util.List<org.teleal.cling.support.c.a.b.b> list = new java.util.ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(new org.teleal.cling.support.c.a.b.b());
        }
        // Seven entries give six slots, and slot 0 is the very same object (==) as entry 1, so the
        // first entry is the one left out.
        java.util.List slots = DownloadDetailFragment.toPresetSlots(list);
        assertEquals(6, slots.size());
        assertTrue(slots.get(0) == list.get(1));
    }

    @Test
    public void downloadedSongsPlayAndDelete() {
        DownloadedMainFragment f = (DownloadedMainFragment) show(new DownloadedMainFragment());
        // Two downloaded songs are listed, and row 1 plays Long Way Home.
        assertEquals(2, rows(f));
        tapRow(f, 1);
        assertEquals("Long Way Home", speaker.track().title);
        ListView lv = list(f);
        // The more button on the first data row deletes that song. One row and one download
        // remain: the one titled Long Way Home.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.vmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(f));
        assertEquals(1, speaker.downloads.length());
        assertTrue(speaker.downloads.toString().contains("Long Way Home"));
    }
}
