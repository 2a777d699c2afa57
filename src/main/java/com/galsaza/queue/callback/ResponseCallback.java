/*
 * Receives an action's outcome: a map of named results on success, or the thrown error on failure.
 */
package com.galsaza.queue.callback;

import java.util.Map;

/**
 * Result of a device action: its output arguments by name, or the error.
 */
public interface ResponseCallback
{
    void onSuccess(Map map);

    void onFailure(Throwable throwable);
}
