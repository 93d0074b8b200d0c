/*
 * Collects changed user infos for moments in a list that is never null, because each constructor
 * starts from an empty list and skips a null argument.
 */
package com.prirara.fitness.core.event.userinfo;

import com.prirara.fitness.core.database.model.UserInfoModel;

import java.util.ArrayList;

/**
 * 动态的用户UserInfo改变时的event
 *
 */
public class UserInfoUpdateForMomentsEvent {

    public ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();

    public UserInfoUpdateForMomentsEvent(UserInfoModel model) {
        if(model != null) {
            userInfoModels.add(model);
        }
    }


    /**
     * The elements are copied in, so later changes to the caller's list do not reach this event.
     */
    public UserInfoUpdateForMomentsEvent(ArrayList<UserInfoModel> models) {
        if (models != null) {
            this.userInfoModels.addAll(models);
        }
    }
}
