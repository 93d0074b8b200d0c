package com.prirara.fitness.module.user;

import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.util.serialization.Serializable;

/**
 * One phone-book number. userInfoModel stays null until the number matches an app user.
 */
public class ContactsInfo extends Serializable {
    public String phoneNumber;
    public String displayName;
    public UserInfoModel userInfoModel;
    public boolean smsSended;
}
