// Stand-in for Cling's SubscriptionCallback (org.teleal.cling.controlpoint.d), vendor-trimmed:
// a() failed, a(b) events missed, b(b) event received, c(b) established, d(b) ended.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.b.b;
import org.teleal.cling.model.meta.Service;

public abstract class d {
    public final Service service;

    protected d(Service service) {
        this.service = service;
    }

    protected abstract void a();

    protected abstract void a(b sub);

    protected abstract void b(b sub);

    protected abstract void c(b sub);

    protected abstract void d(b sub);

    public final void failed() {
        a();
    }

    public final void received(b sub) {
        b(sub);
    }

    public final void established(b sub) {
        c(sub);
    }

    public final void ended(b sub) {
        d(sub);
    }
}
