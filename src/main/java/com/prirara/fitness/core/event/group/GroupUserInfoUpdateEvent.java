package com.prirara.fitness.core.event.group;

import com.prirara.fitness.core.database.model.GroupUserInfoModel;

/**
 * Holds the given GroupUserInfoModel reference; null is not rejected.
 */
public class GroupUserInfoUpdateEvent {
    public GroupUserInfoModel groupUserInfoModel;

    public GroupUserInfoUpdateEvent(GroupUserInfoModel groupUserInfoModel) {
        this.groupUserInfoModel = groupUserInfoModel;
    }
}
