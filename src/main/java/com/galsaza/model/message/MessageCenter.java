/*
 * A single instance created when the class loads. post sets the changed flag first, because
 * Observable.notifyObservers does nothing unless it is set, and the flag is cleared again after
 * notifying.
 */
package com.galsaza.model.message;

import java.util.Observable;

/** App-wide message hub: whatever is posted reaches every observer (on the poster's thread). */
public class MessageCenter extends Observable {
    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    public void post(Object data) {
        setChanged();
        notifyObservers(data);
    }
}
