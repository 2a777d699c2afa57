// Stand-in for Cling's ControlPoint and its registry: devices registered in this process are
// found by uuid; action invocations go to the device, GENA subscriptions to its services.
package org.teleal.cling.controlpoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.teleal.cling.model.a.d.ActionException;
import org.teleal.cling.model.meta.Device;

public final class ControlPoint {
    private static final List<Device> devices = new CopyOnWriteArrayList<>();
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Registry listener: told of every device that is (or already was) registered. */
    public interface Listener {
        void deviceAdded(Device device);
    }

    public interface Result {
        void success(org.teleal.cling.model.a.d invocation);

        void failure(org.teleal.cling.model.a.d invocation, Throwable error);
    }

    private ControlPoint() {
    }

    public static void register(Device device) {
        remove(device.uuid);
        devices.add(device);
        for (Listener l : listeners) {
            l.deviceAdded(device);
        }
    }

    /**
     * Replays every registered device to the new listener, unlike Cling's registry, whose
     * addListener only adds the listener for later changes.
     */
    public static void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        for (Device dev : devices) {
            listener.deviceAdded(dev);
        }
    }

    public static void remove(String uuid) {
        for (Device dev : devices) {
            if (dev.uuid.equals(uuid)) {
                devices.remove(dev);
            }
        }
    }

    public static Device find(String uuid) {
        for (Device dev : devices) {
            if (dev.uuid.equals(uuid)) {
                return dev;
            }
        }
        return null;
    }

    /** Runs the invocation on its device; a device that is gone or a UPnP error is a failure. */
    public static void execute(org.teleal.cling.model.a.d invocation, Result result) {
        // Runs on the calling thread, so success or failure is called before execute returns,
        // while Cling's control point submits the callback to its executor and returns a Future.
        Device dev = invocation.service == null ? null : find(invocation.service.device.uuid);
        if (dev == null) {
            result.failure(invocation, new ActionException(714, "device not reachable"));
            return;
        }
        if (!dev.answering) {
            return;
        }
        try {
            dev.invoke(invocation);
        } catch (ActionException e) {
            result.failure(invocation, e);
            return;
        } catch (RuntimeException e) {
            result.failure(invocation, new ActionException(501, "action failed: " + e));
            return;
        }
        result.success(invocation);
    }

    public static void subscribe(d callback) {
        Device dev = callback.service == null ? null : find(callback.service.device.uuid);
        if (dev == null) {
            callback.failed();
        } else {
            dev.subscribe(callback);
        }
    }

    public static void unsubscribe(d callback) {
        Device dev = callback.service == null ? null : find(callback.service.device.uuid);
        if (dev != null) {
            dev.unsubscribe(callback);
        }
    }
}
