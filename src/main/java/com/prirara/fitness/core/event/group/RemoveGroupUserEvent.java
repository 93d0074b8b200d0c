package com.prirara.fitness.core.event.group;

import java.util.ArrayList;

/**
 * Same fields as RemoveGroupMemberEvent; the uid list is shared, not copied.
 */
public class RemoveGroupUserEvent {
    public long groupId;
    public ArrayList<Long> removedUidList;

    public RemoveGroupUserEvent(long groupId, ArrayList<Long> removedUidList){
        this.groupId = groupId;
        this.removedUidList = removedUidList;
    }
}
