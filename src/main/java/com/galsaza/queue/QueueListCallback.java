/*
 * Turns the "QueueContext" entry of a response map into a list through c.a for a QueueCallback;
 * QueueManager.queryQueueContext uses it with the app-wide provider.
 */
package com.galsaza.queue;

import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

import org.teleal.cling.support.c.a.b.c;

final class QueueListCallback
    implements ResponseCallback
{

    final QueueCallback listener;

    QueueListCallback(QueueCallback queueCallback)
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
            // A missing key or a parse error throws inside this try, is printed, and reaches the
            // listener as onFailure; with a null listener nothing is reported at all.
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
