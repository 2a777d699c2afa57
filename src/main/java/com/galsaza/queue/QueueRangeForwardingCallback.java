/*
 * Forwards both outcomes to the wrapped callback. Unlike the other forwarding wrappers it makes no
 * null check, so a null callback makes either outcome throw NullPointerException.
 */
package com.galsaza.queue;

import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

/**
 * Passes results and failures through unchanged; callback must not be null.
 */
final class QueueRangeForwardingCallback
    implements ResponseCallback
{

    final ResponseCallback callback;

    QueueRangeForwardingCallback(ResponseCallback responseCallback)
    {
        callback = responseCallback;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        callback.onFailure(throwable);
    }

    @Override
    public final void onSuccess(Map map)
    {
        callback.onSuccess(map);
    }
}
