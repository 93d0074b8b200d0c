/*
 * Stores group join requests and join results received as message-box messages. parseFrom turns
 * one PBMessage into a row keyed by the message id. It fills only the plain id columns and leaves
 * the foreign group and user fields null. getPBGroupJoin rebuilds the join message from the stored
 * columns, including the server signature.
 */
package com.prirara.fitness.core.database.model;

import com.prirara.fitness.module.chat.ChatConstants;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import sport.Group;
import sport.Messagebox;

@DatabaseTable(tableName = "group_invite")
public class GroupInviteModel implements Serializable {
    @DatabaseField(columnName = "id", id = true)
    public long id; // msg id

    @DatabaseField(columnName = "invite_group_id")
    public long groupId;

    /**
     * Foreign key on the group id; parseFrom sets only the plain groupId column, not this field.
     */
    @DatabaseField(columnName = "group", foreign = true, foreignColumnName = "group_id")
    public GroupInfoModel groupInfoModel;

    @DatabaseField(columnName = "new_member_uid")
    public long newMemberUid;

    /**
     * Like the sponsor and current-op fields below, left null by parseFrom; the matching uid
     * column holds the value.
     */
    @DatabaseField(columnName = "new_member", foreign = true, foreignColumnName = "uid")
    public UserInfoModel newMemberUserInfoModel;

    @DatabaseField(columnName = "sponsor_uid")
    public long sponsorUid;

    @DatabaseField(columnName = "sponsor", foreign = true, foreignColumnName = "uid")
    public UserInfoModel sponsorUserInfoModel;

    @DatabaseField(columnName = "current_op_uid")
    public long currentOpUid;

    @DatabaseField(columnName = "current_op", foreign = true, foreignColumnName = "uid")
    public UserInfoModel currentOpUserInfoModel;

    @DatabaseField(columnName = "type")
    public int type;                    // group_invite_join: 0x82；group_invite_result: 0x83

    @DatabaseField(columnName = "action")
    public int action;                  // -1 for a join request, otherwise the join result

    @DatabaseField(columnName = "timestamp")
    public long timestamp;    // msg timestamp

    /**
     * Copied from the join message; getPBGroupJoin needs it non-null, since ByteString.copyFrom
     * fails on null.
     */
    @DatabaseField(columnName = "server_signature", dataType = DataType.BYTE_ARRAY)
    public byte[] serverSignature;

    public static GroupInviteModel parseFrom(Messagebox.PBMessage pbMessage) {
        GroupInviteModel joinInfoModel = new GroupInviteModel();
        // The message id becomes the primary key, so parsing the same message twice gives the same
        // row key.
        joinInfoModel.id = pbMessage.getMsgid();
        joinInfoModel.timestamp = pbMessage.getMsgtime();

        // Type 4016 is parsed as a PBGroupJoin and type 4017 as a PBGroupJoinResult. Any other
        // type returns null. A parse failure also returns null.
        if (4016 == pbMessage.getMsgtype()) {
            try {
                Group.PBGroupJoin pbGroupJoin = Group.PBGroupJoin.parseFrom(pbMessage.getMsgcontent());

                joinInfoModel.type = ChatConstants.MESSAGE_TYPE_GROUP_INVITE;
                joinInfoModel.groupId = pbGroupJoin.getGid();
                joinInfoModel.newMemberUid = pbGroupJoin.getNewMember();
                joinInfoModel.sponsorUid = pbGroupJoin.getSponsor();
                joinInfoModel.currentOpUid = pbGroupJoin.getOpUid();
                joinInfoModel.action = -1;
                joinInfoModel.serverSignature = pbGroupJoin.getSignature().toByteArray();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                joinInfoModel = null;
            }
        } else if (4017 == pbMessage.getMsgtype()) {
            try {
                Group.PBGroupJoinResult pbGroupJoinResult = Group.PBGroupJoinResult.parseFrom(pbMessage.getMsgcontent());

                joinInfoModel.type = ChatConstants.MESSAGE_TYPE_GROUP_INVITE_RESULT;
                // A result wraps the original join info, so the ids and signature come from that
                // info and only the result code goes into action.
                joinInfoModel.groupId = pbGroupJoinResult.getJoinInfo().getGid();
                joinInfoModel.newMemberUid = pbGroupJoinResult.getJoinInfo().getNewMember();
                joinInfoModel.sponsorUid = pbGroupJoinResult.getJoinInfo().getSponsor();
                joinInfoModel.currentOpUid = pbGroupJoinResult.getJoinInfo().getOpUid();
                joinInfoModel.action = pbGroupJoinResult.getResult();
                joinInfoModel.serverSignature = pbGroupJoinResult.getJoinInfo().getSignature().toByteArray();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                joinInfoModel = null;
            }
        } else {
            joinInfoModel = null;
        }

        return joinInfoModel;
    }

    /**
     * Both message types store the same join fields, so a stored result row also rebuilds its
     * original join info here.
     */
    public Group.PBGroupJoin getPBGroupJoin() {
        Group.PBGroupJoin.Builder builder = Group.PBGroupJoin.newBuilder();
        builder.setGid(groupId)
                .setNewMember(newMemberUid)
                .setSponsor(sponsorUid)
                .setOpUid(currentOpUid)
                .setSignature(ByteString.copyFrom(serverSignature));

        return builder.build();
    }
}
