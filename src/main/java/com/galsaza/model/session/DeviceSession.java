/*
 * Holds the app-wide session as a single instance that pages observe. Two kinds of argument reach
 * observers: FragmentEvent, through post and the refresh methods, and DeviceChangeEvent, through
 * notifyChange, so an observer has to check which one it got. Every send calls setChanged first,
 * since Observable only notifies after that flag is set, and delivery happens on the calling
 * thread. requestMenuItems builds the menu from resources and filters it through sourceManager.
 */
package com.galsaza.model.session;

import com.galsaza.app.WAApplication;
import com.galsaza.CrazyBoa.R;
import com.galsaza.model.DeviceChangeEvent;
import com.galsaza.model.MenuItem;
import com.galsaza.model.PlayerState;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The session with the current device. Pages observe it and get a FragmentEvent (or a
 * DeviceChangeEvent) when the device, its sources or its play status change.
 */
public class DeviceSession extends Observable {

    private static final DeviceSession INSTANCE = new DeviceSession();

    public static DeviceSession getInstance() {
        return INSTANCE;
    }

    /** The session's own player: it keeps the track source's code, apart from the device's loop mode. */
    private final PlayerState player = new PlayerState();

    public PlayerState getCurrentPlayer() {
        return player;
    }

    public void post(FragmentEventType type, Object data) {
        setChanged();
        notifyObservers(new FragmentEvent(type, data));
    }

    /** The current device's state (its internet connection) changed. */
    public void refreshDevice() {
        post(FragmentEventType.TYPE_INTERNET_CHANGED, null);
    }

    /** The sources or the play mode of the session changed: the menu is sent again. */
    public void refreshSession() {
        requestMenuItems();
    }

    /** Sends the menu's sources and inputs to the observers as a TYPE_SUPPORT_MENU event. */
    public void requestMenuItems() {
        String[] keys = WAApplication.instance.getResources().getStringArray(R.array.menu_keys);
        String[] names = WAApplication.instance.getResources().getStringArray(R.array.menu_names);
        List<MenuItem> items = new ArrayList<MenuItem>();
        // keys and names are parallel arrays: names must have at least as many entries as keys,
        // and names[i] labels keys[i].
        for (int i = 0; i < keys.length; i++) {
            // A key that isn't in R.array.music_source_keys is never hidden, so such keys always
            // stay in the menu.
            if (sourceManager.isHidden(keys[i])) continue;
            items.add(new MenuItem(keys[i], names[i]));
        }
        post(FragmentEventType.TYPE_SUPPORT_MENU, items);
    }

    public void refreshPlayStatus() {
        post(FragmentEventType.TYPE_PLAY_STATUS, null);
    }

    public void notifyChange(DeviceChangeEvent change) {
        setChanged();
        notifyObservers(change);
    }

    /** The music sources the user chose for the menu. */
    public final com.galsaza.model.source.SourceManager sourceManager = new com.galsaza.model.source.SourceManager();
}
