/*
 * Passes a browsed current queue on to the caller first, then may write it back to the device.
 * Each track is tagged with the queue's source. When b.b(source) holds and
 * WAApplication.instance.replaceQueuePending is set, the uris are resolved through StationUtil and
 * the rebuilt context is sent with replaceQueue. ReplaceQueueResultCallback clears the pending
 * flag once that call succeeds.
 */
package com.galsaza.queue;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.StationUtil;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.c.a.a.a.c;
import org.teleal.cling.support.c.a.e.b;

final class ReplaceQueueCallback
    implements QueryCallback
{

    final QueryCallback delegate;
    final boolean radioMode = false;
    final AlarmService provider;

    ReplaceQueueCallback(QueryCallback queryCallback, AlarmService provider)
    {
        delegate = queryCallback;
        this.provider = provider;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        if (delegate != null)
        {
            delegate.onFailure(throwable);
        }
    }

    @Override
    public final void onSuccess(c queue)
    {
        if (delegate != null)
        {
            delegate.onSuccess(queue);
        }
        // An empty queue.a ends the work here, after the caller has already been told.
        if (queue.a.size() > 0)
        {
            String source = queue.b;
            List<AlbumInfo> tracks = new ArrayList<>();
            for (int i = 0; i < queue.a.size(); i++)
            {
                AlbumInfo track = queue.a.get(i);
                // The AlbumInfo objects are the same ones held in queue.a, so the caller that
                // received queue above also sees the new sourceType.
                track.sourceType = source;
                tracks.add(track);
            }
            // the device queue is written back once with resolved uris
            if (b.b(source) && WAApplication.instance.replaceQueuePending)
            {
                List<AlbumInfo> resolved = StationUtil.resolveUris(tracks);
                // The context uses source as both queue name and source name, an empty search url
                // and radio mode false.
                String context = org.teleal.cling.support.c.a.m.a(source, source, "", radioMode, resolved);
                if (provider == null)
                {
                    delegate.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue provider is null."));
                }
                else
                {
                    provider.replaceQueue(context, new ReplaceQueueResultCallback(this));
                }
            }
        }
    }
}
