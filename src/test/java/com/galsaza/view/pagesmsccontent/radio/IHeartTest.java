/*
 * Robolectric tests of the radio pages backed by an IHeartServer stub. They cover signing in
 * through NActLoginIheartRadio, the station list in RadioContentFragment, paging a station's
 * tracks in IHeartRadioFragment, and saving a station as a preset. Before each test the account
 * API is pointed at the stub, a SpeakerStub starts and the stored account is overwritten, so
 * showing the station list opens the login screen. station() builds the station used by the track
 * and preset tests.
 */
package com.galsaza.view.pagesmsccontent.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galsaza.CrazyBoa.R;
import com.galsaza.iheart.AccountApi;
import com.galsaza.iheart.IHeartAccountStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.album.station.RadioStation;
import com.galsaza.stubs.IHeartServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.PageHost;
import com.galsaza.view.pagesmsccontent.newiheartradio.NActLoginIheartRadio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IHeartTest {
    IHeartServer server;
    SpeakerStub speaker;
    PageHost host;

    @Before
    public void start() throws Exception {
        server = new IHeartServer();
        AccountApi.baseUrl = server.url();
        speaker = SpeakerStub.start();
        host = new PageHost();
        IHeartAccountStore.getInstance();
        // Overwrites any account saved by an earlier test, so each test starts from the same
        // stored values.
        IHeartAccountStore.saveAccount("", "");
    }

    @After
    public void stop() {
        server.stop();
    }

    static RadioStation station() {
        RadioStation station = new RadioStation();
        station.id = "1001";
        station.title = "Hits Now";
        station.stationName = "Hits Now";
        return station;
    }

    void login(NActLoginIheartRadio page, String account, String password) {
        ((EditText) page.findViewById(R.id.iheart_accont_edit)).setText(account);
        ((EditText) page.findViewById(R.id.iheart_password_edit)).setText(password);
        page.findViewById(R.id.iheart_login_relative).performClick();
        // Idles after the click so the server's reply is handled before the caller asserts on
        // toasts or on finishing.
        PageHost.idle();
    }

    @Test
    public void signInIsCheckedSavedAndTheStationListLoadsAndPlays() {
        RadioContentFragment list = host.show(new RadioContentFragment());
        // Showing the station list with no account starts the login activity, and the test builds
        // that activity from the same intent.
        Intent opened = shadowOf(host.activity).getNextStartedActivity();
        NActLoginIheartRadio page = Robolectric.buildActivity(NActLoginIheartRadio.class, opened).setup().get();
        PageHost.idle();
        // The login page registers the client with the server as soon as it opens.
        assertTrue(server.requests.contains("POST /api/v1/account/registerClient"));
        // An empty account gets one message, and an empty password gets another. Neither closes
        // the page.
        login(page, "", "x");
        assertEquals(page.getString(R.string.sourcemanage_iheart_custom_005), ShadowToast.getTextOfLatestToast());
        login(page, "listener@example.com", "");
        assertEquals(page.getString(R.string.sourcemanage_iheart_custom_007), ShadowToast.getTextOfLatestToast());
        // A wrong password is sent, answered with a failure toast, and the page stays open.
        login(page, "listener@example.com", "wrong");
        assertEquals(page.getString(R.string.iheart_radio_loadfail), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // Correct credentials close the page and store the account.
        login(page, "listener@example.com", "heart-secret");
        assertTrue(page.isFinishing());
        assertEquals("listener@example.com", IHeartAccountStore.getAccount());
        NActLoginIheartRadio again = Robolectric.buildActivity(NActLoginIheartRadio.class).setup().get();
        // A new login page opens already filled with the saved password.
        assertEquals("heart-secret", ((EditText) again.findViewById(R.id.iheart_password_edit)).getText().toString());
        // After sign-in the list holds 2 stations. Tapping the first queues it under Qingtingfm
        // with its title and stream URL.
        assertEquals(2, list.listView.getCount());
        PageHost.click(list.listView, 0);
        AlbumInfo first = speaker.queues.get("Qingtingfm").a.get(0);
        assertEquals("Hits Now", first.title);
        assertEquals("http://stream.example/1001.aac", first.playUri);
    }

    @Test
    public void stationTracksPageInReloadAndPlayFromTheTappedOne() {
        IHeartRadioFragment page = new IHeartRadioFragment();
        page.setChannel(station());
        host.show(page);
        // The first page holds 50 tracks, and load-more adds 10 for 60. Refresh then reloads the
        // first page only, back to 50, instead of appending.
        assertEquals(50, page.getAdapter().getCount());
        QingtingPullRefreshListener pull = new QingtingPullRefreshListener(page);
        pull.onLoadMore(page.refreshLayout);
        PageHost.idle();
        assertEquals(60, page.getAdapter().getCount());
        pull.onRefresh(page.refreshLayout);
        PageHost.idle();
        assertEquals(50, page.getAdapter().getCount());
        // Row 4 is the fifth track, so its title ends in #5, and the station name is given as its
        // artist.
        page.getAdapter().getView(4, null, page.listView).performClick();
        assertEquals("Hits Now #5", speaker.track().title);
        assertEquals("Hits Now", speaker.track().artist);
    }

    @Test
    public void aStationIsSavedAsAPreset() {
        IHeartRadioFragment page = new IHeartRadioFragment();
        page.setChannel(station());
        host.show(page);
        // The header's preset button saves into slot 0 under the station name. It also stores a
        // queue of that name holding the 50 loaded tracks.
        page.headerView.findViewById(R.id.vpreset).performClick();
        PageHost.idle();
        PageHost.choosePreset(0);
        assertEquals("Hits Now", speaker.presets.get(0).a);
        assertEquals(50, speaker.queues.get("Hits Now").a.size());
    }
}
