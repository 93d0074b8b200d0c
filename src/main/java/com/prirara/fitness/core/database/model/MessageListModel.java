/*
 * Maps one entry of the message list, holding its latest content, type, unread count and time,
 * linked to the user, group, invite or group member row it concerns.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "message_list")
public class MessageListModel implements Serializable {
    @DatabaseField(columnName = "message_list_id", id = true)
    public long messageListId;

    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    @DatabaseField(columnName = "role_type")
    public int roleType;

    @DatabaseField(columnName = "content")
    public String content;

    @DatabaseField(columnName = "message_type")
    public int messageType;

    @DatabaseField(columnName = "unread_count")
    public int unreadCount;

    /**
     * With auto-create, ORMLite inserts the linked row when its id is unset, and auto-refresh
     * loads its full columns when this entry is read; the three links below are declared the same
     * way.
     */
    @DatabaseField(columnName = "user_info", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "uid")
    public UserInfoModel userInfo;

    @DatabaseField(columnName = "group_info", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "group_id")
    public GroupInfoModel groupInfo;

    @DatabaseField(columnName = "group_invite", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "id")
    public GroupInviteModel groupInviteModel;

    @DatabaseField(columnName = "group_user_info", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "id")
    public GroupUserInfoModel groupUserInfoModel;
}
