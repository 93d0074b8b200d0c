/*
 * Carries the login user's new profile; UserManager subscribes to this event and replaces its
 * cached login user model with this field.
 */
package com.prirara.fitness.core.event.userinfo;

import com.prirara.fitness.core.database.model.UserInfoModel;

/**
 * 登录用户的UserInfo改变时的event
 *
 */
public class LoginUserInfoChangeEvent {

    public UserInfoModel userInfoModel;

    public LoginUserInfoChangeEvent(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }

}
