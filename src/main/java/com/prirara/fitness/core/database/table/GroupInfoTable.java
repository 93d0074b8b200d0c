/*
 * String constants naming the "group_info" table and its column keys; GROUP_ID is listed first,
 * then descriptive, location, owner, push, join and membership keys.
 */
package com.prirara.fitness.core.database.table;

public class GroupInfoTable {

    public static final String TABLE_NAME = "group_info";

    /**
     * "group_id" is also the value of GroupChatTable.GROUP_ID and GroupUserInfoTable.GROUP_ID,
     * though each constant is declared separately.
     */
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_DESC = "group_desc";
    public static final String GROUP_HEAD_URL = "group_head_url";
    public static final String GROUP_LOCATION_LATITUDE = "group_location_latitude";//群组位置Lat
    public static final String GROUP_LOCATION_LONGITUDE = "group_location_longitude";//群组位置Long
    public static final String GROUP_LOCATION_ADDR = "group_location_addr";// 群组地址
    /**
     * GROUP_OWNER_INFO and GROUP_OWNER_UID are two distinct keys for the group owner.
     */
    public static final String GROUP_OWNER_INFO = "group_owner_info";
    public static final String GROUP_OWNER_UID = "group_owner_uid";
    public static final String DISABLE_OFFLINE_PUSH = "disable_offline_push";  //群 禁止接收离线推送
    public static final String GROUP_JOIN_MODE = "group_join_mode"; //申请加入群的方式
    public static final String JOINED = "joined"; //加入群状态

    public static final String GROUP_ADMIN_UID_LIST = "group_admin_uid_list";  // 管理员 UID List
    public static final String GROUP_MEMBER_LIST = "group_member_list"; // 群成员列表

    public static final String DISTANCE = "distance";//距离
}
