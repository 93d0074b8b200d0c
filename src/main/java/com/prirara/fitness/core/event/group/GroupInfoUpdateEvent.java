package com.prirara.fitness.core.event.group;

import com.prirara.fitness.core.database.model.GroupInfoModel;

import java.util.ArrayList;

public class GroupInfoUpdateEvent {
    /**
     * Never null: the list starts empty, and both constructors skip a null argument.
     */
    public ArrayList<GroupInfoModel> groupInfoModels = new ArrayList<>();

    public GroupInfoUpdateEvent(GroupInfoModel groupInfoModel) {
        if (groupInfoModel != null) {
            groupInfoModels.add(groupInfoModel);
        }
    }

    public GroupInfoUpdateEvent(ArrayList<GroupInfoModel> groupInfoModelList) {
        if (groupInfoModelList != null) {
            // Copies the elements, so later changes to the caller's list don't show here.
            groupInfoModels.addAll(groupInfoModelList);
        }
    }
}
