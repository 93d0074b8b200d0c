package com.prirara.fitness.core.event.friend;

/**
 * Carries only the uid as a long; no model is attached.
 */
public class DeleteFriendEvent {
    public long uid;
    public DeleteFriendEvent(long uid) {
        this.uid = uid;
    }
}
