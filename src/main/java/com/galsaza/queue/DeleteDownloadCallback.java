/*
 * Adapts a delete-download action to a MessageCallback: failure passes straight through, and every
 * success is reported with one fixed message, whatever the invocation holds.
 */
package com.galsaza.queue;

import org.teleal.cling.model.a.d;

final class DeleteDownloadCallback
    implements ActionCallback
{

    final MessageCallback listener;

    DeleteDownloadCallback(MessageCallback messageCallback)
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
        listener.onSuccess("Delete Download Task Success.");
    }
}
