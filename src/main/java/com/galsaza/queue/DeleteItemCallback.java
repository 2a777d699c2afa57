/*
 * Adapts a delete-item action to a MessageCallback, passing failure through and reporting every
 * success as "Delete Success" without reading the invocation.
 */
package com.galsaza.queue;

import org.teleal.cling.model.a.d;

final class DeleteItemCallback
    implements ActionCallback
{

    final MessageCallback listener;

    DeleteItemCallback(MessageCallback messageCallback)
    {
        listener = messageCallback;
    }

    @Override
    public final void onFailure()
    {
        listener.onFailure();
    }

    @Override
    public final void onSuccess(d invocation)
    {
        listener.onSuccess("Delete Success");
    }
}
