package com.prirara.fitness.core.event.group;

/**
 * Carries only the long groupId; no group model is attached.
 */
public class DestroyGroupEvent {
    public long groupId;
    public DestroyGroupEvent(long groupId) {
        this.groupId = groupId;
    }
}
