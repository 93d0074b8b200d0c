/*
 * Maps one member of one group, keyed by a string that joins the group id and uid so each pair has
 * a single row.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sport.Group;

@DatabaseTable(tableName = "group_user_info")
public class GroupUserInfoModel implements Serializable {
    @DatabaseField(columnName = "id", id = true)
    public String id;           //  group_user_info id: groupId_uid

    @DatabaseField(columnName = "group_id")
    public long groupId;        //  组ID

    @DatabaseField(columnName = "uid")
    public long uid;            //  用户ID

    @DatabaseField(columnName = "disable_offline_push")
    public boolean disableOfflinePush;           //  用户是否关闭离线消息推送

    @DatabaseField(columnName = "nick_in_group")
    public String nickInGroup;

    /**
     * Foreign key to the group row; parseFrom fills it with a model carrying only the group id,
     * which is enough for the key to be stored.
     */
    @DatabaseField(columnName = "group_info", foreign = true)
    public GroupInfoModel groupInfoModel;

    public static GroupUserInfoModel parseFrom(long groupId, Group.PBGroupMember pbGroupMember) {
        GroupUserInfoModel groupUserInfoModel = new GroupUserInfoModel();
        groupUserInfoModel.groupId = groupId;
        groupUserInfoModel.uid = pbGroupMember.getUid();
        groupUserInfoModel.groupInfoModel = new GroupInfoModel(groupId);
        groupUserInfoModel.id = GroupUserInfoModel.generateGroupUserInfoModelId(groupId, pbGroupMember.getUid());
        groupUserInfoModel.nickInGroup = pbGroupMember.getNickname();
        // Only the value 1 counts as disabled; 0 or any other value gives false.
        groupUserInfoModel.disableOfflinePush = (pbGroupMember.getDisableOfflinePush() == 1);

        return groupUserInfoModel;
    }

    /**
     * Sets only the key fields; nick, push flag and group reference stay at defaults.
     */
    public static GroupUserInfoModel empty(long groupId, long uid) {
        GroupUserInfoModel groupUserInfoModel = new GroupUserInfoModel();
        groupUserInfoModel.groupId = groupId;
        groupUserInfoModel.uid = uid;
        groupUserInfoModel.id = GroupUserInfoModel.generateGroupUserInfoModelId(groupId, uid);
        return groupUserInfoModel;
    }

    /**
     * For group 42 and uid 7 the key is "42_7".
     */
    public static String generateGroupUserInfoModelId(long groupId, long uid) {
        return groupId + "_" + uid;
    }
}
