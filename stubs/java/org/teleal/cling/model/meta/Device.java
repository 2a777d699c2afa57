// Stand-in for Cling's remote device: a device that lives in this process. It answers action
// invocations (invoke) and sends GENA events (LastChange) to its subscribers.
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.controlpoint.d;
import org.teleal.cling.model.a.d.ActionException;

public abstract class Device {
    public final String uuid;
    public final String friendlyName;
    public final String ipAddress;
    private final Map<String, Service> services = new HashMap<>();
    private final List<d> subscribers = new ArrayList<>();
    private int eventSeq = 0;
    /** false: the device takes actions and never answers them (a speaker that hangs). */
    public boolean answering = true;

    protected Device(String uuid, String friendlyName, String ipAddress, String... serviceTypes) {
        this.uuid = uuid;
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        for (String type : serviceTypes) {
            services.put(type, new Service(this, type));
        }
    }

    public Service findService(String type) {
        return services.get(type);
    }

    /** Runs the named action; fills outputs; throws ActionException for a UPnP error. */
    public abstract void invoke(org.teleal.cling.model.a.d invocation) throws ActionException;

    /** Initial LastChange of a service, sent to a new subscriber. */
    protected abstract String lastChange(String serviceType);

    public synchronized void subscribe(d callback) {
        subscribers.add(callback);
        org.teleal.cling.model.b.b sub = new org.teleal.cling.model.b.b(callback.service, "uuid:sub-" + (++eventSeq));
        callback.established(sub);
        sub.set("LastChange", lastChange(callback.service.type));
        callback.received(sub);
    }

    public synchronized void unsubscribe(d callback) {
        if (subscribers.remove(callback)) {
            callback.ended(new org.teleal.cling.model.b.b(callback.service, "ended"));
        }
    }

    /** Sends a LastChange event of the given service to its subscribers. */
    protected void fire(String serviceType, String lastChange) {
        List<d> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (d cb : targets) {
            if (cb.service.type.equals(serviceType)) {
                org.teleal.cling.model.b.b sub = new org.teleal.cling.model.b.b(cb.service, "uuid:event-" + (++eventSeq));
                sub.set("LastChange", lastChange);
                cb.received(sub);
            }
        }
    }
}
