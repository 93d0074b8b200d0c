package com.prirara.fitness.module.message;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.access.GroupChatDao;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupInviteDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.MomentsActionDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.GroupInviteModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.MomentsActionModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.chat.NewGroupChatMessagesEvent;
import com.prirara.fitness.core.event.chat.NewGroupInviteMessagesEvent;
import com.prirara.fitness.core.event.chat.NewSingleChatMessagesEvent;
import com.prirara.fitness.core.event.group.GroupInfoModifiedEvent;
import com.prirara.fitness.core.event.friend.NewFansStateUpdateEvent;
import com.prirara.fitness.core.event.moments.NewFeedsLoadedForMomentsActionEvent;
import com.prirara.fitness.core.event.moments.NewMonmentsActionEvent;
import com.prirara.fitness.core.event.userinfo.UserInfoUpdateForMessageListEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.core.sharedpreference.UserSharedPreferenceConstants;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.chat.ChatDataBaseUtil;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.feeds.FeedsProtocolUtil;
import com.prirara.fitness.module.group.GroupProtocolUtil;
import com.prirara.fitness.protocol.heartbeat.HeartBeatRequestInfo;
import com.prirara.fitness.protocol.heartbeat.HeartBeatResponseInfo;
import com.prirara.fitness.protocol.message.SyncMessageRequestInfo;
import com.prirara.fitness.protocol.message.SyncMessageResponseInfo;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import sport.Messagebox;

/**
 * 消息中心
 * 1）从消息盒子同步消息（SyncMessage，游标存在key_message_start_id），按消息类型解析、入库、更新消息列表和未读数
 * 2）登录后由MainActivity调用startLoop()开始轮询（同步消息和心跳），退出登录时pauseLoop()
 */
public class MessageCenter {
    private static final String TAG = "MessageCenter";

    /**
     * Messagebox.PBMessage.msgtype values, shared with the backend. msgcontent holds:
     * 3001 single chat and 3002 greeting (sender and receiver not mutual friends): Conversation.PBConversationMessage;
     * 4001 group chat: Group.PBGroupMessage;
     * group notices 4010 created: Group.PBGroupCreateNotify, 4011 meta changed: PBGroupUpdateMetaNotify,
     * 4012 members added: PBGroupAddMembersNotify, 4013 members removed: PBGroupDelMembersNotify,
     * 4014 dissolved: PBGroupDestroyNotify, 4015 owner changed: PBGroupChangeOwnerNotify;
     * 4016 join request: Group.PBGroupJoin, 4017 join result: Group.PBGroupJoinResult (GroupInviteModel);
     * 5001 like: Trends.PBLike, 5002 reply: Trends.PBReply (MomentsActionModel);
     * 6001 new fan: nothing is read.
     */
    public static final int MESSAGE_TYPE_SINGLE_CHAT = 3001;
    public static final int MESSAGE_TYPE_GREET = 3002;
    public static final int MESSAGE_TYPE_GROUP_CHAT = 4001;
    public static final int MESSAGE_TYPE_GROUP_CREATE = 4010;
    public static final int MESSAGE_TYPE_GROUP_META_UPDATE = 4011;
    public static final int MESSAGE_TYPE_GROUP_ADD_MEMBERS = 4012;
    public static final int MESSAGE_TYPE_GROUP_DEL_MEMBERS = 4013;
    public static final int MESSAGE_TYPE_GROUP_DESTROY = 4014;
    public static final int MESSAGE_TYPE_GROUP_CHANGE_OWNER = 4015;
    public static final int MESSAGE_TYPE_GROUP_JOIN = 4016;
    public static final int MESSAGE_TYPE_GROUP_JOIN_RESULT = 4017;
    public static final int MESSAGE_TYPE_MOMENTS_LIKE = 5001;
    public static final int MESSAGE_TYPE_MOMENTS_REPLY = 5002;
    public static final int MESSAGE_TYPE_NEW_FAN = 6001;

    private static final long LOOP_INTERVAL = 1000 * 60;

    /**
     * SyncMessageRequestInfo asks for 20 messages; a full page means more may be waiting.
     */
    private static final int SYNC_COUNT = 20;

    private static int loopGeneration = 0;
    /**
     * Moves on at each logout: answers to syncs sent before are then dropped.
     */
    private static volatile int syncGeneration = 0;
    private static final AtomicBoolean isSyncing = new AtomicBoolean(false);
    private static volatile boolean needSync = false;

    /**
     * 开始轮询：立即同步一次并发心跳，之后每分钟一次。在主线程调用。
     */
    public static void startLoop() {
        final int generation = ++loopGeneration;
        new Runnable() {
            @Override
            public void run() {
                // A pauseLoop or a later startLoop ends this loop.
                if (generation != loopGeneration) {
                    return;
                }
                syncMessage();
                sendHeartbeat();
                ThreadUtils.postUIDelayed(this, LOOP_INTERVAL);
            }
        }.run();
    }

    /**
     * 退出登录时调用：停止轮询，正在进行的同步作废，下次登录重新开始同步。
     */
    public static void pauseLoop() {
        loopGeneration++;
        syncGeneration++;
        needSync = false;
        isSyncing.set(false);
    }

    /**
     * 同步消息。可在任何线程调用：同步进行中再次调用时，本轮结束后再同步一次。
     */
    public static void syncMessage() {
        needSync = true;
        if (isSyncing.compareAndSet(false, true)) {
            requestSync();
        }
    }

    private static void requestSync() {
        needSync = false;
        final long uid = UserManager.getInstance().getLoginUid();
        if (uid == 0) {
            isSyncing.set(false);
            return;
        }
        final int generation = syncGeneration;
        long startMsgId = UserSharedPreference.getLong(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_MESSAGE_START_ID, 0);
        RequestTask<SyncMessageRequestInfo, SyncMessageResponseInfo> requestTask = new RequestTask<>(
                new SyncMessageRequestInfo(startMsgId),
                SyncMessageResponseInfo.class.getName(),
                new RequestListener<SyncMessageResponseInfo>() {
                    @Override
                    public void onSuccess(final SyncMessageResponseInfo response) {
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                // Dropped when the user logged out meanwhile.
                                if (generation != syncGeneration) {
                                    return;
                                }
                                boolean hasMore = false;
                                try {
                                    if (response.rsp != null) {
                                        List<Messagebox.PBMessage> messages = response.rsp.getMsgsList();
                                        new MessageCenter().dispatch(messages, generation);
                                        hasMore = messages.size() >= SYNC_COUNT;
                                    }
                                } finally {
                                    if (generation == syncGeneration) {
                                        finishSync(hasMore);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Logger.e(TAG, "sync message failed, errorCode is " + errorCode);
                        if (generation != syncGeneration) {
                            return;
                        }
                        needSync = false;
                        isSyncing.set(false);
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    private static void finishSync(boolean hasMore) {
        if (hasMore || needSync) {
            requestSync();
            return;
        }
        isSyncing.set(false);
        // A syncMessage call between the check above and the reset found the sync still running.
        if (needSync && isSyncing.compareAndSet(false, true)) {
            requestSync();
        }
    }

    private static void sendHeartbeat() {
        NetRequester.getInstance().send(new RequestTask<HeartBeatRequestInfo, HeartBeatResponseInfo>(
                new HeartBeatRequestInfo(), HeartBeatResponseInfo.class.getName(), null));
    }

    private final UserInfoDao userInfoDao = new UserInfoDao();
    private final MessageListDao messageListDao = new MessageListDao();

    private final ArrayList<SingleChatModel> singleChatModels = new ArrayList<>();
    private final ArrayList<GroupChatModel> groupChatModels = new ArrayList<>();
    private final ArrayList<GroupInviteModel> groupInviteModels = new ArrayList<>();
    private final ArrayList<MomentsActionModel> momentsActionModels = new ArrayList<>();
    private final LinkedHashMap<Long, MessageListModel> messageListModels = new LinkedHashMap<>();
    private final HashSet<Long> unknownUids = new HashSet<>();
    private final HashSet<Long> unknownFeedsIds = new HashSet<>();
    private final HashSet<Long> groupIdsToFetch = new HashSet<>();
    private boolean hasNewFans = false;

    /**
     * 处理一页同步下来的消息（后台线程），然后移动游标并通知界面
     */
    private void dispatch(List<Messagebox.PBMessage> messages, int generation) {
        for (Messagebox.PBMessage message : messages) {
            switch (message.getMsgtype()) {
                case MESSAGE_TYPE_SINGLE_CHAT:
                    saveSingleChat(SingleChatModel.parseFrom(message));
                    break;
                case MESSAGE_TYPE_GREET:
                    saveGreet(SingleChatModel.parseFromGreet(message));
                    break;
                case MESSAGE_TYPE_GROUP_CHAT:
                    saveGroupChat(GroupChatModel.parseFrom(message));
                    break;
                case MESSAGE_TYPE_GROUP_CREATE:
                    saveGroupChat(GroupChatModel.parseGroupCreateMessage(message));
                    break;
                case MESSAGE_TYPE_GROUP_META_UPDATE:
                    saveGroupChat(GroupChatModel.parseGroupMetaUpdateMessage(message));
                    break;
                case MESSAGE_TYPE_GROUP_ADD_MEMBERS:
                    for (GroupChatModel model : GroupChatModel.parseNewMemberMessage(message)) {
                        saveGroupChat(model);
                    }
                    break;
                case MESSAGE_TYPE_GROUP_DEL_MEMBERS:
                    for (GroupChatModel model : GroupChatModel.parseDeleteMemberMessage(message)) {
                        saveGroupChat(model);
                    }
                    break;
                case MESSAGE_TYPE_GROUP_DESTROY:
                    saveGroupChat(GroupChatModel.parseGroupDestroyMessage(message));
                    break;
                case MESSAGE_TYPE_GROUP_CHANGE_OWNER:
                    saveGroupChat(GroupChatModel.parseGroupOwnerChangeMessage(message));
                    break;
                case MESSAGE_TYPE_GROUP_JOIN:
                case MESSAGE_TYPE_GROUP_JOIN_RESULT:
                    saveGroupInvite(GroupInviteModel.parseFrom(message));
                    break;
                case MESSAGE_TYPE_MOMENTS_LIKE:
                case MESSAGE_TYPE_MOMENTS_REPLY:
                    saveMomentsAction(MomentsActionModel.parseFrom(message));
                    break;
                case MESSAGE_TYPE_NEW_FAN:
                    hasNewFans = true;
                    break;
                default:
                    Logger.e(TAG, "unknown message type " + message.getMsgtype());
            }
        }
        if (messages.isEmpty()) {
            return;
        }
        UserSharedPreference.putLong(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_MESSAGE_START_ID,
                messages.get(messages.size() - 1).getMsgid());
        // Nothing is told or fetched (without a session) when the user logged out meanwhile.
        if (generation != syncGeneration) {
            return;
        }

        EventBus eventBus = EventBus.getDefault();
        if (!singleChatModels.isEmpty()) {
            eventBus.post(new NewSingleChatMessagesEvent(singleChatModels));
        }
        if (!groupChatModels.isEmpty()) {
            eventBus.post(new NewGroupChatMessagesEvent(groupChatModels));
        }
        if (!groupInviteModels.isEmpty()) {
            eventBus.post(new NewGroupInviteMessagesEvent(groupInviteModels));
        }
        for (MessageListModel messageListModel : messageListModels.values()) {
            eventBus.post(new MessageListUpdateEvent(messageListModel));
        }
        if (!messageListModels.isEmpty()) {
            MessageUnreadManager.getInstance().notifyMessageUnreadCountChange();
        }
        if (!momentsActionModels.isEmpty()) {
            int unreadCount = MessageUnreadManager.getInstance().getMomentsActionUnreadCount() + momentsActionModels.size();
            UserSharedPreference.putInt(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_UNREAD_MOMENTS_ACTION_COUNT, unreadCount);
            eventBus.post(new NewMonmentsActionEvent(momentsActionModels));
            MessageUnreadManager.getInstance().notifyMomentsUnreadCountChange();
        }
        if (hasNewFans) {
            UserSharedPreference.putBoolean(BaseApp.getGlobalContext(), UserSharedPreferenceConstants.KEY_UNREAD_FANS_FLAG, true);
            eventBus.post(new NewFansStateUpdateEvent());
        }
        if (!unknownUids.isEmpty()) {
            UserManager.getInstance().batchGetUserInfoByNet(unknownUids, new IListener<ArrayList<UserInfoModel>>() {
                @Override
                public void onSuccess(ArrayList<UserInfoModel> userInfoModels) {
                    EventBus.getDefault().post(new UserInfoUpdateForMessageListEvent(userInfoModels));
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
        for (final long groupId : groupIdsToFetch) {
            GroupProtocolUtil.getGroupInfo(groupId, true, new IListener<GroupInfoModel>() {
                @Override
                public void onSuccess(GroupInfoModel groupInfoModel) {
                    MessageListModel messageListModel = messageListDao.queryByMessageID(groupId);
                    if (messageListModel != null) {
                        messageListModel.groupInfo = groupInfoModel;
                        messageListDao.insertOrUpdate(messageListModel);
                        EventBus.getDefault().post(new MessageListUpdateEvent(messageListModel));
                    }
                    EventBus.getDefault().post(new GroupInfoModifiedEvent(groupInfoModel));
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
        if (!unknownFeedsIds.isEmpty()) {
            FeedsProtocolUtil.batchGetFeeds(new ArrayList<>(unknownFeedsIds), new IListener<ArrayList<FeedsModel>>() {
                @Override
                public void onSuccess(ArrayList<FeedsModel> feedsModels) {
                    EventBus.getDefault().post(new NewFeedsLoadedForMomentsActionEvent());
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
    }

    private void saveSingleChat(SingleChatModel model) {
        // A message whose content can't be parsed has no id.
        if (model.id == null) {
            return;
        }
        model.state = ChatConstants.STATE_SERVER;
        model.senderUserInfo = queryUserInfo(model.senderUid);
        new SingleChatDao().insertOrUpdate(model);
        singleChatModels.add(model);

        MessageListModel messageListModel = ChatDataBaseUtil.saveMessageListModel(messageListDao, model,
                getUnreadCount(model.friendUid) + (SingleChatActivity.isInHandle(model.friendUid) ? 0 : 1));
        if (messageListModel.userInfo == null) {
            // Keeps the sender's uid, so the row shows the user once fetched.
            messageListModel.userInfo = model.senderUserInfo;
            messageListDao.insertOrUpdate(messageListModel);
        }
        messageListModels.put(messageListModel.messageListId, messageListModel);
    }

    /**
     * 打招呼：存入和对方的聊天记录，消息列表里进“打招呼”一行
     */
    private void saveGreet(SingleChatModel model) {
        if (model.id == null) {
            return;
        }
        model.senderUserInfo = queryUserInfo(model.senderUid);
        new SingleChatDao().insertOrUpdate(model);
        singleChatModels.add(model);

        MessageListModel messageListModel = queryMessageListModel(ChatConstants.MESSAGE_LIST_ID_GREET);
        messageListModel.roleType = ChatConstants.ROLE_TYPE_USER;
        messageListModel.content = model.content;
        messageListModel.messageType = ChatConstants.MESSAGE_TYPE_GREET;
        messageListModel.userInfo = model.senderUserInfo;
        if (!SingleChatActivity.isInHandle(model.friendUid)) {
            messageListModel.unreadCount++;
        }
        saveMessageListModel(messageListModel);
    }

    /**
     * 群聊消息和群通知；通知不计未读
     */
    private void saveGroupChat(GroupChatModel model) {
        if (model.id == null) {
            return;
        }
        boolean isNotify = ChatConstants.isSystemMessage(model.type);
        model.senderUserInfo = queryUserInfo(model.senderUid);
        new GroupChatDao().insertOrUpdate(model);
        groupChatModels.add(model);

        int unreadCount = getUnreadCount(model.groupId);
        if (!isNotify && !GroupChatActivity.isInHandle(model.groupId)) {
            unreadCount++;
        }
        MessageListModel messageListModel = ChatDataBaseUtil.saveMessageListModel(messageListDao, model, unreadCount);
        // A group not stored (the row found none), or whose meta changed, is fetched and stored after the page.
        if (model.type == ChatConstants.MESSAGE_TYPE_GROUP_META_UPDATE_NOTIFY || messageListModel.groupInfo == null) {
            groupIdsToFetch.add(model.groupId);
        }
        if (isNotify) {
            // saveMessageListModel records notices as unknown; the list shows them by type and member.
            messageListModel.messageType = model.type;
            messageListModel.userInfo = model.senderUserInfo;
            messageListDao.insertOrUpdate(messageListModel);
        }
        messageListModels.put(messageListModel.messageListId, messageListModel);
    }

    /**
     * 加群申请和结果：存入群邀请表，消息列表里进“群邀请”一行
     */
    private void saveGroupInvite(GroupInviteModel model) {
        // A join message whose content can't be parsed comes back null.
        if (model == null) {
            return;
        }
        GroupInfoModel groupInfoModel = new GroupInfoDao().queryByGroupId(model.groupId);
        model.groupInfoModel = groupInfoModel != null ? groupInfoModel : new GroupInfoModel(model.groupId);
        if (groupInfoModel == null) {
            // Stores the group, so the invites list shows its name.
            groupIdsToFetch.add(model.groupId);
        }
        model.newMemberUserInfoModel = queryUserInfo(model.newMemberUid);
        model.sponsorUserInfoModel = queryUserInfo(model.sponsorUid);
        model.currentOpUserInfoModel = queryUserInfo(model.currentOpUid);
        new GroupInviteDao().insertOrUpdate(model);
        groupInviteModels.add(model);

        MessageListModel messageListModel = queryMessageListModel(ChatConstants.MESSAGE_LIST_ID_GROUP_INVITE);
        messageListModel.roleType = ChatConstants.ROLE_TYPE_GROUP_INVITE;
        messageListModel.groupInviteModel = model;
        messageListModel.content = ChatConstants.getGroupInviteContent(model);
        messageListModel.messageType = model.type;
        messageListModel.unreadCount++;
        saveMessageListModel(messageListModel);
    }

    /**
     * 朋友圈的点赞和评论；本地没有的动态之后拉取
     */
    private void saveMomentsAction(MomentsActionModel model) {
        if (model.id == null) {
            return;
        }
        // Fetches the sender when not stored; parseFrom already set the model.
        queryUserInfo(model.uid);
        if (new FeedsDao().queryForTid(model.feedsTid) == null) {
            unknownFeedsIds.add(model.feedsTid);
        }
        new MomentsActionDao().insertOrUpdate(model);
        momentsActionModels.add(model);
    }

    /**
     * The stored user, or one holding only the uid, which is then fetched. Null for uid 0.
     */
    private UserInfoModel queryUserInfo(long uid) {
        if (uid == 0) {
            return null;
        }
        UserInfoModel userInfoModel = userInfoDao.queryByUid(uid);
        if (userInfoModel == null) {
            unknownUids.add(uid);
            userInfoModel = new UserInfoModel(uid);
        }
        return userInfoModel;
    }

    private int getUnreadCount(long messageListId) {
        MessageListModel messageListModel = messageListDao.queryByMessageID(messageListId);
        return messageListModel == null ? 0 : messageListModel.unreadCount;
    }

    private MessageListModel queryMessageListModel(long messageListId) {
        MessageListModel messageListModel = messageListDao.queryByMessageID(messageListId);
        if (messageListModel == null) {
            messageListModel = new MessageListModel();
            messageListModel.messageListId = messageListId;
        }
        return messageListModel;
    }

    private void saveMessageListModel(MessageListModel messageListModel) {
        messageListModel.timestamp = System.currentTimeMillis();
        messageListDao.insertOrUpdate(messageListModel);
        messageListModels.put(messageListModel.messageListId, messageListModel);
    }
}
