/*
 * Parses the "QueueContext" entry of a response map with c.a and hands the resulting list to a
 * QueueCallback; QueueManager.queryDeviceQueue uses it for a device's own provider. With a null
 * listener both outcomes do nothing.
 */
package com.galsaza.queue;

import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

import org.teleal.cling.support.c.a.b.c;

final class QueueContextCallback
    implements ResponseCallback
{

    final QueueCallback listener;

    QueueContextCallback(QueueCallback queueCallback)
    {
        listener = queueCallback;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        if (listener != null)
        {
            listener.onFailure();
        }
    }

    @Override
    public final void onSuccess(Map map)
    {
        if (listener != null)
        {
            try
            {
                listener.onSuccess(c.a(map.get("QueueContext").toString()));
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                if (listener != null)
                {
                    listener.onFailure();
                }
            }
        }
    }
}
