/*
 * Keeps the conversation list's per-chat summary rows in step with the latest message. Each
 * overload finds the row keyed by the friend uid or the group id and creates it if none exists. It
 * then overwrites the row's preview fields with the new message and freshly queried user or group
 * info, writes it back through insertOrUpdate and returns it.
 */
package com.prirara.fitness.module.chat;

import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.database.model.UserInfoModel;

public class ChatDataBaseUtil {
    /**
     * 保存最近的一条消息
     */
    public static MessageListModel saveMessageListModel(MessageListDao messageListDao, SingleChatModel message, int unreadCount) {
        // The friend uid is the row key, so each one-to-one chat keeps a single row that later
        // messages overwrite.
        MessageListModel model = messageListDao.queryByMessageID(message.friendUid);
        if (model == null) {
            model = new MessageListModel();
            model.messageListId = message.friendUid;
        }
        model.roleType = ChatConstants.ROLE_TYPE_USER;
        model.content = message.content;
        // Set from the clock at save time, so the row's time reflects when it was written.
        model.timestamp = System.currentTimeMillis();
        // All five branches store message.type unchanged, so system types such as greetings keep
        // their own code in one-to-one rows.
        if (message.type == ChatConstants.MESSAGE_TYPE_TEXT) {
            model.messageType = ChatConstants.MESSAGE_TYPE_TEXT;
        } else if (message.type == ChatConstants.MESSAGE_TYPE_IMAGE) {
            model.messageType = ChatConstants.MESSAGE_TYPE_IMAGE;
        } else if (message.type == ChatConstants.MESSAGE_TYPE_VOICE) {
            model.messageType = ChatConstants.MESSAGE_TYPE_VOICE;
        } else if (message.type == ChatConstants.MESSAGE_TYPE_VIDEO) {
            model.messageType = ChatConstants.MESSAGE_TYPE_VIDEO;
        } else {
            model.messageType = message.type;
        }
        // Replaces the stored count instead of adding to it, so callers must pass the full unread
        // total.
        model.unreadCount = unreadCount;
        UserInfoDao userInfoDao = new UserInfoDao();
        // Looked up again on every save so the row carries the profile currently cached for this
        // friend.
        UserInfoModel userInfoModel = userInfoDao.queryByUid(message.friendUid);
        model.userInfo = userInfoModel;

        messageListDao.insertOrUpdate(model);
        return model;
    }

    /**
     * 保存最近的一条群消息
     */
    public static MessageListModel saveMessageListModel(MessageListDao messageListDao, GroupChatModel message, int unreadCount) {
        // Group rows are keyed by groupId and share the messageListId field with friend uids.
        MessageListModel model = messageListDao.queryByMessageID(message.groupId);
        if (model == null) {
            model = new MessageListModel();
            model.messageListId = message.groupId;
        }
        model.roleType = ChatConstants.ROLE_TYPE_GROUP;
        model.content = message.content;
        model.timestamp = System.currentTimeMillis();
        if (message.type == ChatConstants.MESSAGE_TYPE_TEXT) {
            model.messageType = ChatConstants.MESSAGE_TYPE_TEXT;
        } else if (message.type == ChatConstants.MESSAGE_TYPE_IMAGE) {
            model.messageType = ChatConstants.MESSAGE_TYPE_IMAGE;
        } else if (message.type == ChatConstants.MESSAGE_TYPE_VOICE) {
            model.messageType = ChatConstants.MESSAGE_TYPE_VOICE;
        } else if (message.type == ChatConstants.MESSAGE_TYPE_VIDEO) {
            model.messageType = ChatConstants.MESSAGE_TYPE_VIDEO;
        } else {
            // Unlike the one-to-one overload, every non-content type, group notices included,
            // becomes MESSAGE_TYPE_UNKNOWN here.
            model.messageType = ChatConstants.MESSAGE_TYPE_UNKNOWN;
        }
        model.unreadCount = unreadCount;

        GroupInfoDao groupInfoDao = new GroupInfoDao();
        GroupInfoModel groupInfoModel = groupInfoDao.queryByGroupId(message.groupId);
        model.groupInfo = groupInfoModel;

        // 发送者的群成员信息
        GroupUserInfoDao groupUserInfoDao = new GroupUserInfoDao();
        // Queried by both group and sender so the row can show how the sender appears in that
        // group.
        GroupUserInfoModel groupUserInfoModel = groupUserInfoDao.query(message.groupId, message.senderUid);
        model.groupUserInfoModel = groupUserInfoModel;

        messageListDao.insertOrUpdate(model);
        return model;
    }
}
