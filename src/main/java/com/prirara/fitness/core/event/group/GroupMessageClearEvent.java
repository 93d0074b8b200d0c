package com.prirara.fitness.core.event.group;

/**
 * Carries only the long groupId and no other data.
 */
public class GroupMessageClearEvent {
    public long groupId;
    public GroupMessageClearEvent(long groupId){
        this.groupId = groupId;
    }
}
