package com.prirara.fitness.core.event.message;

/**
 * The count is stored as passed, with no range or negative check.
 */
public class MomentsActionUnreadCountChangeEvent {
    public int momentsActionUnreadCount;
    public MomentsActionUnreadCountChangeEvent(int momentsActionUnreadCount) {
        this.momentsActionUnreadCount = momentsActionUnreadCount;
    }
}
