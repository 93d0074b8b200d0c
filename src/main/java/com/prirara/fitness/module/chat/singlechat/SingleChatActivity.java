/*
 * Shows a one-to-one chat with the user whose uid arrives in the launch intent. onCreate sets up
 * the adapter and the chat DAO, then initData loads cached user info and the newest page of
 * messages and asks the network for fresh user info and the do-not-disturb flag. Each send method
 * builds a SingleChatModel in state 1, shows it at once, hands it to ChatProtocolUtil, saves it
 * and the message-list entry off the main thread, and may auto-follow the peer. EventBus handlers
 * on the main thread merge incoming messages, set send results (3 success, 2 error), react to
 * relation changes and close the screen when the friend is deleted. The follow prompt shows only
 * while the relation is neither 1 nor 3 and the user has not dismissed it for this uid.
 */
package com.prirara.fitness.module.chat.singlechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.chat.NewSingleChatMessageEvent;
import com.prirara.fitness.core.event.chat.NewSingleChatMessagesEvent;
import com.prirara.fitness.core.event.chat.SendSingleChatErrorEvent;
import com.prirara.fitness.core.event.chat.SendSingleChatSuccessEvent;
import com.prirara.fitness.core.event.chat.UserMessageClearEvent;
import com.prirara.fitness.core.event.friend.DeleteFriendEvent;
import com.prirara.fitness.core.event.userinfo.UserInfoUpdateForMessageListEvent;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.AbstractChatActivity;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.chat.ChatDataBaseUtil;
import com.prirara.fitness.module.chat.ChatProtocolUtil;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.module.chat.UserChatSettingActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.message.DoNotDisturbManager;
import com.prirara.fitness.module.video.VideoPlayerActivity;
import com.prirara.fitness.protocol.chat.GetUserChatDisturbRequestInfo;
import com.prirara.fitness.protocol.chat.GetUserChatDisturbResponseInfo;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.audio.AudioUtil;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.dialog.FitnessMenuDialog;
import com.zalrator.keyboard.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleChatActivity extends AbstractChatActivity {
    /**
     * Intent extra key holding the peer uid as a long; launch writes it and initData reads it,
     * falling back to 0 when it is absent.
     */
    public static final String KEY_UID = "chatGuid";
    //记录正在处理中的（聊天窗口已经显示的）用户uid
    private static HashMap<Long, Long> idInHandle = new HashMap<>();

    /**
     * Starts the chat screen for uid by putting it under KEY_UID, which initData later turns into
     * chatGuid.
     */
    public static void launch(Context context, long uid) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }


    /**
     * These three view fields are filled by SingleChatActivity$$ViewBinder and are only valid
     * between its bind and unbind calls.
     */
    @Bind(R.id.follow_btn)
    TextView followTextView;

    @Bind(R.id.follow_layer)
    View followLayer;

    @Bind(R.id.close_btn)
    TextView closeTextView;

    /**
     * Holds the rows shown in chatListView; ListView positions include header views, so handlers
     * subtract getHeaderViewsCount before indexing into it.
     */
    SingleChatAdapter adapter;
    /**
     * Created in onCreate before initData, because initData calls initFromDB, which queries
     * through this DAO.
     */
    private SingleChatDao singleChatDao;
    private UserInfoDao userInfoDao;
    /**
     * Cached profile of the peer; null until the local database or the network supplies it, and
     * every use checks for null first.
     */
    private UserInfoModel userInfoModel;

    /**
     * Reports whether some open chat screen has registered this uid; onCreate adds an entry and
     * onDestroy removes it.
     */
    public static boolean isInHandle(long uid) {
        return idInHandle.containsKey(uid);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The right title-bar button opens the chat settings screen; chatGuid is read when the
        // button is tapped, not when this listener is set.
        titleBar.getRightImgButton().setVisibility(View.VISIBLE);
        titleBar.getRightImgButton().setImageResource(R.drawable.icon_user);
        titleBar.getRightImgButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChatSettingActivity.launch(SingleChatActivity.this, chatGuid);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts empty and must be attached before initData, because initFromDB fills
        // it through setData.
        adapter = new SingleChatAdapter(this, null);
        chatListView.setAdapter(adapter);
        this.singleChatDao = new SingleChatDao();
        // initData sets chatGuid, so bindEvent, setUserName and the idInHandle registration must
        // come after it.
        initData();
        bindEvent();
        setUserName();
        // The uid serves as both key and value, so the map acts as a set of chats currently on
        // screen.
        idInHandle.put(chatGuid, chatGuid);

    }

    private void initData() {
        chatGuid = getIntent().getLongExtra(KEY_UID, 0);
        this.userInfoDao = new UserInfoDao();
        // Reads the cached profile first so that initFromDB, which calls renderFollowLayer, can
        // already decide on the follow prompt before the network answers.
        this.userInfoModel = userInfoDao.queryByUid(chatGuid);
        initFromDB();
        // The network profile replaces the cached one; the title and follow prompt are refreshed
        // because the name or relation may have changed.
        UserManager.getInstance().getUserInfoByNet(chatGuid,
                new IListener<UserInfoModel>() {
                    @Override
                    public void onSuccess(UserInfoModel response) {
                        SingleChatActivity.this.userInfoModel = response;
                        setUserName();
                        renderFollowLayer();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("拉取userInfo失败，errorCode is " + errorCode);
                    }
                });

        // Asks the server whether offline push is muted for this peer; the answer is saved only
        // when a local profile exists, and errors are ignored.
        GetUserChatDisturbRequestInfo requestInfo = new GetUserChatDisturbRequestInfo(
                chatGuid);
        RequestTask<GetUserChatDisturbRequestInfo, GetUserChatDisturbResponseInfo> requestTask = new RequestTask<GetUserChatDisturbRequestInfo, GetUserChatDisturbResponseInfo>(
                requestInfo, GetUserChatDisturbResponseInfo.class.getName(),
                new RequestListener<GetUserChatDisturbResponseInfo>() {
                    @Override
                    public void onSuccess(
                            GetUserChatDisturbResponseInfo response) {
                        if (userInfoModel != null) {
                            // The flag is written to the profile row and also given to
                            // DoNotDisturbManager, so both copies of the setting stay in
                            // agreement.
                            userInfoModel.disableOfflinePush = response
                                    .getIsDoNotDisturb();
                            userInfoDao.insertOrUpdate(userInfoModel);
                            DoNotDisturbManager.getInstance()
                                    .setUserDoNotDisturb(
                                            chatGuid,
                                            response.getIsDoNotDisturb());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });

        NetRequester.getInstance().send(requestTask);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The follow button on the prompt sends a follow request; on success the layer is hidden
        // even if no profile is loaded.
        followTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendProtocol.follow(chatGuid,
                        new RequestListener<FollowResponseInfo>() {
                            @Override
                            public void onSuccess(FollowResponseInfo response) {
                                showToast("关注成功");
                                // The relation is updated in memory, saved, and broadcast, as in
                                // followIfNecessary.
                                if (userInfoModel != null) {
                                    userInfoModel.relation = response.rsp
                                            .getRelation();
                                    userInfoDao.insertOrUpdate(userInfoModel);
                                    EventBus.getDefault().post(new UserRelationChangeEvent(userInfoModel.uid, userInfoModel.relation));
                                }
                                followLayer.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                showToast("关注失败：" + errorCode);
                            }
                        });
            }
        });

        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is stored per peer under a key ending in the uid, so renderFollowLayer
                // keeps the prompt hidden on later visits to this chat only.
                followLayer.setVisibility(View.GONE);
                UserSharedPreference.putBoolean(SingleChatActivity.this,
                        "key_has_close_single_follow_layer_" + chatGuid, true);
            }
        });

        chatListView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, int position, long id) {
                        // Header rows are not messages; positions that fall outside the adapter
                        // after subtracting them return false and get no menu.
                        int realPosition = position - chatListView.getHeaderViewsCount();
                        if (realPosition >= 0 && realPosition < adapter.getCount()) {

                            final SingleChatModel singleChatModel = adapter
                                    .getItem(realPosition);

                            // Messages still in state 1 (sending) have no menu, but the long press
                            // is still consumed.
                            if (singleChatModel.state == 1) {
                                return true;
                            }

                            // Action codes are 0 delete, always offered; 1 forward, skipped for
                            // system messages and voice (type 2); 2 copy, offered only for text
                            // (type 0).
                            ArrayList<FitnessMenuDialog.MenuItem> menuItems = new ArrayList<>();
                            menuItems.add(new FitnessMenuDialog.MenuItem("删除",
                                    0));
                            if (!ChatConstants
                                    .isSystemMessage(singleChatModel.type)
                                    && singleChatModel.type != 2) {
                                menuItems.add(new FitnessMenuDialog.MenuItem("转发",
                                        1));
                            }

                            if (singleChatModel.type == 0) {
                                menuItems.add(new FitnessMenuDialog.MenuItem(
                                        "复制消息", 2));
                            }

                            new FitnessMenuDialog.Builder(
                                    SingleChatActivity.this)
                                    .setMenuItems(menuItems)
                                    .setOnMenuItemClickListener(
                                            new FitnessMenuDialog.OnMenuItemClickListener() {
                                                @Override
                                                public void onClick(
                                                        FitnessMenuDialog FitnessMenuDialog,
                                                        int actionCode,
                                                        FitnessMenuDialog.MenuItem menuItem) {
                                                    if (actionCode == 0) {
                                                        // After deleting the row, the message-list entry for
                                                        // this peer is rebuilt from the newest remaining
                                                        // message, so the list preview never shows the
                                                        // deleted one.
                                                        singleChatDao
                                                                .deleteByMessageId(singleChatModel.id);
                                                        MessageListModel messageListModel = messageListDao
                                                                .queryByMessageID(chatGuid);
                                                        if (messageListModel != null) {
                                                            SingleChatModel lastModel = singleChatDao
                                                                    .queryLatestMessage(chatGuid);
                                                            // With no messages left, the preview becomes an
                                                            // empty string, timestamp 0 and message type -1.
                                                            messageListModel.content = lastModel != null ? lastModel.content
                                                                    : "";
                                                            messageListModel.timestamp = lastModel != null ? lastModel.timestamp
                                                                    : 0;
                                                            messageListModel.messageType = lastModel != null ? lastModel.type
                                                                    : -1;
                                                            messageListDao
                                                                    .insertOrUpdate(messageListModel);
                                                            // The rebuilt entry is broadcast so that
                                                            // message-list screens can refresh their preview.
                                                            EventBus.getDefault()
                                                                    .post(new MessageListUpdateEvent(
                                                                            messageListModel));
                                                        }
                                                        // The adapter is updated separately from the
                                                        // database, because deleting the row does not change
                                                        // the rows already held in memory.
                                                        adapter.removeData(singleChatModel.id);
                                                        adapter.notifyDataSetChanged();
                                                    } else if (actionCode == 1) {
                                                        shareToFriend(new ChatShareObject(
                                                                singleChatModel));
                                                    } else if (actionCode == 2) {
                                                        Utils.copyToClipBoard(singleChatModel.content);
                                                        showToast("已复制");
                                                    }

                                                }
                                            }).create().show();
                            return true;
                        }

                        return false;
                    }
                });
    }

    private void setUserName() {
        if (userInfoModel != null) {
            titleBar.setTitle(userInfoModel.userName);
        }
    }

    @Override
    public void onChatShared(SingleChatModel singleChatModel) {
        super.onChatShared(singleChatModel);
        // A forwarded message is shown here only when its target is this chat's peer; forwards to
        // other users still go through the parent's handling.
        if (chatGuid == singleChatModel.friendUid) {
            adapter.insertData(singleChatModel);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    protected void bindListItemClickListener() {
        super.bindListItemClickListener();
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                int headerCount = chatListView.getHeaderViewsCount();
                // Header rows are subtracted so realPosition indexes the adapter directly.
                int realPosition = position - headerCount;
                // Content type 1 (image) opens a viewer over every image in the conversation, in
                // list order, starting at the one tapped.
                if (adapter.getChatContentType(realPosition) == 1) {
                    int index = 0;
                    ArrayList<ImageDataBean> list = new ArrayList<>();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getChatContentType(i) == 1) {
                            ImageDataBean imageDataBean = new ImageDataBean();
                            imageDataBean.setUrl(ImageUtil.getImageUrl(
                                    adapter.getItem(i).content, ImageUtil.BUCKET_TYPE.chat));
                            imageDataBean.setImageWidth(adapter.getItem(i).imageWidth).setImageHeight(adapter.getItem(i).imageHeight);
                            list.add(imageDataBean);
                            // index is the tapped image's place among images only; for types
                            // [0,1,0,1,1] and a tap on adapter row 3, the list holds rows 1, 3 and
                            // 4, so index becomes 1.
                            if (i == (position - headerCount)) {
                                index = list.size() - 1;
                            }
                        }
                    }
                    if (list.size() > 0) {
                        ImageViewerActivity.launch(SingleChatActivity.this, index, 0, list);
                    }
                } else if (adapter.getChatContentType(realPosition) == 3) {
                    SingleChatModel singleChatModel = adapter.getItem(realPosition);
                    VideoBean videoBean =
                            new VideoBean(singleChatModel.content, "", singleChatModel.videoDuration, singleChatModel.videoFileSize,
                                    singleChatModel.videoWidth, singleChatModel.videoHeight);
                     VideoPlayerActivity.launch(SingleChatActivity.this, videoBean, ImageUtil.BUCKET_TYPE.chat);
                } else if (adapter.getChatContentType(realPosition) == 2) {
                    final SingleChatModel singleChatModel = adapter.getItem(realPosition);
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            String localPath = singleChatModel.content;
                            // An empty content means no local file path is stored, so the audio is
                            // cached as an mp3 under a path built from the login uid, peer uid and
                            // message id, and it is written from voiceData only if that file is
                            // not already there.
                            if (TextUtils.isEmpty(localPath)) {
                                localPath = AudioUtil.getMp3CachePath(UserManager.getInstance().getLoginUid(), singleChatModel.friendUid, singleChatModel.id);
                                if (!FileUtil.isFileAndExist(localPath)) {
                                    AudioUtil.saveMp3File(localPath, singleChatModel.voiceData);
                                }
                            }
                            // Marking the voice message as read and saving it before the UI
                            // refresh lets the adapter draw it as read.
                            singleChatModel.voiceReaded = true;
                            singleChatDao.insertOrUpdate(singleChatModel);

                            final String finalLocalPath = localPath;
                            // Playback and the refresh run on the UI thread once the file path is
                            // ready.
                            ThreadUtils.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    playMp3(finalLocalPath);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            }
        });
        // Tapping a failed message resends it: state goes back to 1 in the database and the
        // adapter, and the same model, with the same id, is sent again.
        adapter.setOnFailImageClickListener(new SingleChatAdapter.OnFailImageClickListener() {
            @Override
            public void onClick(SingleChatModel model) {
                //重发
                model.state = 1;
                singleChatDao.insertOrUpdate(model);
                ChatProtocolUtil.sendSingleMessage(model);
                adapter.updateChatModelState(model.id, 1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void sendTextMessage(String text) {
        final SingleChatModel singleChatModel = new SingleChatModel();
        // The id is built from the login uid and the current time; timestamp reads the clock again
        // a moment later.
        singleChatModel.id = SingleChatModel.generateChatId(UserManager
                .getInstance().getLoginUid(), System.currentTimeMillis());
        singleChatModel.content = text;
        singleChatModel.state = 1;
        singleChatModel.timestamp = System.currentTimeMillis();
        singleChatModel.friendUid = chatGuid;
        singleChatModel.type = 0;
        singleChatModel.senderUid = UserManager.getInstance().getLoginUid();
        // The sender's own profile is attached so the adapter can draw the avatar and name of the
        // outgoing row.
        singleChatModel.senderUserInfo = new UserInfoDao()
                .queryByUid(singleChatModel.senderUid);
        // The row is shown before the send finishes; later SendSingleChat success or error events
        // move it from state 1 to 3 or 2.
        adapter.insertData(singleChatModel);
        adapter.notifyDataSetChanged();
        ChatProtocolUtil.sendSingleMessage(singleChatModel);
        textInput.getEditableText().clear();
        // Saving runs on a worker thread, so the database may lag the adapter for a short time.
        saveAfterSendMessage(singleChatDao, messageListDao, singleChatModel);
        // If nothing had been loaded, curMinTimeStamp is still 0; it then takes this message's
        // time and becomes the cursor that loadPreviousFromDB passes to queryLatestModels.
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = singleChatModel.timestamp;
        }
        scrollToBottom();

        // Sending to a peer who is not yet followed triggers an automatic follow.
        followIfNecessary();
    }

    @Override
    protected void sendImageMessage(final String path) {
        final SingleChatModel singleChatModel = new SingleChatModel();
        singleChatModel.id = SingleChatModel.generateChatId(UserManager
                .getInstance().getLoginUid(), System.currentTimeMillis());
        singleChatModel.content = path;
        singleChatModel.state = 1;
        // The image's width and height are stored on the model, so the adapter can size the row
        // and the viewer gets dimensions.
        ImageSize imageSize = ImageUtil.getImageSize(path);
        singleChatModel.imageWidth = imageSize.width;
        singleChatModel.imageHeight = imageSize.height;
        singleChatModel.timestamp = System.currentTimeMillis();
        singleChatModel.friendUid = chatGuid;
        singleChatModel.type = 1;
        singleChatModel.senderUid = UserManager.getInstance().getLoginUid();
        singleChatModel.senderUserInfo = new UserInfoDao()
                .queryByUid(singleChatModel.senderUid);
        adapter.insertData(singleChatModel);
        adapter.notifyDataSetChanged();
        ChatProtocolUtil.sendSingleMessage(singleChatModel);
        saveAfterSendMessage(singleChatDao,messageListDao,singleChatModel);
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = singleChatModel.timestamp;
        }
        scrollToBottom();
        followIfNecessary();
    }

    @Override
    protected void sendVoiceMessage(String path) {
        final SingleChatModel singleChatModel = new SingleChatModel();
        singleChatModel.id = SingleChatModel.generateChatId(UserManager
                .getInstance().getLoginUid(), System.currentTimeMillis());
        singleChatModel.content = path;
        singleChatModel.state = 1;
        singleChatModel.timestamp = System.currentTimeMillis();
        singleChatModel.friendUid = chatGuid;
        // Duration and size are read from the recorded file; the sender's own voice message starts
        // as already read.
        singleChatModel.voiceDuration = AudioUtil.getAudioDuration(path);
        singleChatModel.voiceReaded = true;
        singleChatModel.voiceFileSize = FileUtil.getFileSize(path);
        singleChatModel.type = 2;
        singleChatModel.senderUid = UserManager.getInstance().getLoginUid();
        singleChatModel.senderUserInfo = new UserInfoDao()
                .queryByUid(singleChatModel.senderUid);
        adapter.insertData(singleChatModel);
        adapter.notifyDataSetChanged();
        ChatProtocolUtil.sendSingleMessage(singleChatModel);
        saveAfterSendMessage(singleChatDao,messageListDao,singleChatModel);
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = singleChatModel.timestamp;
        }
        scrollToBottom();

        followIfNecessary();
    }

    @Override
    protected void sendVideoMessage(final String path) {
        final SingleChatModel singleChatModel = new SingleChatModel();
        singleChatModel.id = SingleChatModel.generateChatId(UserManager
                .getInstance().getLoginUid(), System.currentTimeMillis());
        singleChatModel.content = path;
        singleChatModel.state = 1;
        singleChatModel.timestamp = System.currentTimeMillis();
        singleChatModel.friendUid = chatGuid;
        // Video duration, size and dimensions are read from the local file and copied onto the
        // model.
        VideoBean videoBean = VideoUtil.getVideoBean(path);
        singleChatModel.videoDuration = videoBean.duration;
        singleChatModel.videoWidth = videoBean.width;
        singleChatModel.videoHeight = videoBean.height;
        singleChatModel.videoFileSize = videoBean.size;
        singleChatModel.type = 3;
        singleChatModel.senderUid = UserManager.getInstance().getLoginUid();
        singleChatModel.senderUserInfo = new UserInfoDao().queryByUid(singleChatModel.senderUid);
        // The thumbnail is written on a worker thread first; only then is the row added to the
        // adapter and saved, so the row appears after its thumbnail exists.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                VideoUtil.saveVideoThumb(path);
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        adapter.insertData(singleChatModel);
                        adapter.notifyDataSetChanged();
                        saveAfterSendMessage(singleChatDao, messageListDao, singleChatModel);
                        scrollToBottom();
                    }
                });
            }
        });
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = singleChatModel.timestamp;
        }
        // The network send does not wait for the thumbnail, so the send result can arrive before
        // the row is in the adapter.
        ChatProtocolUtil.sendSingleMessage(singleChatModel);
        scrollToBottom();
        followIfNecessary();
    }

    /**
     * Follows automatically unless the relation is 1 or 3, the two values that renderFollowLayer
     * also treats as needing no prompt; with no profile loaded, nothing is sent.
     */
    private void followIfNecessary() {
        if (userInfoModel != null && userInfoModel.relation != 1 && userInfoModel.relation != 3) {
            FriendProtocol.follow(chatGuid, new RequestListener<FollowResponseInfo>() {
                @Override
                public void onSuccess(FollowResponseInfo response) {
                    // The server's new relation is stored, saved, used to redraw the prompt and
                    // broadcast to other screens.
                    userInfoModel.relation = response.rsp.getRelation();
                    new UserInfoDao().insertOrUpdate(userInfoModel);
                    renderFollowLayer();
                    EventBus.getDefault().post(new UserRelationChangeEvent(userInfoModel.uid, userInfoModel.relation));
                    showToast("已自动关注对方");
                }

                @Override
                public void onError(int errorCode, String message) {
                    showToast("关注失败，错误码" + errorCode);
                }
            });
        }
    }

    /**
     * Static so other code can reuse it with its own DAOs. The chat row is written before the
     * message-list entry, and both are written on a worker thread.
     */
    public static void saveAfterSendMessage(final SingleChatDao singleChatDao, final MessageListDao messageListDao, final SingleChatModel model) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                singleChatDao.insertOrUpdate(model);
                MessageListModel messageListModel = ChatDataBaseUtil.saveMessageListModel(messageListDao, model, 0);
                // The event is posted from the worker thread; subscribers marked with
                // ThreadMode.MAIN still receive it on the main thread.
                EventBus.getDefault().post(new MessageListUpdateEvent(messageListModel));
            }
        });
    }

    @Override
    protected void scrollToBottom() {
        // The selection runs 10 ms later through the list's message queue, so it comes after the
        // adapter change that was just signalled.
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatListView.getAdapter().getCount()
                        - 1 + chatListView.getHeaderViewsCount());
            }
        }, 10);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        idInHandle.remove(chatGuid);
    }

    private void showExtraPanel() {
        // The extra panel takes the stored keyboard height, so it fills the space the soft
        // keyboard would use; hideExtraPanel collapses it to 0.
        ViewGroup.LayoutParams layoutParams = extraPanel.getLayoutParams();
        layoutParams.height = KeyboardUtil.getKeyboardHeight(SingleChatActivity.this);
        extraPanel.setLayoutParams(layoutParams);

        // After the panel grows, the list scrolls smoothly to its last row so the newest message
        // stays visible.
        chatListView.smoothScrollToPosition(chatListView.getAdapter()
                .getCount()
                - 1
                + chatListView.getHeaderViewsCount());

    }

    private void hideExtraPanel() {
        ViewGroup.LayoutParams layoutParams = extraPanel.getLayoutParams();
        layoutParams.height = 0;
        extraPanel.setLayoutParams(layoutParams);
    }


    /**
     * Messages for other users are ignored. Both events go through insertOrUpdateData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewChatMessage(NewSingleChatMessageEvent event) {
        // Merges by id through insertOrUpdateData, so a message already shown is updated rather
        // than added twice.
        if (event.model.friendUid == chatGuid) {
            adapter.insertOrUpdateData(event.model);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewChatMessage(NewSingleChatMessagesEvent event) {
        // A batch may mix peers, so only this chat's messages are kept, and the list is redrawn
        // once for the whole batch.
        ArrayList<SingleChatModel> singleChatModels = new ArrayList<>();
        for (SingleChatModel singleChatModel : event.models) {
            if (singleChatModel.friendUid == chatGuid) {
                singleChatModels.add(singleChatModel);
            }
        }

        if (singleChatModels.size() > 0) {
            // A message this screen already loaded from the database is replaced, not shown twice.
            for (SingleChatModel singleChatModel : singleChatModels) {
                adapter.insertOrUpdateData(singleChatModel);
            }
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdateForMessageListEvent event) {
        // Only the first entry whose uid matches is used; it replaces the cached profile and the
        // title.
        for (UserInfoModel userInfoModel : event.userInfoModels) {
            if (userInfoModel.uid == chatGuid) {
                this.userInfoModel = userInfoModel;
                titleBar.setTitle(userInfoModel.userName);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteFriendEvent event) {
        // Closes the chat when this peer is deleted as a friend; deletions of other uids are
        // ignored.
        if (event.uid == chatGuid) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserMessageClearEvent event) {
        // Reloads from the database after this peer's messages are cleared, which refreshes the
        // list and the follow prompt.
        if (event.uid == chatGuid) {
            initFromDB();
        }
    }

    @Override
    protected void queryFromDB(long timeStmap) {

    }

    @Override
    protected void initFromDB() {
        // Loads up to 50 messages for this peer using curMinTimeStamp as the cursor and replaces
        // the adapter's contents with them.
        ArrayList<SingleChatModel> chatList = singleChatDao.queryLatestModels(
                chatGuid, curMinTimeStamp, 50);
        adapter.setData(chatList);
        adapter.notifyDataSetChanged();
        // Selects the newest row; with 50 rows and one header that is position 50.
        chatListView.setSelection(chatList.size() - 1
                + chatListView.getHeaderViewsCount());
        if (chatList.size() > 0) {
            // Element 0 is the oldest loaded message, so its time becomes the cursor for the next
            // older page.
            curMinTimeStamp = chatList.get(0).timestamp;
        }
        renderFollowLayer();
    }

    private void renderFollowLayer() {
        // The prompt is hidden once the user has dismissed it for this uid, and also while no
        // profile is loaded.
        boolean hasCloseSingleFollowLayer = UserSharedPreference
                .getBoolean(SingleChatActivity.this,
                        "key_has_close_single_follow_layer_" + chatGuid, false);
        if (userInfoModel != null
                && !hasCloseSingleFollowLayer
                && userInfoModel.relation != 3
                && userInfoModel.relation != 1) {
            followLayer.setVisibility(View.VISIBLE);
        } else {
            followLayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadPreviousFromDB() {
        ArrayList<SingleChatModel> chatList = singleChatDao.queryLatestModels(
                chatGuid, curMinTimeStamp, 50);
        // Older rows go in front of the current ones, so the row that was at the top moves down by
        // chatList.size().
        adapter.preppendData(chatList);
        adapter.notifyDataSetChanged();
        // Selecting chatList.size() plus the headers keeps the old top row in view; 20 older rows
        // with one header gives position 21.
        chatListView.setSelection(chatList.size()
                + chatListView.getHeaderViewsCount());
        if (chatList.size() > 0) {
            curMinTimeStamp = chatList.get(0).timestamp;
        } else {
            // An empty page means there is nothing older, and hasNoPrevious records that no more
            // pages remain.
            hasNoPrevious = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendSingleChatSuccessEvent event) {
        // Delivery results are matched by message id, not by peer; success sets state 3.
        adapter.updateChatModelState(event.messageId, 3);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendSingleChatErrorEvent event) {
        // A failed send sets state 2, which is the state a tap on the fail image resends from.
        adapter.updateChatModelState(event.messageId, 2);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRelationChangeEvent event) {
        // The follow handlers here post this same event; applying it updates the cached relation
        // and redraws the follow prompt.
        if (event.uid == chatGuid && userInfoModel != null) {
            userInfoModel.relation = event.newRelation;
            renderFollowLayer();
        }
    }
}
