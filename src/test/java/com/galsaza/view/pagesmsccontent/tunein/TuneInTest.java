/*
 * Covers the net-radio pages of the app hosted by PageHost, with a local TuneInServer standing in
 * for the directory and a speaker stub receiving queues and presets. start() points the static
 * NetRadioService.baseUrl at the server before any page is made, since pages build their request
 * URLs from it, and stop() shuts the server down after each test. The tests browse categories down
 * to a station, play saved stations from the tapped one, save a station as a preset through its
 * option button, and show the empty text when the directory can't be reached.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.data.MyStationStore;
import com.galsaza.data.netradio.NetRadioService;
import com.galsaza.model.AlbumInfo;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.stubs.TuneInServer;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.PageHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuneInTest {
    TuneInServer server;
    SpeakerStub speaker;
    PageHost host;

    @Before
    public void start() throws Exception {
        server = new TuneInServer();
        NetRadioService.baseUrl = server.url();
        speaker = SpeakerStub.start();
        host = new PageHost();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Collects titles in queue order so whole queues can be compared with List.of.
     */
    static List<String> titles(List<AlbumInfo> tracks) {
        List<String> titles = new ArrayList<>();
        for (AlbumInfo t : tracks) {
            titles.add(t.title);
        }
        return titles;
    }

    @Test
    public void browsesCategoriesAndPlaysAStation() {
        TuneBrowseFragment page = host.show(new TuneBrowseFragment());
        assertTrue(PageHost.shows(page.rootView, "My Stations"));
        assertEquals(3, page.adapter.getCount());
        PageHost.click(page.listView.getRefreshableView(), 3); // "Music"
        TuneCategoryFragment music = (TuneCategoryFragment) host.current();
        assertTrue(PageHost.shows(music.rootView, "MUSIC"));
        PageHost.click(music.listView.getRefreshableView(), 1); // "Jazz"
        TuneCategoryFragment jazz = (TuneCategoryFragment) host.current();
        PageHost.click(jazz.listView.getRefreshableView(), 2); // "Blue Note Radio"
        // Tapping the second Jazz station still queues the whole category, in its listed order,
        // under the queue name "Jazz".
        assertEquals(List.of("Blue Note Radio", "Smooth Jazz 24"), titles(speaker.queues.get("Jazz").a));
        // The played URI ends with the tapped station's tune request, so the tapped row, not the
        // first, plays.
        assertTrue(speaker.track().playUri.endsWith("Tune.ashx?id=s2002"));
        assertEquals(MusicContentPagersActivity.PAGE_PLAYER, host.activity.getCurrentPage());
    }

    @Test
    public void myStationsPlaysTheSavedStationsFromTheTappedOne() {
        MyStationFragment empty = host.show(new MyStationFragment());
        assertTrue(PageHost.shows(empty.rootView, "No saved stations"));
        MyStationStore store = new MyStationStore();
        for (String title : new String[] {"City FM", "Harbour News"}) {
            AlbumInfo station = new AlbumInfo();
            station.title = title;
            station.playUri = "http://radio/" + title.length();
            store.add(station, MyStationStore.STATIONS);
        }
        // A new page is shown so the stations just stored are read afresh.
        MyStationFragment page = host.show(new MyStationFragment());
        assertFalse(PageHost.shows(page.rootView, "No saved stations"));
        PageHost.click(page.listView, 1);
        // Tapping row 1 queues the saved stations starting from "Harbour News", with "City FM"
        // after it.
        assertEquals(List.of("Harbour News", "City FM"), titles(speaker.queues.get("TuneIn").a));
    }

    @Test
    public void aStationsOptionButtonSavesItAsAPreset() {
        AlbumInfo station = new AlbumInfo();
        station.title = "City FM";
        station.playUri = "http://radio/city";
        new MyStationStore().add(station, MyStationStore.STATIONS);
        MyStationFragment page = host.show(new MyStationFragment());
        // Clicks the vmore button inside row 0's own view, which opens the option menu.
        page.listView.getAdapter().getView(0, null, page.listView).findViewById(com.galsaza.CrazyBoa.R.id.vmore).performClick();
        PageHost.idle();
        // Choosing preset 1 must store the station's title in slot 1 with "TuneIn" in the slot's e
        // field.
        PageHost.choosePreset(1);
        assertEquals("City FM", speaker.presets.get(1).a);
        assertEquals("TuneIn", speaker.presets.get(1).e);
    }

    @Test
    public void aFailedDirectoryRequestShowsTheEmptyTextAndHidesTheWaitDialog() {
        // Port 1 on the loopback address has nothing listening, so every directory request fails.
        NetRadioService.baseUrl = "http://127.0.0.1:1/";
        TuneCategoryFragment page = new TuneCategoryFragment();
        page.setTitle("Talk");
        page.setUrl(NetRadioService.baseUrl + "Browse.ashx?c=talk");
        host.show(page);
        assertTrue(PageHost.shows(page.rootView, "Nothing here"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
