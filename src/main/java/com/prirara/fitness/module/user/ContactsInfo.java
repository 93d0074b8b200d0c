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

    /**
     * The number as matching reads it: spaces and dashes are removed and a leading "+86" is
     * dropped, e.g. "+86 138-0000-0000" becomes "13800000000".
     */
    public static String plainNumber(String number) {
        return number.replaceAll("[ -]", "").replaceFirst("^\\+86", "");
    }
}
