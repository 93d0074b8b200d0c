/*
 * String constants naming the "group_invite" table and its column keys, covering the timestamp,
 * UID and group ID keys, type and action, then a second set of keys.
 */
package com.prirara.fitness.core.database.table;

public class GroupInviteTable {

    public static final String TABLE_NAME = "group_invite";

    public static final String ID = "id";
    public static final String TIMESTAMP = "timestamp";
    public static final String SPONSOR_UID = "sponsor_uid"; //邀请人UID
    public static final String INVITE_GROUP_ID = "invite_group_id"; //群组ID
    public static final String NEW_MEMBER_UID = "new_member_uid"; //新成员UID
    public static final String CURRENT_OP_UID = "current_op_uid";  //操作人UID
    public static final String TYPE = "type";//通知类型
    public static final String ACTION = "action";
    /**
     * CURRENT_OP, NEW_MEMBER, GROUP and SPONSOR sit beside CURRENT_OP_UID, NEW_MEMBER_UID,
     * INVITE_GROUP_ID and SPONSOR_UID above, each pair using different values.
     */
    public static final String CURRENT_OP = "current_op";
    public static final String NEW_MEMBER = "new_member";
    public static final String GROUP = "group";
    public static final String SERVER_SIGNATURE = "server_signature";
    public static final String SPONSOR = "sponsor";
}
