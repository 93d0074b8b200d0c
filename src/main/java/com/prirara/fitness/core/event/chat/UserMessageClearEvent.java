package com.prirara.fitness.core.event.chat;

/**
 * Carries only the uid as a primitive long, so it is never null.
 */
public class UserMessageClearEvent {
    public long uid;

    public UserMessageClearEvent(long uid) {
        this.uid = uid;
    }
}
