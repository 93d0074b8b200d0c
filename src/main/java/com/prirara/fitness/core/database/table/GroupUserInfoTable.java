/*
 * String constants naming the "group_user_info" table and its column keys.
 */
package com.prirara.fitness.core.database.table;

public class GroupUserInfoTable {


    public static final String TABLE_NAME = "group_user_info";

    public static final String ID = "id";
    public static final String UID = "uid";
    public static final String GROUP_ID = "group_id";
    public static final String NICK_IN_GROUP = "nick_in_group";
    public static final String GROUP_INFO = "group_info";
    /**
     * "disable_offline_push" is also the value of the same-named constants in GroupInfoTable and
     * UserInfoTable.
     */
    public static final String DISABLE_OFFLINE_PUSH = "disable_offline_push";
}
