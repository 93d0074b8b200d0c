package com.prirara.fitness.core.event.message;

/**
 * The count is stored as passed, with no range or negative check.
 */
public class MessageUnreadCountChangeEvent {
    public int messageUnreadCount;
    public MessageUnreadCountChangeEvent(int messageUnreadCount) {
        this.messageUnreadCount = messageUnreadCount;
    }
}
