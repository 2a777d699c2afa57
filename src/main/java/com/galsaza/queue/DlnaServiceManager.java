/*
 * Turns each device the control point reports into app state. start() registers this listener;
 * deviceAdded then builds the model item and an AlarmService, stores both, picks the current
 * device, opens subscriptions and asks for status. Other code finds a speaker's service with
 * getProvider.
 */
package com.galsaza.queue;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.DeviceProperty;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.meta.Device;

/**
 * Follows the control point's registry: every speaker found gets a DeviceItem2 (in DeviceStore)
 * and an AlarmService with its subscriptions; the first one becomes the current device, and its
 * status is read into its properties.
 */
public final class DlnaServiceManager implements ControlPoint.Listener
{
    private static final DlnaServiceManager INSTANCE = new DlnaServiceManager();
    /**
     * AlarmService per device uuid, guarded by this object's lock, which getProvider and
     * deviceAdded both take.
     */
    private final Map<String, AlarmService> providers = new HashMap<>();

    public static DlnaServiceManager getInstance()
    {
        return INSTANCE;
    }

    public void start()
    {
        ControlPoint.addListener(this);
    }

    public synchronized AlarmService getProvider(String uuid)
    {
        return providers.get(uuid);
    }

    @Override
    public void deviceAdded(Device device)
    {
        final DeviceItem2 item = new DeviceItem2();
        item.uuid = device.uuid;
        item.name = device.friendlyName;
        item.ipAddress = device.ipAddress;
        // The player is given its speaker's uuid before the item is stored anywhere others can
        // reach it.
        item.player.setDeviceUuid(device.uuid);
        AlarmService service = new AlarmService(item, device);
        synchronized (this)
        {
            // A later add with the same uuid replaces the earlier service here.
            providers.put(device.uuid, service);
        }
        DeviceStore.getInstance().addDevice(item);
        // a speaker that announces itself again replaces the current device's entry
        if (WAApplication.instance.currentDevice == null || WAApplication.instance.currentDevice.uuid.equals(item.uuid))
        {
            WAApplication.instance.currentDevice = item;
        }
        // Subscriptions start before the status query, so the item's property stays unset until
        // the reply arrives.
        service.subscribe();
        service.setCallback(new ResponseCallback()
        {
            public void onSuccess(Map map)
            {
                // A reply without "Status" throws here and leaves property and ssid as they were;
                // ssid is copied from the parsed networkSsid.
                item.property = DeviceProperty.fromJson(map.get("Status").toString());
                item.ssid = item.property.networkSsid;
            }

            // A failed status query also leaves property and ssid unchanged.
            public void onFailure(Throwable throwable)
            {
            }
        });
    }
}
