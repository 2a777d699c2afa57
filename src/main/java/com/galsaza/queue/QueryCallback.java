/*
 * Receives the parsed current queue from browseCurrentQueue, or the action or parse error.
 */
package com.galsaza.queue;

import org.teleal.cling.support.c.a.a.a.c;

/**
 * Result of a current-queue query.
 */
public interface QueryCallback
{
    void onFailure(Throwable throwable);

    void onSuccess(c queue);
}
