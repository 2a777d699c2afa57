/*
 * Drives QueueManager and AlarmService against a SpeakerStub that the @Before method starts for
 * each test. The tests check both what the stub stored and the app's device model, which the
 * stub's events update. Callback results go into got and are checked right after the calls return,
 * so against the stub these calls run their callbacks before returning. Titles, the artist and the
 * play URLs contain &, < and >, so they have to come back intact through the speaker's XML.
 */
package com.galsaza.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.TrackWrapper;
import com.galsaza.model.library.ArtistData;
import com.galsaza.model.browse.AlbumEntry;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.stubs.SpeakerStub;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.a.d;
import org.teleal.cling.support.alarm.AlarmEnable;
import org.teleal.cling.support.alarm.AlarmInfo;
import org.teleal.cling.support.alarm.AlarmMethod;
import org.teleal.cling.support.alarm.AlarmParser;
import org.teleal.cling.support.c.a.a.a.c;

@RunWith(RobolectricTestRunner.class)
public class SpeakerJobsTest {
    SpeakerStub speaker;
    /**
     * JUnit creates a new test object for every test method, so each test starts with an empty
     * list.
     */
    final List<Object> got = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        speaker = SpeakerStub.start();
    }

    static AlbumInfo track(String title, long ms) {
        AlbumInfo t = new AlbumInfo();
        t.title = title;
        t.artist = "Ada <Lane>";
        t.playUri = "http://127.0.0.1/" + title.length() + ".mp3?a=1&b=2";
        t.duration = ms;
        return t;
    }

    void play() {
        // Index 1 makes Rock & Roll the starting track.
        List<AlbumInfo> tracks = Arrays.asList(track("One", 61000), track("Rock & Roll", 200000), track("Three", 90000));
        QueueManager.playTracks("Mix", "TuneIn", "", false, tracks, 1);
    }

    /**
     * Stores the whole map on success but only the message on failure, so tests can compare
     * failures as plain strings.
     */
    ResponseCallback recorder() {
        return new ResponseCallback() {
            public void onSuccess(Map map) { got.add(map); }
            public void onFailure(Throwable t) { got.add(t.getMessage()); }
        };
    }

    @Test
    public void connectsToSpeakerAtStart() {
        DeviceItem2 dev = WAApplication.instance.currentDevice;
        assertEquals("Living Room", dev.name);
        assertEquals(speaker.uuid, dev.uuid);
        assertEquals("HomeNet", dev.property.essidName);
    }

    @Test
    public void playTracksQueuesFromIndexAndEventUpdatesPlayer() {
        play();
        List<String> titles = new ArrayList<>();
        // The stored queue starts at the chosen index and wraps around: One, Rock & Roll, Three,
        // started at 1, becomes Rock & Roll, Three, One.
        for (AlbumInfo t : speaker.queues.get("Mix").a) {
            titles.add(t.title);
        }
        assertEquals(Arrays.asList("Rock & Roll", "Three", "One"), titles);
        assertEquals("http://127.0.0.1/11.mp3?a=1&b=2", speaker.track().playUri);
        DeviceItem2 dev = WAApplication.instance.currentDevice;
        assertEquals("Rock & Roll", dev.player.albumInfo.title);
        assertEquals("Ada <Lane>", dev.player.albumInfo.artist);
        assertEquals("PLAYING", dev.player.getPlayStatus());
        assertEquals(200, dev.player.getTrackPosition());
    }

    @Test
    public void controlsChangeSpeakerAndEventsComeBack() {
        play();
        AlarmService service = WAApplication.instance.getServiceProvider();
        DeviceItem2 dev = WAApplication.instance.currentDevice;
        // Each control returns only after the stub's event has updated dev.player, so the state
        // can be checked at once.
        service.pause();
        assertEquals("PAUSED_PLAYBACK", dev.player.getPlayStatus());
        service.play();
        service.next();
        assertEquals("Three", dev.player.albumInfo.title);
        // Two steps back from Three give Rock & Roll and then One, the last entry of the stored
        // queue.
        service.previous();
        service.previous();
        assertEquals("One", dev.player.albumInfo.title);
        service.seek(30);
        assertEquals(30, speaker.position);
        service.setPlayMode(1);
        assertEquals(1, dev.player.getPlayMode());
        // With play mode 1, next from One stays on One, so in this mode the current track repeats.
        service.next();
        assertEquals("One", dev.player.albumInfo.title);
        service.setVolume(55);
        assertEquals(55, dev.player.getVolume());
    }

    @Test
    public void browsesQueueAndPresetsAndInsertsAfterCurrent() {
        play();
        // Records the third stored title with queue.b; the assertion expects One and TuneIn.
        QueueManager.browseCurrentQueue(new QueryCallback() {
            public void onFailure(Throwable t) { got.add(t); }
            public void onSuccess(c queue) { got.add(queue.a.get(2).title + "/" + queue.b); }
        });
        QueueManager.queryQueueContext(new QueueCallback() {
            public void onFailure() { got.add("failed"); }
            public void onSuccess(List<org.teleal.cling.support.c.a.b.b> items) { got.add(items.size()); }
        });
        QueueManager.queryQueueIndex(track("Inserted", 1000), recorder());
        // got keeps the order of the calls: index 0 is the browse result, 1 is the count of
        // context items, and 2 is the map from the index query.
        assertEquals(Arrays.asList("One/TuneIn", 6), got.subList(0, 2));
        assertTrue(got.get(2) instanceof Map);
        // Inserted lands at position 1, right after Rock & Roll, the current track at position 0
        // of the stored queue.
        assertEquals("Inserted", speaker.queues.get("Mix").a.get(1).title);
    }

    @Test
    public void statusReadAgainWhenInternetComesUp() {
        DeviceItem2 dev = WAApplication.instance.currentDevice;
        // The flags read when the device connected; the later assertion shows that a second status
        // read replaced them.
        assertEquals(0x20000, dev.property.capabilityFlags);
        speaker.internet = 1;
        // The stub's flag is set first, because the status read this call triggers returns
        // whatever the stub holds at that moment.
        dev.property.setInternetStatus(1);
        assertEquals(0x28000, dev.property.capabilityFlags);
        assertEquals(0x7F, dev.property.streamCount);
        assertTrue(dev.property.isInternetConnected());
    }

    @Test
    public void failedActionsReachFailurePath() {
        QueueManager.browseCurrentQueue(new QueryCallback() {
            public void onFailure(Throwable t) { got.add(t.getMessage()); }
            public void onSuccess(c queue) { got.add(queue); }
        });
        // The browse above already failed while the device was still registered; removing the
        // device makes the index query fail too, and both failures come back as messages in call
        // order.
        ControlPoint.remove(speaker.uuid);
        QueueManager.queryQueueIndex(track("x", 1), recorder());
        assertEquals(Arrays.asList("Browse Current Queue Failed.", "GetQueueIndex Failed."), got);
    }

    @Test
    public void tracksThatAreAllUnavailableQueueNothing() throws Exception {
        // A track whose JSON marks it unavailable is skipped, and with no track left no queue is
        // created under the name at all.
        TrackWrapper gone = new TrackWrapper(new JSONObject("{\"title\":\"Gone\",\"unavailable\":true}"));
        QueueManager.setQueueFromTracks("Gone", "Tidal", "", Arrays.asList(gone), 0);
        assertFalse(speaker.queues.containsKey("Gone"));
    }

    @Test
    public void malformedLibraryStatusReachesFailurePath() throws Exception {
        // Registers a one-off stub built from the same data file that changes only the
        // GetLibraryStatus Result, putting TotalMusic closed by a TFCard tag, which does not
        // match.
        ControlPoint.register(new SpeakerStub(new JSONObject(new String(Files.readAllBytes(Paths.get(SpeakerStub.dataFile)), "UTF-8"))) {
            public synchronized void invoke(d inv) throws d.ActionException {
                super.invoke(inv);
                if (inv.action.equals("GetLibraryStatus")) {
                    inv.out("Result", "<TFCard><TotalMusic>3</TFCard>");
                }
            }
        });
        QueueManager.browseQueue(new MessageCallback() {
            public void onFailure() { got.add("failed"); }
            public void onSuccess(String message) { got.add(message); }
        });
        // The parse error reaches onFailure instead of throwing out of browseQueue.
        assertEquals(Arrays.asList("failed"), got);
    }

    @Test
    public void sleepTimerAlarmIsStoredAndReadBack() {
        AlarmInfo info = new AlarmInfo();
        // The name the sleep timer uses for its alarm, also checked in DeviceMenuTest.
        info.setName("定时关闭_queue_clock");
        info.setEnable(AlarmEnable.Disable);
        info.setTime(AlarmInfo.timeFromNow(600000));
        AlarmService service = WAApplication.instance.getServiceProvider();
        service.setAlarm(info, recorder());
        service.queryAlarm("定时关闭_queue_clock", recorder());
        // got.get(1) is the query's map, because setAlarm's callback filled index 0; its
        // AlarmContext holds the alarm XML that AlarmParser reads.
        AlarmInfo back = AlarmParser.parseAlarmInfo(((Map) got.get(1)).get("AlarmContext").toString());
        assertEquals(info.getTime(), back.getTime());
        assertEquals(AlarmEnable.Disable, back.getEnable());
        // Method was never set, yet it reads back as Stop, since Stop is the only AlarmMethod and
        // also fromValue's fallback.
        assertEquals(AlarmMethod.Stop, back.getMethod());
    }

    @Test
    public void libraryAlbumsAreGroupedWithPageCount() {
        // First Days:2:2:1 means the first album groups two tracks, the page holds two albums, and
        // there is one page in total.
        QueueManager.browseListPage("USBDISK", "BrowseMedia", "TotalAlbum", "", 1, new ListCallback() {
            public void onFailure() { got.add("failed"); }
            public void onSuccess(List<ArtistData> list, int totalPages) {
                AlbumEntry first = (AlbumEntry) list.get(0);
                got.add(first.albumName + ":" + first.trackCount + ":" + list.size() + ":" + totalPages);
            }
        });
        assertEquals(Arrays.asList("First Days:2:2:1"), got);
    }
}
