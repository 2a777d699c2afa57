/*
 * Holds slave speaker models keyed by uuid and saves the whole map as one Base64 string of a
 * Java-serialized LinkedHashMap. reload() replaces memory from preferences and save() writes
 * memory back, so addSlave and removeSlave changes are lost unless save() follows. getSlaves
 * filters by router uuid, and refreshSlaves hands a master's event JSON to that master's player,
 * found through DeviceStore. All map methods lock the instance.
 */
package com.galsaza.queue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The slave speakers of each master (by router uuid), kept serialized in preferences
 * "slave_registry".
 */
public final class SlaveRegistry
{
    private static final SlaveRegistry INSTANCE = new SlaveRegistry();
    private final Map<String, DeviceItem2> slaves = new LinkedHashMap<>();

    public static SlaveRegistry getInstance()
    {
        return INSTANCE;
    }

    private SharedPreferences prefs()
    {
        return WAApplication.instance.getSharedPreferences("slave_registry", Context.MODE_PRIVATE);
    }

    public synchronized void reload()
    {
        // The map is cleared first, so a missing or unreadable saved value leaves the registry
        // empty rather than keeping old entries.
        slaves.clear();
        String saved = prefs().getString("slaves", null);
        if (saved != null)
        {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT))))
            {
                // Unchecked cast: the stored object must be the String-to-DeviceItem2 map save()
                // writes; any read failure is only printed.
                slaves.putAll((Map<String, DeviceItem2>) in.readObject());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public synchronized void save()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            // A LinkedHashMap copy is serialized, which matches what reload() reads back.
            out.writeObject(new LinkedHashMap<>(slaves));
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            // After a write error nothing is stored, so the previous saved value stays.
            return;
        }
        // apply() writes to preferences asynchronously; reload() decodes this Base64.DEFAULT text.
        prefs().edit().putString("slaves", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }

    public synchronized List<DeviceItem2> getSlaves(String routerUuid)
    {
        List<DeviceItem2> list = new ArrayList<>();
        for (DeviceItem2 s : slaves.values())
        {
            // Every slave's router must be non-null or this throws; results follow insertion
            // order.
            if (s.router.equals(routerUuid))
            {
                list.add(s);
            }
        }
        return list;
    }

    public synchronized void addSlave(String uuid, DeviceItem2 slave)
    {
        slaves.put(uuid, slave);
    }

    public synchronized void removeSlave(String uuid)
    {
        slaves.remove(uuid);
    }

    /**
     * A master's slave list changed (event value: its list JSON, {"slaves":N,"slave_list":[...]}
     * with the master's "uuid"): the master's player reconciles it with this registry.
     */
    public void refreshSlaves(String slaveJson)
    {
        // Not synchronized, since it reads no registry state, only DeviceStore, which locks
        // itself; malformed JSON or an error from the player is caught and printed.
        try
        {
            DeviceItem2 master = DeviceStore.getInstance().findDevice(new JSONObject(slaveJson).optString("uuid"));
            // When no known device has that uuid, the event is dropped.
            if (master != null)
            {
                master.player.updateSlaves(slaveJson);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
