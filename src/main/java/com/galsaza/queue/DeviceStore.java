/*
 * Process-wide map from speaker uuid to its model: DlnaServiceManager adds entries and
 * SlaveRegistry looks masters up. Both methods lock the instance.
 */
package com.galsaza.queue;

import com.galsaza.model.DeviceItem2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The speakers this app knows, by uuid.
 */
public final class DeviceStore
{
    private static final DeviceStore INSTANCE = new DeviceStore();
    private final Map<String, DeviceItem2> devices = new LinkedHashMap<>();

    public static DeviceStore getInstance()
    {
        return INSTANCE;
    }

    public synchronized void addDevice(DeviceItem2 device)
    {
        // Adding the same uuid again replaces the item but keeps its first insertion position.
        devices.put(device.uuid, device);
    }

    public synchronized DeviceItem2 findDevice(String uuid)
    {
        return devices.get(uuid);
    }
}
