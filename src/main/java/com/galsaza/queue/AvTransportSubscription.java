/*
 * Turns each event delivered to this subscription into player updates on the AlarmService's
 * deviceItem. UpnpEventParser.parseAvTransport yields a map keyed by state-variable names, and the
 * handler picks one branch by which keys are present: a full update when track duration and
 * metadata both arrive, otherwise transport state with a seek target, with a duration, or alone.
 * Every received event resets avTransportFailCount to zero. A failure report raises that count and
 * asks the service to resubscribe.
 */
package com.galsaza.queue;

import android.util.Log;

import com.galsaza.queue.service.parser.UpnpEventParser;

import java.util.Map;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.c_2;
import org.teleal.cling.model.meta.Service;

/**
 * AVTransport事件订阅，用于更新播放介质、来源、歌曲信息、播放状态和时间
 */
final class AvTransportSubscription extends org.teleal.cling.controlpoint.d {
    /**
     * The owning service, which supplies deviceItem and the fail counter and is called back to
     * resubscribe.
     */
    final AlarmService alarmService;

    AvTransportSubscription(AlarmService alarmService, Service service) {
        super(service);
        this.alarmService = alarmService;
    }


    /**
     * Synchronized, so two calls on this subscription never update the player at the same time.
     */
    @Override
    protected final synchronized void b(b b1) {
        // Reset first, so the count reflects only the failures since the last event arrived.
        this.alarmService.avTransportFailCount = 0;
        Map map = UpnpEventParser.parseAvTransport(b1);
        // A null map skips all updates and the closing log.
        if (map != null) {
            try {
                // A full update needs both keys. For example, TransportState plus
                // CurrentTrackDuration without metadata falls through to the duration-only branch
                // below.
                if (map.containsKey("CurrentTrackDuration") && map.containsKey("CurrentTrackMetaData")) {
                    String medium = (String) map.get("PlaybackStorageMedium");
                    String state = (String) map.get("TransportState");
                    String source = (String) map.get("TrackSource");
                    String metaData = (String) map.get("CurrentTrackMetaData");
                    String durationText = (String) map.get("CurrentTrackDuration");
                    // Computed before the deviceItem check and outside the inner try. An exception
                    // here is swallowed by the outer catch, and none of the fields below are
                    // applied.
                    long dura = c_2.c(durationText);
                    try {
                        if (this.alarmService.deviceItem != null) {
                            // Each optional field is applied only when present, so an absent value
                            // causes no setter call.
                            if (medium != null) {
                                this.alarmService.deviceItem.player.setSourceType(medium);
                            }

                            if (source != null) {
                                this.alarmService.deviceItem.player.updateTrackSource(org.teleal.cling.support.c.a.e.e.b(source));
                            }

                            if (metaData != null) {
                                Log.v("#WIIMU_LOGGER#", " 播放状态和歌曲进度到来,请求更新 # 0");
                                // Metadata goes through e.b before updateMetadata, the same
                                // treatment the track source gets above.
                                String decodedMetaData = org.teleal.cling.support.c.a.e.e.b(metaData);
                                this.alarmService.deviceItem.player.updateMetadata(decodedMetaData);
                            }

                            this.alarmService.deviceItem.player.setPlayStatus(state);
                            this.alarmService.deviceItem.player.setTrackPosition(dura);
                            this.alarmService.deviceItem.player.setTrackPosition(dura);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (map.containsKey("TransportState")) {
                    String state;
                    // The seek target is checked before the duration, so an event carrying both,
                    // without metadata, sets the tick time and ignores the duration.
                    if (map.containsKey("A_ARG_TYPE_SeekTarget")) {
                        Log.v("#WIIMU_LOGGER#", " 播放状态和歌曲进度到来,请求更新 # 1");
                        state = (String) map.get("TransportState");
                        String seekTarget = (String) map.get("A_ARG_TYPE_SeekTarget");
                        long dura = c_2.c(seekTarget);
                        if (this.alarmService.deviceItem != null) {
                            this.alarmService.deviceItem.player.setPlayStatus(state);
                            this.alarmService.deviceItem.player.setTickTime(dura);
                        }
                    } else if (map.containsKey("CurrentTrackDuration")) {
                        Log.v("#WIIMU_LOGGER#", " 播放状态和歌曲进度到来,请求更新 # 2");
                        state = (String) map.get("TransportState");
                        String durationText = (String) map.get("CurrentTrackDuration");
                        long dura = c_2.c(durationText);
                        if (this.alarmService.deviceItem != null) {
                            this.alarmService.deviceItem.player.setPlayStatus(state);
                            Log.v("#WIIMU_LOGGER#", " 播放状态和歌曲进度到来,请求更新 # 2 ,to set total duration");
                            this.alarmService.deviceItem.player.setTrackPosition(dura);
                        }
                    } else {
                        Log.v("#WIIMU_LOGGER#", " 播放状态和歌曲进度到来,请求更新 # 3" + String.valueOf(map.containsKey("A_ARG_TYPE_SeekTarget")));
                        state = (String) map.get("TransportState");
                        if (this.alarmService.deviceItem != null) {
                            this.alarmService.deviceItem.player.setPlayStatus(state);
                        }
                    }
                } else if (map.containsKey("TransportState")) {
                    map.containsKey("A_ARG_TYPE_SeekTarget");
                }
            } catch (Exception ex) {
            }

            // Logged for every non-null map, including maps no branch handled and maps that ended
            // in an exception.
            Log.e("subscription", "\nAVTransport:Subscription:received---- parse end---");
        }


    }

    @Override
    protected final void c(b b1) {
        Log.e("subscription", "AVTransport:Subscription:established:" + b1.f());
    }

    @Override
    protected final void d(b b1) {

        Log.e("subscription", "AVTransport:Subscription:ended:" + b1.f());
    }

    @Override
    protected final void a(b b1) {
        Log.e("subscription", "AVTransport:Subscription:missed:" + b1.f());
    }

    /**
     * This path never clears the counter, so repeated failures keep raising it before each
     * resubscribe attempt.
     */
    @Override
    protected final void a() {
        Log.e("subscription", "AVTransport:Subscription:failed +" + String.valueOf(this.alarmService.deviceItem));
        this.alarmService.avTransportFailCount++;
        this.alarmService.resubscribeAvTransport();
    }
}
