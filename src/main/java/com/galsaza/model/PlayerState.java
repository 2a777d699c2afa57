/*
 * Mirrors one device's playback state: volume, mute, channel, play status and mode, progress,
 * source, battery, track metadata and slave list. It turns each change into Android broadcasts
 * carrying the device UUID. Reports arrive through the update and set methods, which compare
 * against the stored value and broadcast only on change. The variants ending in 2 or 3 either skip
 * the DelayedTimer check that the plain setter makes, or call arm() on that timer first.
 * sendUpdateBroadcast fires only for the app's current device, while sendDragBroadcast fires for
 * any device that has a UUID. updateSlaves also reconciles SlaveRegistry and DeviceStore.
 */
package com.galsaza.model;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.data.LocalTrackSaver;
import com.galsaza.data.metadata.MetadataParser;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.model.source.SourceCodes;
import com.galsaza.queue.DeviceStore;
import com.galsaza.queue.SlaveRegistry;
import com.galsaza.queue.timer.DelayedTimer;
import com.galsaza.view.pagesmsccontent.ContentPageState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.c.a.a.b.c;
import org.teleal.cling.support.c.a.e.b;
import org.teleal.cling.support.c.a.e.d;

public final class PlayerState implements Serializable {
    /**
     * Holds the last slave-list JSON text seen; updateSlaves does nothing when the same text
     * arrives again.
     */
    private String slaveJson = "";
    /**
     * Holds the last metadata text; updateMetadata reparses only when the text differs.
     */
    private String metadataJson = "";
    private String deviceUuid = "";
    private int playMode = 0;
    private int volume = 1;
    private long trackPosition;
    private long tickTime;
    /**
     * updateMetadata stores the parsed track's playUri here; setAlbumCover writes it directly.
     */
    private String albumCover = "";
    private String muteState = "0";
    private String albumArtUrl = "";
    private int batteryLevel = 0;
    private int channel = 0;
    private String playStatus = "STOPPED";
    /**
     * The track shown for this device. updateMetadata usually updates it in place with copyFrom,
     * replacing the object only for AlbumInfoEx results.
     */
    public AlbumInfo albumInfo = new AlbumInfo();

    public AlbumInfo pendingAlbumInfo = new AlbumInfo();

    /**
     * Holds the reported track source text. setTrackSource and updateTrackSource map it through
     * SourceCodes.codeOf into DeviceSession's current player mode.
     */
    private String trackSource = "SONGLIST-LOCAL";
    private String sourceType = "";
    private int firmwareVersion = 0;
    private int charging = 0;

    public PlayerState() {
    }

    /**
     * Which method uses which timer: setVolume checks volumeTimer. setTickTime checks
     * progressTimer, setTickTime3 arms it and updateMetadata cancels it. setPlayStatus checks
     * playStatusTimer and setPlayStatus2 arms it. setPlayMode checks playModeTimer.
     */
    public DelayedTimer volumeTimer = new DelayedTimer(15000);
    public DelayedTimer seekTimer = new DelayedTimer(6000);
    public DelayedTimer statusTimer = new DelayedTimer(6000);
    public DelayedTimer playStatusTimer = new DelayedTimer(1500);
    public DelayedTimer playModeTimer = new DelayedTimer(1500);
    public DelayedTimer progressTimer = new DelayedTimer(6000);

    /**
     * Checked by setTickTime2, together with progressTimer not running.
     */
    public DelayedTimer tickTimer = new DelayedTimer(1000);

    /**
     * setTrackSource sets this to 1, and updateTrackSource puts it back to 0 when it consumes the
     * flag. While it is 1, the equal-source resync in updateTrackSource is also skipped.
     */
    private AtomicInteger sourceSwitchCount = new AtomicInteger();

    /**
     * Runs only when the metadata text changes. The parser is chosen by sourceType: "Douban" uses
     * c.a, b.e sources use MetadataParser, b.m sources use d.b, and all others use d.a. Failures
     * in c.a or d.a are printed and leave nothing parsed.
     */
    public void updateMetadata(String metadata) {
        if (!this.metadataJson.equals(metadata)) {
            progressTimer.cancel();
            Log.v("#WIIMU_LOGGER#", "重置 ProgressDelayedTimer");
            this.metadataJson = metadata;

            AlbumInfo parsedAlbumInfo = null;

            if(this.sourceType.equals("Douban") ) {
                try {
                    parsedAlbumInfo = c.a(metadata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            else if(b.e(this.sourceType)) {
                parsedAlbumInfo = MetadataParser.parse(metadata);
            }else if(b.m(this.sourceType)){
                parsedAlbumInfo = d.b(metadata);
            } else {
                try {
                    parsedAlbumInfo = d.a(metadata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (parsedAlbumInfo != null) {
                Log.v("UpdateUI 2", "update metadata parse  albumInfo ok ");
                // Change detection uses the plain concatenation of title and artist. So "AB" with
                // "" and "A" with "B" look the same and send no cover broadcast.
                String oldTitle = albumInfo.title + albumInfo.artist;
                String newTitle = parsedAlbumInfo.title + parsedAlbumInfo.artist;
                if (this.albumInfo != null) {
                    // An AlbumInfoEx result replaces the stored object. A plain stored object is
                    // swapped for a new AlbumInfoEx holding the copied base fields plus the three
                    // extra fields. A stored AlbumInfoEx is replaced by the parsed object itself.
                    // A plain result is copied into the existing object, which keeps its identity.
                    if (parsedAlbumInfo instanceof AlbumInfoEx) {
                        if (!(this.albumInfo instanceof  AlbumInfoEx)) {
                            AlbumInfoEx albumInfoEx = new AlbumInfoEx();
                            albumInfoEx.copyFrom(parsedAlbumInfo);
                            albumInfoEx.extraNumber = ((AlbumInfoEx)parsedAlbumInfo).extraNumber;
                            albumInfoEx.extraText = ((AlbumInfoEx)parsedAlbumInfo).extraText;
                            albumInfoEx.extraFlag = ((AlbumInfoEx)parsedAlbumInfo).extraFlag;
                            this.albumInfo = albumInfoEx;
                            // sourceType is stamped after copying, so the track carries the
                            // player's current source rather than the value copied from the parse
                            // result.
                            this.albumInfo.sourceType = this.sourceType;
                        } else {
                            this.albumInfo = parsedAlbumInfo;
                            this.albumInfo.sourceType = this.sourceType;
                        }
                    } else {
                        this.albumInfo.copyFrom(parsedAlbumInfo);
                        this.albumInfo.sourceType = this.sourceType;
                    }
                }

                /*
                 * 更新Cover
                 */
                String playUrl = parsedAlbumInfo.playUri;
                // albumCover receives the play URI. The cover broadcast below depends only on the
                // title and artist check.
                if (!albumCover.equals(playUrl)) {
                    albumCover = playUrl;
                }

                /*
                 * 更新Album Cover
                 */
                String artUrl = parsedAlbumInfo.albumArtUri;
                if (!albumArtUrl.equals(artUrl)) {
                    albumArtUrl = artUrl;
                }

                if (!oldTitle.equals(newTitle)) {
                    sendUpdateBroadcast("album cover update ");
                }
            }

            // Uses the stored track, not the parse result, so when parsing failed the previous
            // track is checked for saving again.
            AlbumInfo localInfo = albumInfo;

            if (localInfo.playUri.trim().length() > 0) {
                String sourceType = localInfo.sourceType;
                // The non-short-circuit | evaluates both b.b and b.e. The track is saved through
                // LocalTrackSaver when either holds and playUri is non-blank.
                if (b.b(sourceType) | b.e(sourceType)) {
                    LocalTrackSaver tracksAdd = new LocalTrackSaver();
                    tracksAdd.save(localInfo);
                    Log.v("UpdateUI 3", "update metadata parse over ,保存本地或者天天动听的音乐 " + sourceType);
                }
            }


            // Both broadcasts fire on every metadata change, whether or not parsing succeeded.
            sendDragBroadcast(" update drag albumInfo");
            sendUpdateBroadcast("album info update ");
        }
    }

    /**
     * Runs only for new slave JSON text. The "slaves" count decides whether "slave_list" is read
     * at all. A count of 0 yields an empty reported list, so every known slave of this device ends
     * up removed.
     */
    public void updateSlaves(String newslaveJson) {
        if (!this.slaveJson.equals(newslaveJson)) {
            // The text is stored before parsing, so text that fails to parse is not retried until
            // different text arrives.
            this.slaveJson = newslaveJson;
            try {
                JSONObject json = new JSONObject(newslaveJson);
                int numSlaves = json.getInt("slaves");
                List<DeviceItem2> newslaves = new ArrayList<DeviceItem2>();
                List<DeviceItem2> addslaves = new ArrayList<DeviceItem2>();
                if (numSlaves > 0) {
                    JSONArray jsonArray = json.getJSONArray("slave_list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DeviceItem2 slave = DeviceItem2.fromJson(jsonArray.getJSONObject(i));

                        // Each reported slave records this device's uuid as its router.
                        slave.router = this.deviceUuid;
                        newslaves.add(slave);
                    }
                }
                // 重新加载slave
                SlaveRegistry.getInstance().reload();
                /*
                 * 将本设备现有的全部slave查出，存入"oldSlaves"
                 */
                List<DeviceItem2> oldslaves = SlaveRegistry.getInstance().getSlaves(this.deviceUuid);

                // Every known slave starts out stale, and a match in the loop below clears the
                // mark.
                for (int i = 0; i < oldslaves.size(); i++) {
                    oldslaves.get(i).stale = 1;
                }


                boolean saveRequired = false;

                for (int i = 0; i < newslaves.size(); i++) {
                    DeviceItem2 slave = newslaves.get(i);

                    boolean isNew = true;
                    for (int j = 0; j < oldslaves.size(); j++) {
                        DeviceItem2 dev = oldslaves.get(j);
                        if (dev.uuid.equals(slave.uuid)) {
                            dev.maskFlag = slave.maskFlag;

                            // Unless skipSlaveSync is set, the DeviceStore copy of the slave takes
                            // the new mask and router. A mask change there sets saveRequired.
                            if (!WAApplication.instance.skipSlaveSync) {
                                DeviceItem2 loadedDev = DeviceStore.getInstance().findDevice(dev.uuid);
                                if (loadedDev != null) {
                                    if (!loadedDev.maskFlag.equals(dev.maskFlag)) {
                                        loadedDev.maskFlag = dev.maskFlag;
                                        saveRequired = true;
                                    }

                                    loadedDev.router = dev.router;
                                }
                            }


                            // The known slave's own player takes the reported channel, volume and
                            // mute. Channel and mute broadcast here, but only if that slave is the
                            // current device. Volume goes through setVolume and is subject to its
                            // timer.
                            PlayerState player = dev.player;
                            int channel = slave.player.channel;
                            if (player.channel != channel) {
                                player.channel = channel;
                                player.sendUpdateBroadcast("channel update ");
                                player.sendDragBroadcast(" update drag channel ");
                            }

                            player.setVolume(slave.player.volume);

                            String newMute = slave.player.muteState;
                            if (!player.muteState.equals(newMute)) {
                                player.muteState = newMute;
                                player.sendUpdateBroadcast("mute update ");
                            }


                            dev.stale = 0;
                            isNew = false;

                            // Two broadcasts carry the slave's uuid, first " update drag  all" and
                            // then " update drag cover".
                            final String routerUuid = dev.uuid;
                            if (routerUuid != null && routerUuid.length() != 0) {
                                //发广播 send broadcast
                                Intent intent = new Intent();
                                intent.setAction(" update drag  all");


                                Log.v("vfrag", "updateSlaveDragUI=" + routerUuid);
                                intent.putExtra("DeviceUUID", routerUuid);
                                WAApplication.instance.sendBroadcast(intent);
                                if (routerUuid != null && routerUuid.length() != 0) {
                                    //发广播 send broadcast
                                    Intent coverIntent = new Intent();
                                    coverIntent.setAction(" update drag cover");

                                    Log.v("vfrag", "updateSlaveDragUI=" + routerUuid);
                                    coverIntent.putExtra("DeviceUUID", routerUuid);
                                    WAApplication.instance.sendBroadcast(coverIntent);
                                }

                            }

                            // Only the first known slave with a matching uuid is updated.
                            break;
                        }
                    }

                    // Slaves not already known are registered and announced with "slave_add". A
                    // slave whose uuid is null or empty is registered but not announced.
                    if (isNew) {

                        SlaveRegistry.getInstance().addSlave(slave.uuid, slave);
                        addslaves.add(slave);

                        final String uuid = slave.uuid;
                        if (uuid != null && uuid.length() != 0) {
                            // send broadcast
                            Intent intent = new Intent();
                            intent.setAction("slave_add");
                            intent.putExtra("DeviceUUID", uuid);
                            WAApplication.instance.sendBroadcast(intent);
                        }
                    }
                }

                // Slaves still marked stale were missing from the report. Each one is removed, and
                // announced with "slave_rm" when it has a uuid.
                for (int i = 0; i < oldslaves.size(); i++) {
                    DeviceItem2 remSlave = oldslaves.get(i);
                    if (remSlave.stale == 1) {
                        Log.d("slaveConfig", " isChecking ...devinfoExt remove #1" + remSlave.ssid + ",uuid==>" + remSlave.uuid);
                        SlaveRegistry.getInstance().removeSlave(remSlave.uuid);

                        final String uuid = remSlave.uuid;
                        if (uuid != null && uuid.length() != 0) {
                            //发广播 send broadcast
                            Intent intent = new Intent();
                            intent.setAction("slave_rm");
                            intent.putExtra("DeviceUUID", uuid);
                            WAApplication.instance.sendBroadcast(intent);
                        }
                    }
                }
                // The registry is saved even when nothing changed.
                SlaveRegistry.getInstance().save();

                // A mask change in DeviceStore is announced as "slave_add" carrying this master
                // device's uuid.
                if (saveRequired && this.deviceUuid.length() != 0) {
                    //发广播 send broadcast
                    Intent intent = new Intent();
                    intent.setAction("slave_add");
                    intent.putExtra("DeviceUUID", this.deviceUuid);
                    WAApplication.instance.sendBroadcast(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no pending local switch, a differing report is stored and broadcast. For the current
     * device it is also mapped through SourceCodes.codeOf, applied with setPlayMode2 and followed
     * by a session refresh. A repeated report instead resyncs the play mode when it disagrees, but
     * only with nothing pending and only for the current device.
     */
    public void updateTrackSource(String newTrackSource) {
        if (!this.trackSource.equals(newTrackSource)) {
            // a source set locally via setTrackSource swallows the next differing report once
            final int switchCount = sourceSwitchCount.get();
            if (switchCount == 1) {
                sourceSwitchCount.set(0);
            } else {
                this.trackSource = newTrackSource;
                sendUpdateBroadcast("tracksource update ");

                DeviceItem2 localCurrent = WAApplication.instance.currentDevice;
                if (localCurrent != null) {
                    if ((this.deviceUuid.length() != 0)
                            && (this.deviceUuid.equals(localCurrent.uuid))) {
                        int trackSourceCode = SourceCodes.codeOf(newTrackSource);

                        DeviceSession.getInstance().getCurrentPlayer().setPlayMode2(trackSourceCode);
                        DeviceSession.getInstance().refreshSession();
                    }
                }
            }
        } else if ((this.sourceSwitchCount.get() == 0)
                && (isCurrentDevice())) {
            int trackSourceCode = SourceCodes.codeOf(newTrackSource);
            if (trackSourceCode != DeviceSession.getInstance().getCurrentPlayer().getPlayMode()) {
                DeviceSession.getInstance().getCurrentPlayer()
                        .setPlayMode2(trackSourceCode);
                DeviceSession.getInstance().refreshSession();
            }
        }
    }

    /**
     * True only when this player has a non-empty uuid equal to the app's current device uuid.
     */
    private boolean isCurrentDevice() {

        DeviceItem2 localCurrent = WAApplication.instance.currentDevice;
        if (localCurrent != null) {
            if ((this.deviceUuid.length() != 0)
                    && (this.deviceUuid.equals(localCurrent.uuid))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends nothing for any device other than the current one.
     */
    private void sendUpdateBroadcast(String newUpdate) {
        if (isCurrentDevice()) {
            // send broadcast
            Intent intent = new Intent();
            intent.setAction(newUpdate);
            intent.putExtra("DeviceUUID", this.deviceUuid);
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    /**
     * Only four actions pass unchanged: " update drag volume", " update drag version", "update
     * drag  battery" and " update drag albumInfo". Any other, such as "play status update", goes
     * out as " update drag  all". The strings must match exactly, spaces included.
     */
    private void sendDragBroadcast(String newUpdate) {
        if (this.deviceUuid.length() != 0) {
            Intent intent = new Intent();
            if (newUpdate.equals(" update drag volume") || newUpdate.equals(" update drag version")
                    || newUpdate.equals("update drag  battery") || newUpdate.equals(" update drag albumInfo")) {
                intent.setAction(newUpdate);
            } else {
                intent.setAction(" update drag  all");
            }
            intent.putExtra("DeviceUUID", this.deviceUuid);
            WAApplication.instance.sendBroadcast(intent);
        }
    }

    public int getBatteryLevel() {
        return this.batteryLevel;
    }

    /**
     * Applies the value only while playModeTimer.isReady(); setPlayMode2 applies it
     * unconditionally.
     */
    public void setPlayMode(int newMode) {
        if (playModeTimer.isReady()) {
            if (playMode != newMode) {
                playMode = newMode;
                sendUpdateBroadcast("play mode update ");
            }
        }
    }

    /**
     * Levels of 100 or more clamp to 100, so 120 gives 100. A level of 0 is stored but charging
     * keeps its previous value, and negative levels are stored as given. The battery broadcast is
     * skipped only when level and charging are both 0.
     */
    public void setBattery(int charging, int newBatteryLevel) {
        if (newBatteryLevel != 0) {
            this.charging = charging;
            if (newBatteryLevel >= 100) {
                this.batteryLevel = 100;
            } else {
                this.batteryLevel = newBatteryLevel;
            }
        } else if (newBatteryLevel == 0) {
            this.batteryLevel = newBatteryLevel;
        }

        if (!(this.batteryLevel == 0 && this.charging == 0)) {
            sendDragBroadcast("update drag  battery");
        }
    }

    /**
     * Broadcasts as a total time change, and only when the value differs.
     */
    public void setTrackPosition(long trackPosition) {
        if (this.trackPosition != trackPosition) {
            this.trackPosition = trackPosition;
            sendUpdateBroadcast("total time update ");
        }
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public int getCharging() {
        return charging;
    }

    public void setPlayMode2(int newMode) {
        if (this.playMode != newMode) {
            this.playMode = newMode;
            sendUpdateBroadcast("play mode update ");
        }
    }

    /**
     * Applies a reported tick only while progressTimer is ready. While ContentPageState.tickPaused
     * is set the value is still stored, but no broadcast is sent.
     */
    public synchronized void setTickTime(long newTime) {
        if (progressTimer.isReady()) {
            if (this.tickTime != newTime) {
                this.tickTime = newTime;
                if (!ContentPageState.tickPaused) {
                    sendUpdateBroadcast("tick time update ");
                }
            }
        }
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Applies a reported volume only while volumeTimer.isReady(). setVolume2 applies it
     * unconditionally and sends both broadcasts on change.
     */
    public synchronized void setVolume(int newVolume) {
        if (volumeTimer.isReady()) {
            if (this.volume != newVolume) {
                this.volume = newVolume;
                sendUpdateBroadcast("volume update ");

                if (volumeTimer.isReady()) {
                    sendDragBroadcast(" update drag volume");
                }
            }
        }
    }

    /**
     * Applies a tick only when progressTimer is not running and tickTimer is ready.
     */
    public synchronized void setTickTime2(long newTime) {
        if (!progressTimer.isRunning()) {
            if (this.tickTimer.isReady()) {
                if (this.tickTime != newTime) {
                    this.tickTime = newTime;
                    sendUpdateBroadcast("tick time update ");
                }
            }
        }
    }

    /**
     * Stores the cover without broadcasting.
     */
    public void setAlbumCover(String newCover) {
        if (!this.albumCover.equals(newCover)) {
            this.albumCover = newCover;
        }
    }

    public long getTrackPosition() {
        return this.trackPosition;
    }

    public synchronized void setVolume2(int newVolume) {
        if (this.volume != newVolume) {
            this.volume = newVolume;
            sendUpdateBroadcast("volume update ");
            sendDragBroadcast(" update drag volume");
        }
    }

    /**
     * Arms progressTimer on every call before applying the value, then broadcasts only on change.
     */
    public synchronized void setTickTime3(long newTime) {
        progressTimer.arm();
        if (this.tickTime != newTime) {
            this.tickTime = newTime;
            sendUpdateBroadcast("tick time update ");
        }
    }

    public long getTickTime() {
        return this.tickTime;
    }

    /**
     * Stores the version and sends the version drag broadcast even when the value is unchanged.
     */
    public void setFirmwareVersion(int newVersion) {
        this.firmwareVersion = newVersion;

        sendDragBroadcast(" update drag version");
    }

    /**
     * Applies the status only while playStatusTimer.isReady(). On change it sends both broadcasts,
     * the drag one going out as " update drag  all", and asks DeviceSession to refresh the play
     * status.
     */
    public void setPlayStatus(String newStatus) {
        if (playStatusTimer.isReady()) {
            if (!this.playStatus.equals(newStatus)) {
                this.playStatus = newStatus;
                sendUpdateBroadcast("play status update");
                sendDragBroadcast("play status update");

                DeviceSession.getInstance().refreshPlayStatus();
            }
        }
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setChannel(int newChannel) {
        if (this.channel != newChannel) {
            this.channel = newChannel;
            sendUpdateBroadcast("channel update ");
            sendDragBroadcast(" update drag channel ");
        }
    }

    /**
     * Arms playStatusTimer on every call, even when nothing changes, then applies the status the
     * same way setPlayStatus does.
     */
    public void setPlayStatus2(String newStatus) {
        playStatusTimer.arm();
        if (!this.playStatus.equals(newStatus)) {
            this.playStatus = newStatus;
            sendUpdateBroadcast("play status update");
            sendDragBroadcast("play status update");

            DeviceSession.getInstance().refreshPlayStatus();
        }
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Mute is kept as text and compared exactly, so "0" and "false" count as different values.
     */
    public void setMute(String newMute) {
        if (!this.muteState.equals(newMute)) {
            this.muteState = newMute;
            sendUpdateBroadcast("mute update ");
        }
    }

    public String getAlbumCover() {
        return this.albumCover;
    }

    public int getChannel() {
        return this.channel;
    }

    /**
     * Sets the pending flag read by updateTrackSource. It then sets DeviceSession's current player
     * mode through the timer-gated setPlayMode, whereas updateTrackSource uses setPlayMode2.
     */
    public void setTrackSource(String newTrackSource) {
        sourceSwitchCount.set(1);

        this.trackSource = newTrackSource;
        int trackSourceCode = SourceCodes.codeOf(newTrackSource);

        DeviceSession.getInstance().getCurrentPlayer().setPlayMode(trackSourceCode);

        sendUpdateBroadcast("tracksource update ");
    }

    public String getPlayStatus() {
        return this.playStatus;
    }

    /**
     * albumInfo.sourceType is overwritten on every call; the field itself and the broadcast change
     * only when the type differs.
     */
    public void setSourceType(String newType) {
        String oldType = this.sourceType;
        albumInfo.sourceType = newType;

        if (!oldType.equals(newType)) {
            this.sourceType = newType;
            sendUpdateBroadcast("tracksource update ");
        }
    }

    public String getTrackSource() {
        return this.trackSource;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    /**
     * Both "PLAYING" and "PAUSED_PLAYBACK" count as playing; any other status, or null, does not.
     */
    public boolean isPlaying() {
        return this.playStatus == null ? false : (this.playStatus.equals("PLAYING") || this.playStatus.equals("PAUSED_PLAYBACK"));
    }
}
