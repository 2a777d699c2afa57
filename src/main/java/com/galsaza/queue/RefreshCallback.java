/*
 * After a successful response, resets the device player's tick time to 0 when the owner has a
 * device item, then calls AlarmService.notifyQueueChanged; failures are ignored.
 */
package com.galsaza.queue;

import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

final class RefreshCallback
    implements ResponseCallback
{

    final AlarmService owner;

    RefreshCallback(AlarmService provider)
    {
        owner = provider;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
    }

    @Override
    public final void onSuccess(Map map)
    {
        if (owner.deviceItem != null)
        {
            owner.deviceItem.player.setTickTime3(0L);
        }
        AlarmService.notifyQueueChanged();
    }
}
