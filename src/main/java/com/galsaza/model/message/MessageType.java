/*
 * The kinds of MessageItem that MessageCenter observers tell apart.
 */
package com.galsaza.model.message;

public enum MessageType {
    TYPE_UPDATE_COVER, TYPE_UPDATE_ALBUMINFO, TYPE_UPDATE_SEEKTIME
}
