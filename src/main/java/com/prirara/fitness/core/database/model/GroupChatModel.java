/*
 * Builds and stores group chat messages: ordinary messages parsed from server protobufs, system
 * notices, and messages composed locally for sending. parseFrom decodes the group message and its
 * media payload by type, and looks up the group and the sender's group membership through the
 * DAOs. When a lookup finds nothing, it substitutes an empty placeholder. Each notice parser
 * builds a fixed id from a prefix plus the server message id, and the create and meta-update
 * parsers also write the group info back. Parse failures are printed and the partly filled model
 * is returned, so callers can receive models with unset fields.
 */
package com.prirara.fitness.core.database.model;

import com.google.protobuf.InvalidProtocolBufferException;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.util.serialization.Serializable;

import java.util.ArrayList;
import java.util.Collection;

import sport.Common;
import sport.Group;
import sport.Messagebox;

/**
 * 描述:      群 消息 model
 */
@DatabaseTable(tableName = "group_chat")
public class GroupChatModel extends Serializable implements java.io.Serializable, Cloneable {

    /**
     * Server-built ids start with "server_" and locally built ones with "local_", so a local id
     * never equals a server id.
     */
    @DatabaseField(id = true, useGetSet = false, columnName = "id")
    public String id;

    /**
     * 发送方用户信息
     */
    @DatabaseField(columnName = "sender_userinfo", foreign = true, foreignAutoCreate = true, foreignColumnName = "uid")
    public UserInfoModel senderUserInfo;

    @DatabaseField(columnName = "sender_uid")
    public long senderUid;

    @DatabaseField(columnName = "group_id")
    public long groupId;

    /**
     * Links to the sender's group-membership row by that row's id column; parseFrom fills it with
     * a stored row or a placeholder from GroupUserInfoModel.empty.
     */
    @DatabaseField(columnName = "send_group_userinfo", foreign = true, foreignAutoCreate = true, foreignColumnName = "id")
    public GroupUserInfoModel senderGroupUserInfo;

    /**
     * 群信息
     */
    @DatabaseField(columnName = "group_info", foreign = true, foreignAutoCreate = true, foreignColumnName = "group_id")
    public GroupInfoModel groupInfoModel;

    /**
     * For parsed messages this is the media type: 0 text, 1 image, 2 voice, 3 video. Notice
     * parsers set it to the matching ChatConstants value instead.
     */
    @DatabaseField(columnName = "messageType")
    public int type;

    @DatabaseField(columnName = "timestamp")
    public long timestamp;

    @DatabaseField(columnName = "content")
    public String content;

    /**
     * parseFrom sets 20 and generateTransmitGroupChatModel sets 1; no other values are assigned
     * here.
     */
    @DatabaseField(columnName = "state")
    public int state;

    /**
     * Raw voice bytes copied out of the voice payload and stored as a serialized column.
     */
    @DatabaseField(columnName = "voice_data", dataType = DataType.SERIALIZABLE)
    public byte[] voiceData;

    @DatabaseField(columnName = "voice_duration")
    public long voiceDuration;

    @DatabaseField(columnName = "voice_file_size")
    public long voiceFileSize;

    @DatabaseField(columnName = "voice_readed")
    public boolean voiceReaded;

    @DatabaseField(columnName = "video_width")
    public int videoWidth;

    @DatabaseField(columnName = "video_height")
    public int videoHeight;

    @DatabaseField(columnName = "video_file_size")
    public long videoFileSize;

    @DatabaseField(columnName = "video_duration")
    public long videoDuration;

    @DatabaseField(columnName = "image_width")
    public int imageWidth;

    @DatabaseField(columnName = "image_height")
    public int imageHeight;

    /**
     * True when this message's sender uid equals the logged-in uid, so the result depends on who
     * is logged in at the time of the call.
     */
    public boolean getIsHost() {
        return senderUid == UserManager.getInstance().getLoginUid();
    }

    /**
     * Local id from group and timestamp, for example group 42 at timestamp 1000 gives
     * "local_42_1000". Two messages to one group with the same timestamp get the same id.
     */
    public static String generateChatId(long toGroupId, long timestamp) {
        StringBuilder sb = new StringBuilder();
        sb.append("local").append("_").append(toGroupId).append("_").append(timestamp);
        return sb.toString();
    }

    /**
     * Returns null only for a null message. If the group payload fails to parse, it returns a
     * model whose state is 20 and whose other fields, including id, stay at their defaults.
     */
    public static GroupChatModel parseFrom(Messagebox.PBMessage pb) {
        GroupChatModel sm = new GroupChatModel();
        sm.state = 20;

        if (pb == null)
            return null;

        try {

            Group.PBGroupMessage messageContent = Group.PBGroupMessage.parseFrom(pb.getMsgcontent());

            sm.type = messageContent.getMedia().getMtype();

            // The id embeds the timestamp times 1000. For example, group 5, sender 9 and timestamp
            // 12 give "server_5_9_12000", so the same message parsed again maps to the same row.
            sm.id = "server_" + messageContent.getGid() + "_" + messageContent.getFromUid() + "_" + (messageContent.getTimestamp() * 1000L);
            sm.timestamp = messageContent.getTimestamp();
            sm.senderUid = messageContent.getFromUid();
            sm.groupId = messageContent.getGid();

            GroupInfoModel groupInfoModel = new GroupInfoDao().queryByGroupId(sm.groupId);
            if (groupInfoModel == null) {
                groupInfoModel = new GroupInfoModel();
                groupInfoModel.groupId = sm.groupId;
            }

            sm.groupInfoModel = groupInfoModel;

            GroupUserInfoDao groupInfoDao = new GroupUserInfoDao();
            // A stored membership row is written back through insertOrUpdate, while a missing one
            // is replaced by a placeholder that is not saved here.
            GroupUserInfoModel groupUserInfoModel = groupInfoDao.query(sm.groupId, sm.senderUid);
            if (groupUserInfoModel == null) {
                groupUserInfoModel = GroupUserInfoModel.empty(sm.groupId, sm.senderUid);
            } else {
                groupInfoDao.insertOrUpdate(groupUserInfoModel);
            }

            sm.senderGroupUserInfo = groupUserInfoModel;

            // Each branch decodes the media payload on its own; a bad payload leaves content and
            // the size fields unset but keeps the ids and group links already filled above.
            if (sm.type == 0) { //Text
                try {
                    Common.PBText pbText = Common.PBText.parseFrom(messageContent.getMedia().getContent());
                    sm.content = pbText.getTxt();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (sm.type == 1) { //Image
                try {
                    Common.PBImage pbImage = Common.PBImage.parseFrom(messageContent.getMedia().getContent());
                    // For images and videos, content holds the payload's content bytes as UTF-8
                    // text rather than the media itself.
                    sm.content = pbImage.getContent().toStringUtf8();
                    sm.imageWidth = pbImage.getWidth();
                    sm.imageHeight = pbImage.getHeigth();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (sm.type == 2) { //语音
                try {
                    Common.PBVoice pbVoice = Common.PBVoice.parseFrom(messageContent.getMedia().getContent());
                    sm.voiceDuration = pbVoice.getTime();
                    sm.voiceFileSize = pbVoice.getSize();
                    sm.voiceData = pbVoice.getContent().toByteArray();
                    sm.voiceReaded = false;
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            } else if (sm.type == 3) { //Video
                try {
                    Common.PBVideo pbVideo = Common.PBVideo.parseFrom(messageContent.getMedia().getContent());
                    sm.content = pbVideo.getContent().toStringUtf8();
                    sm.videoDuration = pbVideo.getTime();
                    sm.videoFileSize = pbVideo.getSize();
                    sm.videoWidth = pbVideo.getWidth();
                    sm.videoHeight = pbVideo.getHeigth();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return sm;
    }

    /**
     * Keeps input order and one entry per message, including null for each null message in the
     * collection.
     */
    public static ArrayList<GroupChatModel> parseFrom(Collection<Messagebox.PBMessage> pbs) {
        ArrayList<GroupChatModel> models = new ArrayList<>();
        for (Messagebox.PBMessage pb : pbs) {
            models.add(parseFrom(pb));
        }
        return models;
    }


    /**
     * 群创建
     *
     * @param pb {@link Group.PBGroupCreateNotify}
     */
    public static GroupChatModel parseGroupCreateMessage(Messagebox.PBMessage pb) {
        GroupChatModel sm = new GroupChatModel();
        sm.id = "server_create_" + pb.getMsgid();
        sm.timestamp = pb.getMsgtime();
        sm.type = ChatConstants.MESSAGE_TYPE_GROUP_CREATE_NOTIFY;
        try {
            Group.PBGroupCreateNotify notify = Group.PBGroupCreateNotify.parseFrom(pb.getMsgcontent());
            GroupInfoDao dao = new GroupInfoDao();
            GroupInfoModel groupInfoModel = GroupInfoModel.parseFrom(notify.getGroup());
            dao.insertOrUpdate(groupInfoModel);
            sm.groupId = groupInfoModel.groupId;
            sm.groupInfoModel = groupInfoModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sm;
    }

    /**
     * 群信息改变
     */
    public static GroupChatModel parseGroupMetaUpdateMessage(Messagebox.PBMessage pb) {
        GroupChatModel sm = new GroupChatModel();
        sm.id = "server_meta_update_" + pb.getMsgid();
        sm.timestamp = pb.getMsgtime();
        sm.type = ChatConstants.MESSAGE_TYPE_GROUP_META_UPDATE_NOTIFY;
        try {
            Group.PBGroupUpdateMetaNotify notify = Group.PBGroupUpdateMetaNotify.parseFrom(pb.getMsgcontent());
            GroupInfoDao dao = new GroupInfoDao();
            GroupInfoModel groupInfoModel = GroupInfoModel.parseFrom(notify.getMeta());
            dao.insertOrUpdate(groupInfoModel);
            sm.groupId = groupInfoModel.groupId;
            sm.groupInfoModel = groupInfoModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sm;
    }

    /**
     * 新成员到来
     */
    public static ArrayList<GroupChatModel> parseNewMemberMessage(Messagebox.PBMessage pb) {
        ArrayList<GroupChatModel> result = new ArrayList<>();
        try {
            Group.PBGroupAddMembersNotify notify = Group.PBGroupAddMembersNotify.parseFrom(pb.getMsgcontent());
            GroupInfoDao dao = new GroupInfoDao();
            // The group info is only read here, never saved, and all notices from this message
            // share the same GroupInfoModel instance.
            GroupInfoModel groupInfoModel = dao.queryByGroupId(notify.getGid());
            if (groupInfoModel == null) {
                groupInfoModel = new GroupInfoModel(notify.getGid());
            }

            UserInfoDao userDao = new UserInfoDao();

            for (Group.PBGroupMember pbGroupMember : notify.getAddMembersList()) {
                GroupChatModel sm = new GroupChatModel();
                sm.id = "server_new_member_" + pb.getMsgid() + "_" + pbGroupMember.getUid();
                sm.timestamp = pb.getMsgtime();
                sm.type = ChatConstants.MESSAGE_TYPE_GROUP_NEW_MEMBER;
                sm.groupId = groupInfoModel.groupId;
                sm.groupInfoModel = groupInfoModel;

                UserInfoModel userInfoModel = userDao.queryByUid(pbGroupMember.getUid());
                if (userInfoModel == null) {
                    userInfoModel = new UserInfoModel(pbGroupMember.getUid());
                }

                sm.senderUid = pbGroupMember.getUid();
                sm.senderUserInfo = userInfoModel;

                result.add(sm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 群成员被删除
     */
    public static ArrayList<GroupChatModel> parseDeleteMemberMessage(Messagebox.PBMessage pb) {
        ArrayList<GroupChatModel> result = new ArrayList<>();
        try {
            Group.PBGroupDelMembersNotify notify = Group.PBGroupDelMembersNotify.parseFrom(pb.getMsgcontent());
            GroupInfoDao dao = new GroupInfoDao();
            GroupInfoModel groupInfoModel = dao.queryByGroupId(notify.getGid());
            if (groupInfoModel == null) {
                groupInfoModel = new GroupInfoModel(notify.getGid());
            }

            UserInfoDao userDao = new UserInfoDao();

            for (Group.PBGroupMember pbGroupMember : notify.getDelMembersList()) {
                GroupChatModel sm = new GroupChatModel();
                sm.id = "server_delete_member_" + pb.getMsgid() + "_" + pbGroupMember.getUid();
                sm.timestamp = pb.getMsgtime();
                sm.type = ChatConstants.MESSAGE_TYPE_GROUP_DELETE_MEMBER;
                sm.groupId = groupInfoModel.groupId;
                sm.groupInfoModel = groupInfoModel;

                UserInfoModel userInfoModel = userDao.queryByUid(pbGroupMember.getUid());
                if (userInfoModel == null) {
                    userInfoModel = new UserInfoModel(pbGroupMember.getUid());
                }

                sm.senderUid = pbGroupMember.getUid();
                sm.senderUserInfo = userInfoModel;

                result.add(sm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 群解散
     */
    public static GroupChatModel parseGroupDestroyMessage(Messagebox.PBMessage pb) {
        GroupChatModel sm = new GroupChatModel();
        sm.id = "server_group_destroy_" + pb.getMsgid();
        sm.timestamp = pb.getMsgtime();
        sm.type = ChatConstants.MESSAGE_TYPE_GROUP_DESTROY;

        try {
            Group.PBGroupDestroyNotify notify = Group.PBGroupDestroyNotify.parseFrom(pb.getMsgcontent());
            GroupInfoDao dao = new GroupInfoDao();
            long groupId = notify.getGid();
            GroupInfoModel groupInfoModel = dao.queryByGroupId(groupId);
            if (groupInfoModel == null) {
                groupInfoModel = GroupInfoModel.emptyWithGroupId(groupId);
            }

            sm.groupId = groupId;
            sm.groupInfoModel = groupInfoModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sm;
    }

    /**
     * 群主身份变化
     */
    public static GroupChatModel parseGroupOwnerChangeMessage(Messagebox.PBMessage pb) {
        GroupChatModel sm = new GroupChatModel();
        sm.id = "server_group_owner_change_" + pb.getMsgid();
        sm.timestamp = pb.getMsgtime();
        sm.type = ChatConstants.MESSAGE_TYPE_GROUP_OWNER_CHANGE;

        try {
            Group.PBGroupChangeOwnerNotify notify = Group.PBGroupChangeOwnerNotify.parseFrom(pb.getMsgcontent());
            GroupInfoDao dao = new GroupInfoDao();
            long groupId = notify.getGid();
            GroupInfoModel groupInfoModel = dao.queryByGroupId(groupId);
            if (groupInfoModel == null) {
                groupInfoModel = GroupInfoModel.emptyWithGroupId(groupId);
            }

            sm.groupId = groupId;
            sm.groupInfoModel = groupInfoModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sm;
    }


    @Override
    public GroupChatModel clone() {
        GroupChatModel sm = null;
        try {
            sm = (GroupChatModel) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return sm;
    }


    /**
     * Builds an outgoing message from the logged-in user with a local id and state 1. The group
     * info comes from the DAO and stays null when the group is not stored.
     */
    public static GroupChatModel generateTransmitGroupChatModel(long toGroupId, long timestamp, int type, String content, int imageW, int imageH, int videoW, int videoH, long fileSize, long duration) {
        GroupChatModel sm = new GroupChatModel();
        sm.id = generateChatId(toGroupId, timestamp);
        sm.type = type;
        sm.senderUid = UserManager.getInstance().getLoginUid();
        sm.senderUserInfo = UserManager.getInstance().getLoginUserModel();
        sm.groupId = toGroupId;
        sm.groupInfoModel = new GroupInfoDao().queryByGroupId(toGroupId);
        sm.timestamp = timestamp;
        sm.state = 1;
        sm.content = content;

        // Only type 1 keeps the image size, and only type 3 keeps the video size, file size and
        // duration; for other types those arguments are ignored.
        if (type == 1) {
            sm.imageWidth = imageW;
            sm.imageHeight = imageH;
        } else if (type == 3) {
            sm.videoWidth = videoW;
            sm.videoHeight = videoH;
            sm.videoFileSize = fileSize;
            sm.videoDuration = duration;
        }
        return sm;

    }

}
