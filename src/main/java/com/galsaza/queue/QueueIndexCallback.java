/*
 * Once the device reports its CurrentIndex, builds a "CurrentQueue" context holding only track and
 * passes it with that index to insertQueueTracks, which reports to the same callback. A failed
 * index query reaches that callback as a fixed "GetQueueIndex Failed." exception.
 */
package com.galsaza.queue;

import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.Map;

final class QueueIndexCallback
    implements ResponseCallback
{

    final ResponseCallback callback;
    final int index = 1;
    final AlarmService provider;
    final boolean radioMode = false;
    final AlbumInfo track;

    QueueIndexCallback(AlarmService provider, AlbumInfo track, ResponseCallback responseCallback)
    {
        this.provider = provider;
        this.track = track;
        callback = responseCallback;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        callback.onFailure(new Exception("GetQueueIndex Failed."));
    }

    @Override
    public final void onSuccess(Map map)
    {
        // Throws if CurrentIndex is absent or not numeric, and then nothing is inserted.
        int currentIndex = Integer.parseInt(map.get("CurrentIndex").toString());
        provider.insertQueueTracks(org.teleal.cling.support.c.a.m.a("CurrentQueue", "", "", radioMode, track), currentIndex, index, callback);
    }
}
