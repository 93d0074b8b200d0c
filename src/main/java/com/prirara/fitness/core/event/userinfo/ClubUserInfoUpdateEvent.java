/*
 * Carries one updated UserInfoModel; the constructor stores the given reference as is, null
 * included.
 */
package com.prirara.fitness.core.event.userinfo;

import com.prirara.fitness.core.database.model.UserInfoModel;

public class ClubUserInfoUpdateEvent {
    public UserInfoModel userInfoModel;
    public ClubUserInfoUpdateEvent(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }
}
