/*
 * Robolectric tests that open a channel's album page from the radio menu, using a local
 * QingtingServer stub and a SpeakerStub. They check paging, the play and pause button, saving a
 * preset, and rebuilding the page's view. Each test points AlbumService.baseUrl at the stub and
 * saves a new AccessTokenInfo before any page is shown, so every request from the page goes to the
 * stub. The stub is stopped at the end of each test.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import static org.junit.Assert.assertEquals;

import com.galsaza.auth.AlbumService;
import com.galsaza.auth.TokenManager;
import com.galsaza.model.radio.AccessTokenInfo;
import com.galsaza.stubs.QingtingServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.PageHost;
import com.galsaza.view.pagesmsccontent.albuminfo.radio.RadioMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest {

    @Test
    public void aChannelsAlbumPagePagesInPlaysPausesAndSavesAsAPreset() throws Exception {
        QingtingServer server = new QingtingServer();
        AlbumService.baseUrl = server.url();
        TokenManager.saveToken(new AccessTokenInfo());
        SpeakerStub speaker = SpeakerStub.start();
        PageHost host = new PageHost();
        RadioMenuFragment menu = host.show(new RadioMenuFragment());
        PageHost.click(menu.listView, 3); // live radio, 2 categories, then the channel "Morning Stories"
        AlbumDetailFragment album = (AlbumDetailFragment) host.current();
        // The first page holds 50 tracks. One load-more adds 10 more, for 60. The next load-more
        // finds nothing and only shows a toast.
        assertEquals(50, album.getAlbumAdapter().getCount());
        RefreshLoadMoreListener pull = new RefreshLoadMoreListener(album);
        pull.onLoadMore(album.refreshLayout);
        PageHost.idle();
        assertEquals(60, album.getAlbumAdapter().getCount());
        pull.onLoadMore(album.refreshLayout);
        PageHost.idle();
        assertEquals("No more results", ShadowToast.getTextOfLatestToast());
        // Position 2 is the third track, so the speaker gets the title ending in #3, with the
        // channel name as its album.
        album.getAlbumAdapter().getView(2, null, album.listView).performClick();
        assertEquals("Morning Stories #3", speaker.track().title);
        assertEquals("Morning Stories", speaker.track().album);
        // The play button toggles: the first click pauses the speaker and the second click resumes
        // it.
        album.playView.performClick();
        assertEquals("PAUSED_PLAYBACK", speaker.transportState);
        album.playView.performClick();
        assertEquals("PLAYING", speaker.transportState);
        album.presetView.performClick();
        PageHost.idle();
        // Choosing slot 2 stores the channel name joined to a source suffix in that slot.
        PageHost.choosePreset(2);
        assertEquals("Morning Stories_#~qingting", speaker.presets.get(2).a);
        server.stop();
    }

    @Test
    public void anAlbumPageMadeAgainShowsOneHeaderAndItsTracksOnce() throws Exception {
        QingtingServer server = new QingtingServer();
        AlbumService.baseUrl = server.url();
        TokenManager.saveToken(new AccessTokenInfo());
        SpeakerStub.start();
        PageHost host = new PageHost();
        PageHost.click(host.show(new RadioMenuFragment()).listView, 3);
        AlbumDetailFragment album = (AlbumDetailFragment) host.current();
        // Rebuilding the view must keep one list header and the 50 loaded tracks. Adding a second
        // header, or appending the tracks again to reach 100, fails here.
        PageHost.recreateView(album);
        assertEquals(1, album.listView.getHeaderViewsCount());
        assertEquals(50, album.getAlbumAdapter().getCount());
        server.stop();
    }
}
