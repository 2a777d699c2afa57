/*
 * Robolectric tests of LocalPhoneMusicFragment, whose child fragments list the phone's tracks and
 * artists from a MediaStoreStub content provider fed by a JSON data file. setUp registers the
 * provider under the authority media before the activity is built. Tests that need other music
 * write a temporary JSON file and point MediaStoreStub.dataFile at it before the page is shown,
 * and tearDown restores the default path. The lists fill on a worker thread, so settle idles and
 * sleeps between steps. names reads each row's title through the adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.stubs.MediaStoreStub;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.support.c.a.e.a_2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {
    SpeakerStub speaker;
    MusicContentPagersActivity activity;

    @Before
    public void setUp() throws Exception {
        speaker = SpeakerStub.start();
        // The provider is registered before the activity starts, so the page's queries reach the
        // stub.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        activity.setCurrentPage(MusicContentPagersActivity.PAGE_CONTENT);
    }

    @After
    public void tearDown() {
        // dataFile is static, so without this reset a path set by one test would carry over to the
        // next.
        MediaStoreStub.dataFile = "stubs/data/media.json";
    }

    /** Idles until the list's worker thread has delivered rows (or a while has passed). */
    static void settle() throws Exception {
        // Always runs all 40 rounds, 25 ms apart, about one second in total, even when the rows
        // arrive sooner.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static List<String> names(BaseMusicListFragment f) {
        List<String> names = new ArrayList<>();
        ListView lv = f.listView;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.vsong_name)).getText().toString());
        }
        return names;
    }

    Fragment child(LocalPhoneMusicFragment page, String tag) {
        // Child pages are found by tag, such as "local songs" or "local singers", in the page's
        // own child fragment manager.
        return page.getChildFragmentManager().findFragmentByTag(tag);
    }

    LocalPhoneMusicFragment showPage() throws Exception {
        LocalPhoneMusicFragment page = new LocalPhoneMusicFragment();
        FragmentNavigator.showFragment(activity, R.id.vfrag, page, false);
        settle();
        return page;
    }

    @Test
    public void tracksByPinyinArtistOpensItsTracksWhichPlay() throws Exception {
        LocalPhoneMusicFragment page = showPage();
        // Titles sort by pinyin, with Latin names mixed in: 安静 (an) comes before Apple, 甜蜜蜜 (tian)
        // between Blackbird and Yesterday, and 月亮代表我的心 (yue) after Yesterday.
        assertEquals("[安静, Apple Tree, Blackbird, 甜蜜蜜, Yesterday, 月亮代表我的心, Zebra Song]",
                names((BaseMusicListFragment) child(page, "local songs")).toString());
        page.singerTab.performClick();
        settle();
        // Switching to the artist tab and back must keep the same 7 tracks, not add them a second
        // time.
        page.songTab.performClick();
        settle();
        assertEquals(7, names((BaseMusicListFragment) child(page, "local songs")).size());
        page.singerTab.performClick();
        settle();
        ArtistListFragment artists = (ArtistListFragment) child(page, "local singers");
        // Artists follow the same order: 邓丽君 (deng) comes before The Beatles, and 周杰伦 (zhou) after
        // Zed.
        assertEquals("[邓丽君, The Beatles, Zed, 周杰伦]", names(artists).toString());
        // Artist row 0 opens a detail page listing only that artist's two songs.
        artists.listView.getAdapter().getView(0, null, artists.listView).performClick();
        settle();
        ArtistDetailFragment detail = (ArtistDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
        assertEquals("[甜蜜蜜, 月亮代表我的心]", names(detail).toString());
        // A Wi-Fi address is set because a local file's play URI is built from the device's Wi-Fi
        // address, port 8192 and the file path.
        android.net.wifi.WifiInfo wifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getByName("192.168.1.9"));
        shadowOf((android.net.wifi.WifiManager) activity.getApplicationContext().getSystemService("wifi")).setConnectionInfo(wifi);
        detail.listView.getAdapter().getView(1, null, detail.listView).performClick();
        // Tapping a song plays it in queue a_2.b and switches the activity to the player page.
        assertEquals(a_2.b, speaker.currentQueue);
        assertEquals("月亮代表我的心", speaker.track().title);
        String uri = speaker.track().playUri;
        assertTrue(uri, uri.startsWith("http://192.168.1.9:8192/") && uri.endsWith("/storage/emulated/0/Music/1.mp3"));
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, activity.getCurrentPage());
    }

    @Test
    public void pullUpLoadsNextPage() throws Exception {
        File file = File.createTempFile("media", ".json");
        StringBuilder sb = new StringBuilder("[");
        // Writes 60 tracks, Song 100 to Song 159, all in one album, as the provider's data.
        for (int i = 0; i < 60; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"title\":\"Song ").append(100 + i)
                    .append("\",\"artist\":\"A\",\"album\":\"B\",\"album_id\":1,\"track\":1,\"data\":\"/m/").append(i)
                    .append(".mp3\",\"duration\":1000}");
        }
        Files.write(file.toPath(), sb.append("]").toString().getBytes("UTF-8"));
        MediaStoreStub.dataFile = file.getPath();
        TrackListFragment tracks = (TrackListFragment) child(showPage(), "local songs");
        // The first page holds 50 tracks. Scrolling to row 49 and dragging 300 px up, then
        // releasing, loads the other 10.
        assertEquals(50, tracks.adapter.getCount());
        tracks.listView.setSelection(49);
        shadowOf(Looper.getMainLooper()).idle();
        View box = tracks.refreshLayout;
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
        assertEquals(60, tracks.adapter.getCount());
    }

    @Test
    public void noMusicShowsNoSongsLabel() throws Exception {
        File file = File.createTempFile("media", ".json");
        // An empty JSON array gives the provider no music at all.
        Files.write(file.toPath(), "[]".getBytes("UTF-8"));
        MediaStoreStub.dataFile = file.getPath();
        TrackListFragment tracks = (TrackListFragment) child(showPage(), "local songs");
        // With no tracks, the empty view is shown with the xmly_search_empty text.
        assertEquals(View.VISIBLE, tracks.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.xmly_search_empty), tracks.emptyText.getText().toString());
    }
}
