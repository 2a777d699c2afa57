/*
 * Clears WAApplication.instance.replaceQueuePending once replaceQueue succeeds, so later
 * ReplaceQueueCallback calls skip the write-back; a failure leaves the flag set.
 */
package com.galsaza.queue;

import com.galsaza.app.WAApplication;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

final class ReplaceQueueResultCallback
    implements ResponseCallback
{

    final ReplaceQueueCallback parent;

    ReplaceQueueResultCallback(ReplaceQueueCallback replaceQueueCallback)
    {
        parent = replaceQueueCallback;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
    }

    @Override
    public final void onSuccess(Map map)
    {
        WAApplication.instance.replaceQueuePending = false;
    }
}
