/*
 * Applies each event delivered to this subscription to the owning service's device as one of four
 * kinds of change: volume, slave list, mask state or output channel.
 * UpnpEventParser.parseRenderingControl turns the event into a map, and the first key group
 * matched, in a fixed order, decides the single update made. Events reset renderingFailCount,
 * while a failure report increments it and calls resubscribeRenderingControl.
 */
package com.galsaza.queue;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem2;
import com.galsaza.queue.service.parser.UpnpEventParser;

import java.util.Map;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

/**
 * 用于监听设备的：
 * 音箱音量到来
 * 是否有从音箱到来
 * 某个从音箱被mask
 * 设备的播放通道
 */
final class RenderingControlSubscription extends org.teleal.cling.controlpoint.d {
    /**
     * Supplies deviceItem and the fail counter, and receives resubscribe requests.
     */
    final AlarmService alarmService;

    RenderingControlSubscription(AlarmService alarmService, Service service) {
        super(service);
        this.alarmService = alarmService;
    }

    @Override
    protected final void b(b event) {
        // Cleared on every event, parsed or not, so the count covers only failures since the last
        // delivery.
        this.alarmService.renderingFailCount = 0;
        Map map = UpnpEventParser.parseRenderingControl(event);
        if (map == null) {
            Log.v("#WIIMU_LOGGER#", "setDlnaCurrentVolume  ok ,eventReceived:: parse failure");
        } else {
            try {
                String value;
                // Order matters: an event with Mute and Volume is treated only as a volume change,
                // even if slave keys are also present.
                if (map.containsKey("Mute") && map.containsKey("Volume")) {
                    value = (String) map.get("Volume");
                    // Non-numeric text throws NumberFormatException, which the catch below
                    // handles, and the volume is left unset.
                    int volume = Integer.parseInt(value);
                    if (this.alarmService.deviceItem != null) {
                        this.alarmService.deviceItem.player.setVolume(volume);
                    }
                } else if (map.containsKey("slave_rm")) {
                    value = (String) map.get("slave_rm");
                    Log.w("slave_rm", "slave_rm:" + value);
                    // slave_rm and slave_add both pass their raw value to refreshSlaves; only an
                    // add also broadcasts.
                    WAApplication.instance.slaveManager.refreshSlaves(value);
                } else if (map.containsKey("slave_add")) {
                    value = (String) map.get("slave_add");
                    WAApplication.instance.slaveManager.refreshSlaves(value);

                    // Broadcasts only when the app's current device has this service's device
                    // uuid. A null deviceItem here throws and lands in the catch.
                    if (WAApplication.instance.currentDevice != null && WAApplication.instance.currentDevice.uuid.equals(alarmService.deviceItem.uuid)) {
                        WAApplication.instance.sendBroadcast(new Intent("device added"));
                    }

                } else if (map.containsKey("SlaveMask")) {

                    value = (String) map.get("SlaveMask");
                    // Mask state is tracked only for devices flagged as slave, on the DeviceStore
                    // entry with the same uuid.
                    if (this.alarmService.deviceItem != null && ((this.alarmService.deviceItem.slaveFlag.equals("slave")))) {
                        DeviceItem2 slave = DeviceStore.getInstance().findDevice((this.alarmService.deviceItem.uuid));
                        if (slave != null) {
                            // '0' means unmask; any other value, such as '1', means mask.
                            slave.maskFlag = (value.equals("0") ? "unmask" : "mask");
                        }
                    }
                } else if (map.containsKey("Channel")) {
                    value = (String) map.get("Channel");
                    if (this.alarmService.deviceItem != null) {
                        int channel;
                        // '0' maps to 0 and '1' maps to 1; anything else, such as '3', maps to 2.
                        if (value.equals("0")) {

                            channel = 0;
                        } else if (value.equals("1")) {
                            channel = 1;
                        } else {
                            channel = 2;
                        }

                        this.alarmService.deviceItem.player.setChannel(channel);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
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
        Log.e("subscription", "RenderingControl:Subscription:missed:" + b1.f());
    }

    /**
     * The counter goes up on each failure and is cleared only when an event arrives.
     */
    @Override
    protected final void a() {
        Log.e("subscription", "RenderingControl Subscription failed  :" + this.alarmService.deviceItem.ssid);
        this.alarmService.renderingFailCount++;
        this.alarmService.resubscribeRenderingControl();
    }

}
