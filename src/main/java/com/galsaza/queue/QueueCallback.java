/*
 * Receives the list of b items parsed from a queue context, or a failure without a cause.
 */
package com.galsaza.queue;

import java.util.List;

import org.teleal.cling.support.c.a.b.b;

public interface QueueCallback
{

    public abstract void onFailure();

    public abstract void onSuccess(List<b> items);
}
