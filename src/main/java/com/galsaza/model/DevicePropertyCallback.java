/*
 * Receives the response to a status request and copies its capability, stream, PLM and internet
 * values into the bound device's property. It then has DeviceSession refresh both the session and
 * the device. Failures are ignored.
 */
package com.galsaza.model;

import com.galsaza.model.session.DeviceSession;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

final class DevicePropertyCallback implements ResponseCallback {
    final DeviceProperty owner;
    final DeviceItem2 device;

    DevicePropertyCallback(DeviceProperty owner, DeviceItem2 device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final void onFailure(Throwable ctx) {
    }

    @Override
    public final void onSuccess(Map ctx) {
        // Responses without a "Status" entry are ignored. The entry's toString() text is parsed as
        // the status JSON.
        if (ctx.containsKey("Status")) {
            String status = ctx.get("Status").toString();
            DeviceProperty prop = DeviceProperty.fromJson(status);

            device.property.capabilityFlags = prop.capabilityFlags;
            device.property.streamCount = prop.streamCount;
            device.property.plmSupport = prop.plmSupport;
            // Assigns the field directly, so setInternetStatus does not run again and installs no
            // further callback.
            device.property.internetStatus = prop.internetStatus;

            DeviceSession.getInstance().refreshSession();
            DeviceSession.getInstance().refreshDevice();
        }
    }
}
