/*
 * Receives a result string on success, or a failure that carries no cause.
 */
package com.galsaza.queue;

public interface MessageCallback
{

    public abstract void onFailure();

    public abstract void onSuccess(String message);
}
