/*
 * Looks up the AlarmService provider for one slave speaker by its uuid through DlnaServiceManager
 * and sets the given volume on it, one instance per slave.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.DeviceItem2;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.DlnaServiceManager;

/** Sends the master's new volume to one of its slaves. */
final class SlaveVolumeRunnable implements Runnable {
    final PlayControlFragment fragment;
    final DeviceItem2 master;
    final DeviceItem2 slave;
    /**
     * Sent to the provider as given, with no scaling or clamping here.
     */
    final int volume;

    SlaveVolumeRunnable(PlayControlFragment fragment, DeviceItem2 master, DeviceItem2 slave, int volume) {
        this.fragment = fragment;
        this.master = master;
        this.slave = slave;
        this.volume = volume;
    }

    @Override
    public void run() {
        AlarmService provider = DlnaServiceManager.getInstance().getProvider(slave.uuid);
        // A null provider for that uuid skips this slave silently, and nothing retries it.
        if (provider != null) {
            provider.setVolume(volume);
        }
    }
}
