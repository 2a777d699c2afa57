/*
 * An immutable pair. getData returns Object, so the receiver has to cast it to whatever the
 * message type carries.
 */
package com.galsaza.model.message;

/** A message for MessageCenter's observers: its type and its data (the cover Bitmap for TYPE_UPDATE_COVER). */
public class MessageItem {
    private final MessageType type;
    private final Object data;

    public MessageItem(MessageType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public MessageType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
