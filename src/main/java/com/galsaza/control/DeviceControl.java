/*
 * Sends input-switch commands to a speaker through the service wrapper that DlnaServiceManager
 * holds for the speaker's uuid.
 */
package com.galsaza.control;

import com.galsaza.model.DeviceItem2;
import com.galsaza.queue.AlarmService;
import com.galsaza.queue.DlnaServiceManager;

/** Commands sent to a speaker through its service wrapper. */
public final class DeviceControl {

    private DeviceControl() {
    }

    /** Switches the speaker's input: "line-in", "bluetooth", "udisk" or "optical". */
    public static void switchPlayMode(DeviceItem2 device, String mode) {
        AlarmService provider = DlnaServiceManager.getInstance().getProvider(device.uuid);
        // A speaker without a wrapper gets no command, and the call returns without any error.
        if (provider != null) {
            provider.switchInput(mode);
        }
    }
}
