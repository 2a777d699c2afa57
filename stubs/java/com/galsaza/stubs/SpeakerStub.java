// Stand-in for the networked speaker (a UPnP media renderer with the vendor's PlayQueue and
// AlarmClock services). One in-process device, registered with the stand-in control point; it
// answers the actions AlarmService sends from its own state and sends the GENA LastChange events
// the app's three subscriptions parse. No audio: "playing" only moves its state.
// Its identity, status JSON, TF/USB library, download tasks, Tidal account and Douban/Pandora
// stations come from stubs/data/speaker.json.
package com.galsaza.stubs;

import com.galsaza.model.AlbumInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.a.d;
import org.teleal.cling.model.a.d.ActionException;
import org.teleal.cling.model.c_2;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.support.c.a.a.a.c;
import org.teleal.cling.support.c.a.e.e;

public class SpeakerStub extends Device {
    public static String dataFile = "stubs/data/speaker.json";

    final JSONObject data;
    public String transportState = "STOPPED";
    public final Map<String, c> queues = new LinkedHashMap<>();
    public String currentQueue = "";
    /** One-based index in the current queue. */
    public int index = 0;
    public long position = 0;
    public int volume = 30;
    public String mute = "0";
    public int loopMode = 0;
    public String trackSource = "SONGLIST-NETWORK";
    public int internet = 0;
    public List<org.teleal.cling.support.c.a.b.b> presets = new ArrayList<>();
    public final Map<String, String> alarms = new HashMap<>();
    public final JSONArray library;
    public final JSONArray tasks;
    public final JSONArray downloads;
    boolean tidalLoggedIn = false;

    public SpeakerStub(JSONObject data) {
        super(data.optString("uuid"), data.optString("name"), data.optString("ip"),
                "AVTransport", "RenderingControl", "PlayQueue", "AlarmClock");
        this.data = data;
        library = data.optJSONArray("library");
        tasks = data.optJSONArray("tasks");
        downloads = data.optJSONArray("downloads");
        for (int i = 0; i < data.optInt("presetSlots"); i++) {
            presets.add(new org.teleal.cling.support.c.a.b.b());
        }
    }

    /** Reads the data file and registers the speaker with the control point. */
    public static SpeakerStub start() throws Exception {
        String text = new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8);
        SpeakerStub speaker = new SpeakerStub(new JSONObject(text));
        ControlPoint.register(speaker);
        return speaker;
    }

    public AlbumInfo track() {
        c queue = queues.get(currentQueue);
        return queue == null || index < 1 || index > queue.a.size() ? null : queue.a.get(index - 1);
    }

    private static String event(String... pairs) {
        StringBuilder sb = new StringBuilder("<Event><InstanceID val=\"0\">");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            sb.append('<').append(pairs[i]).append(" val=\"").append(e.a(pairs[i + 1])).append("\"/>");
        }
        return sb.append("</InstanceID></Event>").toString();
    }

    /** Full AVTransport change: track, its metadata (escaped once more, as the speaker sends it), state. */
    String trackEvent() {
        AlbumInfo t = track();
        if (t == null) {
            return event("TransportState", transportState);
        }
        c queue = queues.get(currentQueue);
        return event("TransportState", transportState, "CurrentTrackDuration", c_2.a(t.duration / 1000),
                "CurrentTrackMetaData", e.a(org.teleal.cling.support.c.a.e.d.a(t, true)),
                "PlaybackStorageMedium", queue.b, "TrackSource", e.a(trackSource));
    }

    @Override
    protected String lastChange(String serviceType) {
        if (serviceType.equals("AVTransport")) {
            return trackEvent();
        } else if (serviceType.equals("RenderingControl")) {
            return event("Volume", "" + volume, "Mute", mute);
        }
        return event("CurretPlayListName", currentQueue, "LoopMpde", "" + loopMode, "CurrentIndex", "" + index);
    }

    void playAt(String name, int at) throws ActionException {
        c queue = queues.get(name);
        if (queue == null || queue.a.isEmpty()) {
            throw new ActionException(800, "no such queue " + name);
        }
        currentQueue = name;
        index = Math.max(1, Math.min(at, queue.a.size()));
        position = 0;
        transportState = "PLAYING";
        fire("AVTransport", trackEvent());
        fire("PlayQueue", event("CurretPlayListName", name, "CurrentIndex", "" + index));
    }

    /** Next/previous: loop mode 1 repeats the track, otherwise the queue wraps around. */
    void step(int by) throws ActionException {
        c queue = queues.get(currentQueue);
        if (queue == null) {
            throw new ActionException(701, "transition not available");
        }
        int size = queue.a.size();
        playAt(currentQueue, loopMode == 1 ? index : (index - 1 + by + size) % size + 1);
    }

    c parseQueue(d inv) throws ActionException {
        try {
            return c.a(inv.in("QueueContext"));
        } catch (Exception ex) {
            throw new ActionException(402, "invalid QueueContext");
        }
    }

    /** A <PlayList> without tracks whose SearchUrl is local://{browse}: that page of the library. */
    void localTracks(c queue) throws org.json.JSONException {
        JSONObject q = new JSONObject(queue.searchUrl.substring(8));
        String type = q.optString("MediaType");
        JSONArray lib = "DOWNLOAD".equals(q.optString("ObjectID")) ? downloads : library;
        List<AlbumInfo> rows = new ArrayList<>();
        for (int i = 0; i < lib.length(); i++) {
            JSONObject song = lib.optJSONObject(i);
            if (type.equals("TotalMusic") || song.optString(type.toLowerCase()).equals(q.optString("Filter"))) {
                rows.add(song(song));
            }
        }
        int page = q.optInt("Page", 1);
        queue.a.addAll(rows.subList(Math.min(rows.size(), page * 50 - 50), Math.min(rows.size(), page * 50)));
    }

    static AlbumInfo song(JSONObject song) {
        AlbumInfo t = new AlbumInfo();
        t.title = song.optString("title");
        t.artist = song.optString("artist");
        t.album = song.optString("album");
        t.playUri = song.optString("url");
        t.duration = song.optLong("duration", 1) * 1000;
        return t;
    }

    /** Douban FM / Pandora: the account's station (data's "radio" by source) becomes a queue of that name and plays. */
    void playRadio(d inv) throws ActionException {
        String source = inv.in("Source");
        JSONObject station = data.optJSONObject("radio").optJSONObject(source);
        if (station == null) {
            throw new ActionException(802, "no " + source + " station");
        }
        c queue = new c();
        queue.name = source;
        queue.b = source;
        queue.radio = true;
        JSONArray songs = station.optJSONArray("tracks");
        for (int i = 0; i < songs.length(); i++) {
            queue.a.add(song(songs.optJSONObject(i)));
        }
        queues.put(source, queue);
        playAt(source, 1);
        inv.out("Result", station.optString("name"));
    }

    String queueName(String name) {
        return name.equals("CurrentQueue") ? currentQueue : name;
    }

    @Override
    public synchronized void invoke(d inv) throws ActionException {
        String a = inv.action;
        if (a.equals("Play")) {
            if (track() == null) {
                throw new ActionException(701, "nothing to play");
            }
            transportState = "PLAYING";
            fire("AVTransport", event("TransportState", transportState));
        } else if (a.equals("Pause")) {
            transportState = "PAUSED_PLAYBACK";
            fire("AVTransport", event("TransportState", transportState));
        } else if (a.equals("Next") || a.equals("Previous")) {
            step(a.equals("Next") ? 1 : -1);
        } else if (a.equals("Seek")) {
            AlbumInfo t = track();
            long target = c_2.c(inv.in("Target"));
            if (t == null || target * 1000 > t.duration) {
                throw new ActionException(711, "illegal seek target");
            }
            position = target;
            fire("AVTransport", event("TransportState", transportState, "A_ARG_TYPE_SeekTarget", inv.in("Target")));
        } else if (a.equals("GetInfoEx")) {
            JSONObject online = data.optJSONObject("statusOnline");
            try {
                JSONObject status = new JSONObject(data.optJSONObject("status").toString());
                for (Iterator<String> keys = online.keys(); internet == 1 && keys.hasNext(); ) {
                    String key = keys.next();
                    status.put(key, online.get(key));
                }
                status.put("internet", "" + internet);
                inv.out("Status", status.toString());
            } catch (Exception ex) {
                throw new ActionException(501, ex.toString());
            }
        } else if (a.equals("SetVolume")) {
            volume = Integer.parseInt(inv.in("DesiredVolume"));
            fire("RenderingControl", event("Volume", "" + volume, "Mute", mute));
        } else if (a.equals("SetPlaybackMode")) {
            trackSource = inv.in("Mode").toUpperCase();
            fire("AVTransport", trackEvent());
        } else if (a.equals("SetQueueLoopMode")) {
            loopMode = Integer.parseInt(inv.in("LoopMode"));
            fire("PlayQueue", event("LoopMpde", "" + loopMode));
        } else if (a.equals("CreateQueue")) {
            c queue = parseQueue(inv);
            if (queue.a.isEmpty() && queue.searchUrl.startsWith("local://")) {
                try {
                    localTracks(queue);
                } catch (org.json.JSONException ex) {
                    throw new ActionException(402, "invalid SearchUrl");
                }
            }
            queues.put(queue.name, queue);
        } else if (a.equals("AppendQueue")) {
            c queue = parseQueue(inv);
            if (queues.containsKey(queue.name)) {
                queues.get(queue.name).a.addAll(queue.a);
            } else {
                queues.put(queue.name, queue);
            }
        } else if (a.equals("InsertTracksInQueue")) {
            c queue = queues.get(currentQueue);
            if (queue == null) {
                throw new ActionException(800, "no current queue");
            }
            int at = Math.min(Integer.parseInt(inv.in("CurrentIndex")) - 1 + Integer.parseInt(inv.in("Offset")), queue.a.size());
            queue.a.addAll(Math.max(at, 0), parseQueue(inv).a);
        } else if (a.equals("PlayQueueWithIndex")) {
            playAt(inv.in("QueueName"), Integer.parseInt(inv.in("Index")));
        } else if (a.equals("PlayRadio")) {
            playRadio(inv);
        } else if (a.equals("DeleteQueue")) {
            queues.remove(inv.in("QueueName"));
        } else if (a.equals("BrowseQueue")) {
            String name = queueName(inv.in("QueueName"));
            c queue = queues.get(name);
            if (queue == null) {
                throw new ActionException(800, "no such queue " + name);
            }
            int start = inv.in("StartIndex") == null ? 0 : Integer.parseInt(inv.in("StartIndex"));
            int count = inv.in("RequestedCount") == null ? queue.a.size() : Integer.parseInt(inv.in("RequestedCount"));
            List<AlbumInfo> part = queue.a.subList(Math.min(start, queue.a.size()), Math.min(start + count, queue.a.size()));
            inv.out("QueueContext", org.teleal.cling.support.c.a.m.a(name, queue.b, queue.searchUrl, queue.radio, part));
        } else if (a.equals("GetQueueIndex")) {
            inv.out("CurrentIndex", "" + index);
        } else if (a.equals("GetKeyMapping")) {
            inv.out("QueueContext", org.teleal.cling.support.c.a.b.c.b(presets));
        } else if (a.equals("SetKeyMapping")) {
            try {
                presets = org.teleal.cling.support.c.a.b.c.a(inv.in("QueueContext"));
            } catch (Exception ex) {
                throw new ActionException(402, "invalid key mapping");
            }
            inv.out("Result", "OK");
        } else if (a.equals("SetAlarm")) {
            Matcher m = Pattern.compile("<Name>(.*?)</Name>").matcher(inv.in("AlarmContext"));
            if (!m.find()) {
                throw new ActionException(402, "alarm without name");
            }
            alarms.put(e.b(m.group(1)), inv.in("AlarmContext"));
        } else if (a.equals("GetAlarm")) {
            if (!alarms.containsKey(inv.in("AlarmName"))) {
                throw new ActionException(802, "no such alarm");
            }
            inv.out("AlarmContext", alarms.get(inv.in("AlarmName")));
        } else if (a.equals("GetAlarmList")) {
            StringBuilder list = new StringBuilder("<AlarmList>");
            int n = 0;
            for (String alarm : alarms.values()) {
                n++;
                list.append("<Item").append(n).append(">").append(alarm).append("</Item").append(n).append(">");
            }
            inv.out("AlarmList", list.append("</AlarmList>").toString());
        } else if (a.equals("SetDeviceName") || a.equals("SetLanguage") || a.equals("SetSecurity")) {
            try {
                JSONObject status = data.getJSONObject("status");
                if (a.equals("SetDeviceName")) {
                    status.put("DeviceName", inv.in("Name"));
                } else if (a.equals("SetLanguage")) {
                    status.put("language", inv.in("Language"));
                } else {
                    status.put("securemode", inv.in("Auth").equals("OPEN") ? "0" : "1");
                    status.put("psk", inv.in("Password"));
                }
            } catch (Exception ex) {
                throw new ActionException(501, ex.toString());
            }
        } else if (!library(inv) && !tidal(inv)) {
            throw new ActionException(401, "Invalid Action " + a);
        }
    }

    private static String item(JSONObject o, int trackCount) {
        return "<Item><Id>" + e.a(o.optString("id")) + "</Id><Title>" + e.a(o.optString("title")) + "</Title><Artist>"
                + e.a(o.optString("artist")) + "</Artist><Album>" + e.a(o.optString("album")) + "</Album><AlbumArtURI>"
                + e.a(o.optString("albumArtUri")) + "</AlbumArtURI><URL>" + e.a(o.optString("url")) + "</URL><TrackCount>"
                + trackCount + "</TrackCount></Item>";
    }

    /** TF/USB library (or the downloaded songs, source DOWNLOAD): songs (optionally of one album or artist), albums, artists; pages of 50 from 1. */
    boolean library(d inv) throws ActionException {
        String a = inv.action;
        JSONArray lib = "DOWNLOAD".equals(inv.in("Source")) ? downloads : library;
        if (a.equals("BrowseLibrary")) {
            String type = inv.in("MediaType");
            String filter = inv.in("Filter");
            String key = type.equals("TotalAlbum") ? "album" : type.equals("TotalArtist") ? "artist" : null;
            Map<String, Integer> groups = new LinkedHashMap<>();
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < lib.length(); i++) {
                JSONObject song = lib.optJSONObject(i);
                if (key != null) {
                    groups.merge(song.optString(key), 1, Integer::sum);
                } else if (type.equals("TotalMusic") || song.optString(type.toLowerCase()).equals(filter)) {
                    rows.add(item(song, 1));
                }
            }
            for (Map.Entry<String, Integer> g : groups.entrySet()) {
                rows.add(item(new JSONObject(Map.of(key, g.getKey())), g.getValue()));
            }
            int page = Integer.parseInt(inv.in("Page"));
            StringBuilder sb = new StringBuilder("<Result><TotalPages>" + ((rows.size() + 49) / 50) + "</TotalPages><List>");
            for (int i = page * 50 - 50; i < Math.min(rows.size(), page * 50); i++) {
                sb.append(rows.get(i));
            }
            inv.out("Result", sb.append("</List></Result>").toString());
        } else if (a.equals("GetLibraryStatus")) {
            inv.out("Result", "<TFCard><TotalMusic>" + library.length() + "</TotalMusic></TFCard>");
        } else if (a.equals("BrowseTaskList")) {
            StringBuilder sb = new StringBuilder("<Result><List>");
            for (int i = 0; i < tasks.length(); i++) {
                sb.append(item(tasks.optJSONObject(i), 1));
            }
            inv.out("TaskContext", sb.append("</List></Result>").toString());
        } else if (a.equals("DeleteTask")) {
            int i = Integer.parseInt(inv.in("Index"));
            if (i < 0 || i >= tasks.length()) {
                throw new ActionException(803, "no such task");
            }
            tasks.remove(i);
        } else if (a.equals("DeleteLibraryItem")) {
            for (int i = lib.length() - 1; i >= 0; i--) {
                if (lib.optJSONObject(i).optString("id").equals(inv.in("Id"))) {
                    lib.remove(i);
                    return true;
                }
            }
            throw new ActionException(804, "no such item");
        } else {
            return false;
        }
        return true;
    }

    /** The speaker's Tidal account: its replies are Tidal's JSON, or {"msg":"not login"}. */
    boolean tidal(d inv) {
        JSONObject tidal = data.optJSONObject("tidal");
        String a = inv.action;
        String notLogin = "{\"msg\":\"not login\"}";
        if (a.equals("UserLogin")) {
            tidalLoggedIn = tidal.optString("username").equals(inv.in("UserName"))
                    && tidal.optString("password").equals(inv.in("Password"));
            inv.out("Result", tidalLoggedIn ? tidal.optJSONObject("session").toString() : "{\"msg\":\"login failed\"}");
        } else if (a.equals("UserLogout")) {
            tidalLoggedIn = false;
            inv.out("Result", notLogin);
        } else if (a.equals("GetUserInfo")) {
            inv.out("Result", tidalLoggedIn ? tidal.optJSONObject("profile").toString() : notLogin);
        } else if (a.equals("GetUserFavorites")) {
            JSONObject list = tidal.optJSONObject("favorites").optJSONObject(inv.in("Type"));
            inv.out("Result", !tidalLoggedIn ? notLogin : list == null ? "{\"totalNumberOfItems\":0,\"items\":[]}" : list.toString());
        } else {
            return false;
        }
        return true;
    }
}
