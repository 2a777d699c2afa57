/*
 * Forwards a browsed current queue unchanged to another QueryCallback, but replaces any failure
 * cause with a fixed "Browse Current Queue Failed." exception.
 */
package com.galsaza.queue;

import org.teleal.cling.support.c.a.a.a.c;

final class BrowseQueueCallback
    implements QueryCallback
{

    final QueryCallback delegate;

    BrowseQueueCallback(QueryCallback queryCallback)
    {
        delegate = queryCallback;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        delegate.onFailure(new Exception("Browse Current Queue Failed."));
    }

    @Override
    public final void onSuccess(c queue)
    {
        delegate.onSuccess(queue);
    }
}
