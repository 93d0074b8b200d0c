package com.prirara.fitness.core.event.group;

import java.util.ArrayList;

/**
 * Keeps the caller's uid list object; it is neither copied nor checked.
 */
public class RemoveGroupMemberEvent {

    public long groupId;
    public ArrayList<Long> removedUidList;

    public RemoveGroupMemberEvent(long groupId, ArrayList<Long> removedUidList){
        this.groupId = groupId;
        this.removedUidList = removedUidList;
    }
}
