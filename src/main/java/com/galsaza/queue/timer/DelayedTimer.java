/*
 * Holds a single deadline in wall-clock milliseconds. arm() sets it millis ahead, cancel() clears
 * it, and isRunning just compares the clock to it, so no thread or callback is involved.
 */
package com.galsaza.queue.timer;

/**
 * A hold-off window: arm() starts it; while it runs (isRunning) device reports are ignored, and
 * once it has run out (or was never armed or was cancelled) isReady() is true again.
 */
public class DelayedTimer implements java.io.Serializable
{
    private final int millis;
    /**
     * 0 means never armed or cancelled. Any time already past reads as not running.
     */
    private long until = 0L;

    public DelayedTimer(int millis)
    {
        this.millis = millis;
    }

    public synchronized void arm()
    {
        until = System.currentTimeMillis() + millis;
    }

    public synchronized void cancel()
    {
        until = 0L;
    }

    public synchronized boolean isRunning()
    {
        return System.currentTimeMillis() < until;
    }

    public boolean isReady()
    {
        return !isRunning();
    }
}
