/*
 * Robolectric tests of the radio menu and station pages against a QingtingServer stub that records
 * every request in order. Each test points AlbumService at the stub, saves a new AccessTokenInfo
 * and starts a SpeakerStub. The token test shows that the first request then fetches a token,
 * which is stored and sent as access_token on later requests. Other tests cover a category's
 * stations and playback, a rejected token, a 404 reply, and a token request to a stopped server.
 */
package com.galsaza.view.pagesmsccontent.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.galsaza.CrazyBoa.R;
import com.galsaza.auth.AlbumService;
import com.galsaza.auth.TokenManager;
import com.galsaza.model.AlbumInfo;
import com.galsaza.stubs.QingtingServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.PageHost;
import com.galsaza.view.pagesmsccontent.albuminfo.StationDetailsFragment;
import com.galsaza.view.pagesmsccontent.albuminfo.radio.RadioMenuFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QingtingTest {
    QingtingServer server;
    SpeakerStub speaker;
    PageHost host;

    @Before
    public void start() throws Exception {
        server = new QingtingServer();
        AlbumService.baseUrl = server.url();
        TokenManager.saveToken(new com.galsaza.model.radio.AccessTokenInfo());
        speaker = SpeakerStub.start();
        host = new PageHost();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the titles stored in the speaker's queue with this name, in queue order.
     */
    List<String> queued(String name) {
        List<String> titles = new ArrayList<>();
        for (AlbumInfo t : speaker.queues.get(name).a) {
            titles.add(t.title);
        }
        return titles;
    }

    @Test
    public void menuOpensACategorysStationsAndATapPlaysThemFromThere() {
        RadioMenuFragment menu = host.show(new RadioMenuFragment());
        assertEquals(5, menu.listView.getCount()); // live radio, 2 categories, 2 channels
        // Row 1 is the first category, and its page lists 2 stations.
        PageHost.click(menu.listView, 1);
        StationDetailsFragment news = (StationDetailsFragment) host.current();
        assertEquals(2, news.listView.getCount());
        PageHost.click(news.listView, 1);
        // Tapping the second station queues the whole category under its title, in list order, and
        // plays the tapped station.
        assertEquals(List.of("Traffic FM", "City News Radio"), queued("News"));
        assertTrue(speaker.track().playUri.endsWith("/live/387/64k.mp3"));
    }

    @Test
    public void theTokenIsFetchedAndStoredFirstThenSentWithEachRequest() {
        host.show(new RadioMenuFragment());
        // The token request is sent first, and its token is stored. Only then are the category and
        // on-demand channel lists requested with it.
        assertEquals("POST /access?grant_type=client_credentials", server.requests.get(0));
        assertEquals("qt-7f3a9c", TokenManager.loadToken().accessToken);
        assertEquals("GET /v6/media/categories?access_token=qt-7f3a9c", server.requests.get(1));
        assertEquals("GET /v6/media/channelondemands?access_token=qt-7f3a9c", server.requests.get(2));
    }

    @Test
    public void aRejectedTokenIsDroppedAndTheNextRequestFetchesANewOne() {
        com.galsaza.model.radio.AccessTokenInfo stale = new com.galsaza.model.radio.AccessTokenInfo();
        stale.accessToken = "expired";
        TokenManager.saveToken(stale);
        RadioMenuFragment menu = host.show(new RadioMenuFragment());
        // The stub rejects the expired token, so the stored token is cleared and the menu shows a
        // single row.
        assertEquals("", TokenManager.loadToken().accessToken);
        assertEquals(1, menu.listView.getCount());
        // Showing the menu again fetches a new token and stores it.
        host.show(new RadioMenuFragment());
        assertTrue(server.requests.contains("POST /access?grant_type=client_credentials"));
        assertEquals("qt-7f3a9c", TokenManager.loadToken().accessToken);
    }

    @Test
    public void aFailedRequestShowsTheEmptyView() {
        StationDetailsFragment page = new StationDetailsFragment();
        com.galsaza.model.radio.StationCategory news = new com.galsaza.model.radio.StationCategory();
        news.id = "99"; // unknown: the server answers 404
        news.title = "Gone";
        page.setStation(news);
        host.show(page);
        // A category the stub answers with 404 leaves the page showing the empty-search message.
        assertTrue(PageHost.shows(((BaseFragment) page).rootView, host.activity.getString(R.string.txt_msg_search_empty)));
    }

    @Test
    public void aFailedTokenRequestReportsTheFailureAndEndsTheWait() {
        // Stopping the server first makes the token request fail. The page must toast the load
        // failure and close its wait dialog.
        server.stop();
        StationDetailsFragment page = new StationDetailsFragment();
        page.setStation(new com.galsaza.model.radio.StationCategory());
        host.show(page);
        assertEquals(host.activity.getString(R.string.iheart_radio_loadfail), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
