/*
 * Callback for actions whose caller reads the raw invocation itself, as the library and task
 * browsing calls do.
 */
package com.galsaza.queue;

import org.teleal.cling.model.a.d;

/**
 * Result of a device action as the whole invocation; failure carries no detail.
 */
public interface ActionCallback
{
    void onFailure();

    void onSuccess(d invocation);
}
