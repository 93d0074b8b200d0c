package com.prirara.fitness.core.event.group;

import com.prirara.fitness.core.database.model.GroupInfoModel;

/**
 * Holds a single model as given; unlike GroupInfoUpdateEvent, null is kept.
 */
public class GroupInfoModifiedEvent {
    public GroupInfoModel groupInfoModel;

    public GroupInfoModifiedEvent(GroupInfoModel groupInfoModel) {
        this.groupInfoModel = groupInfoModel;
    }
}
