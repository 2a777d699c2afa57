/*
 * Receives PlayQueue events for one speaker. Each event is parsed into a map, the loop mode is
 * written straight into the speaker's player model, and at most one change (playlist name or
 * current index) goes to DeviceSession. The other callbacks only log or do nothing, so nothing
 * here renews a lost or failed subscription.
 */
package com.galsaza.queue;

import android.util.Log;

import com.galsaza.model.DeviceChangeEvent;
import com.galsaza.model.DeviceChangeType;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.queue.service.parser.UpnpEventParser;

import java.util.Map;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

/**
 * Unlike the other subscriptions, this one keeps no fail count and ignores missed events and
 * failure.
 */
final class PlayQueueSubscription extends org.teleal.cling.controlpoint.d {
    final AlarmService alarmService;

    PlayQueueSubscription(AlarmService alarmService, Service service) {
        super(service);
        this.alarmService = alarmService;
    }

    @Override
    protected final void b(b eventReceived) {
        // A null map drops the event.
        Map map = UpnpEventParser.parsePlayQueue(eventReceived);
        if (map != null) {
            if (this.alarmService.deviceItem != null) {
                String uuid = this.alarmService.deviceItem.uuid;
                // Only one change is sent per event. If both keys arrive, the CurrentIndex change
                // replaces the playlist-name change.
                DeviceChangeEvent change = null;

                String value;
                // Keys are matched exactly as the parser spells them.
                if (map.containsKey("CurretPlayListName")) {
                    value = (String) map.get("CurretPlayListName");
                    change = new DeviceChangeEvent(uuid, DeviceChangeType.CurretPlayListName, value);
                }

                if (map.containsKey("LoopMpde") && this.alarmService.deviceItem != null) {
                    value = (String) map.get("LoopMpde");
                    // A non-numeric loop mode throws out of the handler, so a CurrentIndex change
                    // in the same event is not sent.
                    int loopMode = Integer.parseInt(value);
                    // Set directly on the player, not through DeviceSession, so change listeners
                    // are not told of loop-mode changes here.
                    this.alarmService.deviceItem.player.setPlayMode(loopMode);
                }

                if (map.containsKey("CurrentIndex")) {
                    value = (String) map.get("CurrentIndex");
                    change = new DeviceChangeEvent(uuid, DeviceChangeType.CurrentIndex, value);
                }

                // An event carrying only LoopMpde leaves change null, so nothing is sent.
                if (change != null) {
                    DeviceSession.getInstance().notifyChange(change);
                }
            }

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

    }

    @Override
    protected final void a() {

    }
}
