package com.prirara.fitness.core.event.message;

/**
 * The count is stored as passed, with no range or negative check.
 */
public class TotalUnreadCountChangeEvent {
    public int totalUnreadCount;
    public TotalUnreadCountChangeEvent(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }
}
