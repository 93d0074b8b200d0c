/*
 * Holds the chat module's shared codes and builds the display text for chat entries. Integer
 * constants tag message types, conversation-list role types and request states, and the bracketed
 * strings are short previews for non-text content. The static helpers turn group, invite,
 * membership and greeting models into readable text. They choose the wording from the message
 * type, the invite action, and how the logged-in uid from UserManager relates to the sponsor and
 * the new member. Display names fall back to raw uids or group ids when a name is missing or
 * empty, and a null model gives a fixed fallback string.
 */
package com.prirara.fitness.module.chat;

import android.text.TextUtils;

import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.GroupInviteModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.login.UserManager;

public class ChatConstants {

    /**
     * Negative ids for the greeting and group-invite rows of the conversation list.
     * ChatDataBaseUtil stores friend uids and group ids in the same messageListId field, so these
     * ids must not collide with them.
     */
    public final static int MESSAGE_LIST_ID_GREET = -20;
    public final static int MESSAGE_LIST_ID_GROUP_INVITE = -10;

    public final static int MESSAGE_TYPE_EMPTY = -1;
    public final static int MESSAGE_TYPE_TEXT = 0;
    public final static int MESSAGE_TYPE_IMAGE = 1;
    public final static int MESSAGE_TYPE_VOICE = 2;
    public final static int MESSAGE_TYPE_VIDEO = 3;
    /**
     * Group notice codes: 100 and 110 are creation and info-update notices, 140 to 143 are
     * membership and ownership changes, and 130/131 are invites and their results.
     * getGroupSystemContent gives text only for 100, 110 and 140 to 143.
     */
    public final static int MESSAGE_TYPE_GROUP_CREATE_NOTIFY = 100;
    public final static int MESSAGE_TYPE_GROUP_META_UPDATE_NOTIFY = 110;
    public final static int MESSAGE_TYPE_GROUP_NEW_MEMBER = 140;
    public final static int MESSAGE_TYPE_GROUP_DELETE_MEMBER = 141;
    public final static int MESSAGE_TYPE_GROUP_DESTROY = 142;
    public final static int MESSAGE_TYPE_GROUP_OWNER_CHANGE = 143;
    public final static int MESSAGE_TYPE_GROUP_INVITE = 130;
    public final static int MESSAGE_TYPE_GROUP_INVITE_RESULT = 131;

    public final static int MESSAGE_TYPE_GREET = 120;
    public final static String MESSAGE_GREET = "[打招呼]";

    public final static int ROLE_TYPE_USER = 1;
    public final static int ROLE_TYPE_GROUP = 2;
    public final static int ROLE_TYPE_GROUP_INVITE = 3;

    /**
     * ChatDataBaseUtil assigns this to a group list row whose type is not one of the four content
     * types.
     */
    public static final int MESSAGE_TYPE_UNKNOWN = -100;

    public final static String MESSAGE_IMAGE = "[图片]";
    public final static String MESSAGE_VIDEO = "[视频]";
    public final static String MESSAGE_AUDIO = "[语音]";
    public final static String MESSAGE_GROUP_CREATE_NOTIFY = "[群创建成功啦]";
    public final static String MESSAGE_GROUP_META_UPDATE_NOTIFY = "[群信息已更新]";
    public final static String MESSAGE_GROUP_OWNER_CHANGE = "[群主已换人]";
    public final static String MESSAGE_GROUP_DESTROY_NOTIFY = "[群已被群主解散]";
    private final static String MESSAGE_INNER_GROUP_CREATE_NOTIFY = "群创建成功啦";
    private final static String MESSAGE_INNER_GROUP_META_UPDATE_NOTIFY = "群信息已更新";
    private final static String MESSAGE_INNER_GROUP_OWNER_CHANGE = "群主已换人";
    private final static String MESSAGE_INNER_GROUP_DESTROY_NOTIFY = "群已被群主解散";

    public static final String MESSAGE_UNKNOWN = "[未知类型消息]";

    /**
     * Request states run from 0 to 3: idle, requesting, failed, succeeded.
     */
    public final static int INITIAL = 0;
    public final static int STATE_REQUESTING = 1;
    public final static int STATE_REQUEST_FAILED = 2;
    public final static int STATE_REQUEST_SUCCESS = 3;
    public final static int STATE_SERVER = 20;


    /**
     * 是否需要特殊处理
     */
    public static boolean isSystemMessage(int type) {
        // Returns true for every type except text, image, voice and video. EMPTY (-1), UNKNOWN
        // (-100), GREET (120) and all group notice and invite codes therefore count as system
        // messages.
        return type == MESSAGE_TYPE_TEXT || type == MESSAGE_TYPE_IMAGE || type == MESSAGE_TYPE_VIDEO || type == MESSAGE_TYPE_VOICE
                ? false : true;
    }


    /**
     * 获取群系统消息的展示内容
     */
    public static String getGroupSystemContent(GroupChatModel chatModel) {
        String content = "";
        // A null model gives the unsupported-message text rather than an empty string.
        if (chatModel == null) {
            return "不支持的消息";
        }
        if (chatModel.type == MESSAGE_TYPE_GROUP_CREATE_NOTIFY) {
            content = "群创建成功啦";
        } else if (chatModel.type == MESSAGE_TYPE_GROUP_META_UPDATE_NOTIFY) {
            content = "群信息已更新";
        } else if (chatModel.type == MESSAGE_TYPE_GROUP_NEW_MEMBER) {
            // Membership changes name the sender's user info, and the helpers fall back to a
            // generic sentence when it is null.
            content = getNewMemberContent(chatModel.senderUserInfo);
        } else if (chatModel.type == MESSAGE_TYPE_GROUP_DELETE_MEMBER) {
            content = getDeleteMemberContent(chatModel.senderUserInfo);
        } else if (chatModel.type == MESSAGE_TYPE_GROUP_DESTROY) {
            content = "群已被群主解散";
        } else if (chatModel.type == MESSAGE_TYPE_GROUP_OWNER_CHANGE) {
            content = "群主已换人";
        } else {
            // Invite codes 130 and 131 and any unlisted type end up here, although isSystemMessage
            // treats them as system messages.
            content = "不支持的消息";
        }
        return content;
    }

    /**
     * Builds the invite line from the logged-in user's point of view. It checks first whether that
     * user is the new member, then the action (0 accept, 1 reject, anything else a pending
     * invite), then whether they are the sponsor. Example: login uid 5, newMemberUid 5, sponsorUid
     * 7, action 2, no sponsor info and a group named Runners gives "7 邀请你加入群 Runners".
     */
    public static String getGroupInviteContent(GroupInviteModel inviteModel) {
        String content = "新的群邀请信息";
        if (inviteModel == null) {
            return content;
        }
        // Cleared so that every branch below appends to an empty string; the default text is
        // returned only for a null model.
        content = "";
        long loginUid = UserManager.getInstance().getLoginUid();
        if (inviteModel.newMemberUid == loginUid) {//当前用户是新成员
            if (inviteModel.action == 0) {//接受加群
                // When the new member is also the sponsor, the text names the user who acted on
                // the request (currentOp) instead of the user themselves.
                if (inviteModel.sponsorUid == loginUid) {//当前用户是发起人
                    content += (inviteModel.currentOpUserInfoModel != null && !TextUtils.isEmpty(inviteModel.currentOpUserInfoModel.userName)) ?
                            inviteModel.currentOpUserInfoModel.userName : inviteModel.currentOpUid;
                    content += " 已同意您加入群 ";
                } else {
                    content += "您已同意加入群 ";
                }
                content += (inviteModel.groupInfoModel != null && !TextUtils.isEmpty(inviteModel.groupInfoModel.groupName)) ?
                        inviteModel.groupInfoModel.groupName : inviteModel.groupId;
            } else if (inviteModel.action == 1) {//拒绝加群
                if (inviteModel.sponsorUid == loginUid) {//当前用户是发起人
                    content += (inviteModel.currentOpUserInfoModel != null && !TextUtils.isEmpty(inviteModel.currentOpUserInfoModel.userName)) ?
                            inviteModel.currentOpUserInfoModel.userName : inviteModel.currentOpUid;
                    content += " 已拒绝您加入群 ";
                } else {
                    content += "您已拒绝加入群 ";
                }
                content += (inviteModel.groupInfoModel != null && !TextUtils.isEmpty(inviteModel.groupInfoModel.groupName)) ?
                        inviteModel.groupInfoModel.groupName : inviteModel.groupId;
            } else {//有邀请
                // A null sponsor model and an empty sponsor name both lead to the sponsor uid
                // being shown.
                String sponsorName = inviteModel.sponsorUserInfoModel == null ? "" : inviteModel.sponsorUserInfoModel.userName;
                content += TextUtils.isEmpty(sponsorName) ? inviteModel.sponsorUid : sponsorName;
                content += " 邀请你加入群 " + ((inviteModel.groupInfoModel != null && !TextUtils.isEmpty(inviteModel.groupInfoModel.groupName)) ?
                        inviteModel.groupInfoModel.groupName : inviteModel.groupId);
            }
        } else {//当前用户不是新成员
            // In this branch the logged-in user brought in someone else and is shown the outcome.
            if (inviteModel.sponsorUid == loginUid) {//当前用户是发起人
                String newMemberName = inviteModel.newMemberUserInfoModel == null ? "" : inviteModel.newMemberUserInfoModel.userName;
                content += TextUtils.isEmpty(newMemberName) ? inviteModel.newMemberUid : newMemberName;
                // action 0 为接受加群，其余为拒绝
                content += inviteModel.action == 0 ? " 已接受" : " 已拒绝";
                content += "加入群";
                content += (inviteModel.groupInfoModel != null && !TextUtils.isEmpty(inviteModel.groupInfoModel.groupName)) ?
                        inviteModel.groupInfoModel.groupName : inviteModel.groupId;
            } else if (inviteModel.sponsorUid == inviteModel.newMemberUid) {//申请人
                String sponsorName = inviteModel.sponsorUserInfoModel == null ? "" : inviteModel.sponsorUserInfoModel.userName;
                content += TextUtils.isEmpty(sponsorName) ? inviteModel.sponsorUid : sponsorName;
                content += " 申请加入群 ";
                // Uses the same groupId fallback as the other branches, with the condition written
                // the other way round.
                content += (inviteModel.groupInfoModel == null || TextUtils.isEmpty(inviteModel.groupInfoModel.groupName)) ?
                        inviteModel.groupId : inviteModel.groupInfoModel.groupName;
            } else {//有邀请
                String sponsorName = inviteModel.sponsorUserInfoModel == null ? "" : inviteModel.sponsorUserInfoModel.userName;
                content += TextUtils.isEmpty(sponsorName) ? inviteModel.sponsorUid : sponsorName;
                content += " 邀请 ";
                String newMemberName = inviteModel.newMemberUserInfoModel == null ? "" : inviteModel.newMemberUserInfoModel.userName;
                content += TextUtils.isEmpty(newMemberName) ? inviteModel.newMemberUid : newMemberName;
                content += " 加入群 ";
                content += (inviteModel.groupInfoModel != null && !TextUtils.isEmpty(inviteModel.groupInfoModel.groupName)) ?
                        inviteModel.groupInfoModel.groupName : inviteModel.groupId;
            }
        }
        return content;
    }

    /**
     * A null list row gives the unsupported text. A row with null userInfo reaches the overload
     * below and gets the generic joined sentence instead.
     */
    public static String getNewMemberContent(MessageListModel messageListModel) {
        if (messageListModel == null) {
            return "不支持的消息";
        }
        return getNewMemberContent(messageListModel.userInfo);
    }

    public static String getNewMemberContent(UserInfoModel userInfoModel) {
        String content = "";
        if (userInfoModel != null) {
            // Shows the user name when it is non-empty; otherwise the uid is concatenated as text.
            content += TextUtils.isEmpty(userInfoModel.userName) ? userInfoModel.uid : userInfoModel.userName;
            content += " 加入了群聊";
        } else {
            content = "新人加入了群聊";
        }
        return content;
    }

    public static String getDeleteMemberContent(MessageListModel messageListModel) {
        if (messageListModel == null) {
            return "不支持的消息";
        }
        return getDeleteMemberContent(messageListModel.userInfo);
    }

    /**
     * Looks only at whether the row is null, choosing between the fallback and the bracketed
     * destroy preview; the row's contents play no part.
     */
    public static String getGroupDestroyContent(MessageListModel messageListModel) {
        if (messageListModel == null) {
            return "不支持的消息";
        }
        return MESSAGE_GROUP_DESTROY_NOTIFY;
    }

    public static String getGroupOwnerChangeContent(MessageListModel messageListModel) {
        if (messageListModel == null) {
            return "不支持的消息";
        }
        return MESSAGE_GROUP_OWNER_CHANGE;
    }

    /**
     * Mirrors getNewMemberContent: name or uid plus the left-chat phrase, with a generic sentence
     * when the user info is null.
     */
    public static String getDeleteMemberContent(UserInfoModel userInfoModel) {
        String content = "";
        if (userInfoModel != null) {
            content += TextUtils.isEmpty(userInfoModel.userName) ? userInfoModel.uid : userInfoModel.userName;
            content += " 离开了群聊";
        } else {
            content = "成员离开了群聊";
        }
        return content;
    }

    public static String getGreetContent(SingleChatModel singleChatModel) {
        String content = "打招呼";
        if (singleChatModel != null) {
            // The prefix depends on whether the logged-in user sent the greeting; the greeting
            // text is then appended.
            content = singleChatModel.senderUid == UserManager.getInstance().getLoginUid() ? "你向TA打招呼：" : "TA向你打招呼：";
            content += singleChatModel.content;
        }
        return content;
    }
}
