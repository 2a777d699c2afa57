package com.galsaza.view.pagesmsccontent.albuminfo;

import static org.junit.Assert.assertEquals;

import com.galsaza.auth.AlbumService;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.stubs.QingtingServer;
import com.galsaza.stubs.SpeakerStub;
import com.galsaza.view.pagesmsccontent.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest {

    @Test
    public void anAlbumPagesInPlaysPausesAndSavesAsAPreset() throws Exception {
        QingtingServer server = new QingtingServer();
        AlbumService.baseUrl = server.url();
        SpeakerStub speaker = SpeakerStub.start();
        AlbumItem channel = new AlbumItem();
        channel.id = "205";
        channel.title = "Morning Stories";
        AlbumDetailFragment album = new AlbumDetailFragment();
        album.setAlbum(channel);
        new PageHost().show(album);
        assertEquals(50, album.getAlbumAdapter().getCount());
        new RefreshLoadMoreListener(album).b(album.refreshLayout);
        PageHost.idle();
        assertEquals(60, album.getAlbumAdapter().getCount());
        album.playView.performClick();
        assertEquals(60, speaker.queues.get("Morning Stories").a.size());
        assertEquals("PLAYING", speaker.transportState);
        album.playView.performClick();
        assertEquals("PAUSED_PLAYBACK", speaker.transportState);
        album.presetView.performClick();
        PageHost.idle();
        PageHost.choosePreset(2);
        assertEquals("Morning Stories_#~qingting", speaker.presets.get(2).a);
        server.stop();
    }
}
