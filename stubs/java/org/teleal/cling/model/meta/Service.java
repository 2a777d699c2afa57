// Stand-in for Cling's org.teleal.cling.model.meta.Service: one service (AVTransport,
// RenderingControl, PlayQueue, ...) of an in-process Device.
package org.teleal.cling.model.meta;

public class Service {
    public final Device device;
    public final String type;

    public Service(Device device, String type) {
        this.device = device;
        this.type = type;
    }

    @Override
    public String toString() {
        return device.uuid + "/" + type;
    }
}
