/*
 * Shows one group's chat history and sends new text, image, voice and video messages into it. On
 * create it reads the group id from the launching intent, loads the group's info for the title,
 * and puts a page of 50 stored messages into a GroupChatAdapter. It then pages older messages
 * backwards with the timestamp cursor curMinTimeStamp. Each sent message is added to the adapter
 * at once with state 1, handed to ChatProtocolUtil, and saved with its conversation-list entry on
 * a background thread; later success and error events set its state to 3 or 2. EventBus handlers
 * merge incoming messages for the open group, refresh the title and sender info, and close the
 * screen when the group is destroyed or the current user is removed.
 */
package com.prirara.fitness.module.chat.groupchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.GroupChatDao;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.chat.NewGroupChatMessageEvent;
import com.prirara.fitness.core.event.chat.NewGroupChatMessagesEvent;
import com.prirara.fitness.core.event.chat.SendGroupChatErrorEvent;
import com.prirara.fitness.core.event.chat.SendGroupChatSuccessEvent;
import com.prirara.fitness.core.event.group.DestroyGroupEvent;
import com.prirara.fitness.core.event.group.GroupInfoModifiedEvent;
import com.prirara.fitness.core.event.group.GroupMessageClearEvent;
import com.prirara.fitness.core.event.group.GroupUserInfoUpdateEvent;
import com.prirara.fitness.core.event.group.RemoveGroupUserEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.AbstractChatActivity;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.chat.ChatDataBaseUtil;
import com.prirara.fitness.module.chat.ChatProtocolUtil;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.module.group.GroupSettingActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.video.VideoPlayerActivity;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.audio.AudioUtil;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.dialog.FitnessMenuDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatActivity extends AbstractChatActivity {


    /**
     * Starts the screen for one group. The id travels as the "chatGuid" long extra, which initData
     * reads back and replaces with 0 when it is absent.
     */
    public static void launch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("chatGuid", groupId);
        context.startActivity(intent);
    }

    private GroupChatDao groupChatDao;
    private GroupInfoDao groupInfoDao;
    private GroupInfoModel groupInfoModel;

    // ids of the groups whose chat screen is currently open
    private static HashMap<Long, Long> idInHandle = new HashMap<>();

    /**
     * Lets other code ask whether a group's chat screen is open. The map's key and value are both
     * the group id; the entry exists from the end of onCreate until onDestroy removes it.
     */
    public static boolean isInHandle(long chatGuid) {
        return idInHandle.containsKey(chatGuid);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The right button opens the group settings. chatGuid is read when the button is clicked,
        // so by then it holds the id that initData set.
        titleBar.getRightImgButton().setVisibility(View.VISIBLE);
        titleBar.getRightImgButton().setImageResource(R.drawable.icon_group);
        titleBar.getRightImgButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupSettingActivity.launch(GroupChatActivity.this, chatGuid);
            }
        });
    }

    GroupChatAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and groupChatDao must exist before initData, because initData ends in
        // initFromDB, which queries the dao and fills the adapter.
        adapter = new GroupChatAdapter(this, null);
        chatListView.setAdapter(adapter);
        groupChatDao = new GroupChatDao();
        initData();
        bindEvent();
        // setGroupName needs the groupInfoModel that initData loads. If no info row exists for the
        // group, the title is left unchanged.
        setGroupName();
        // The id is recorded last, once chatGuid holds the value from the intent.
        idInHandle.put(chatGuid, chatGuid);
    }

    private void initData() {
        chatGuid = getIntent().getLongExtra("chatGuid", 0);
        groupInfoDao = new GroupInfoDao();
        // This may be null when no info row exists for this id; setGroupName and the title logic
        // check for that.
        groupInfoModel = groupInfoDao.queryByGroupId(chatGuid);
        initFromDB();
    }

    private void setGroupName() {
        if (groupInfoModel != null) {
            titleBar.setTitle(groupInfoModel.groupName);
        }
    }


    @Override
    protected void bindListItemClickListener() {
        super.bindListItemClickListener();
        chatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows first. For example, with one header,
                // tapping row 5 gives adapter position 4.
                int headerCount = chatListView.getHeaderViewsCount();
                position = position - headerCount;
                // content type 1: image
                if (1 == adapter.getChatContentType(position)) {
                    // Collects every image message in adapter order so the viewer can page through
                    // all of them, and index records where the tapped image sits in that list.
                    // Example: item types [0,1,0,1,1] and a tap on position 3 give a list of items
                    // 1, 3 and 4, with index 1.
                    int index = 0;
                    ArrayList<ImageDataBean> list = new ArrayList<ImageDataBean>();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (1 == adapter.getChatContentType(i)) {
                            ImageDataBean imageDataBean = new ImageDataBean();
                            imageDataBean.setUrl(ImageUtil.getImageUrl(adapter.getItem(i).content, ImageUtil.BUCKET_TYPE.chat));
                            imageDataBean.setImageWidth(adapter.getItem(i).imageWidth).
                                    setImageHeight(adapter.getItem(i).imageHeight);
                            list.add(imageDataBean);
                            if (i == position) {
                                index = list.size() - 1;
                            }
                        }
                    }
                    if (list.size() > 0) {
                        ImageViewerActivity.launch(GroupChatActivity.this, index, 0, list);
                    }
                // content type 3: video
                } else if (3 == adapter.getChatContentType(position)) {
                    GroupChatModel groupChatModel = adapter.getItem(position);
                    // The message content is passed as the video source, with an empty second
                    // argument, and the video is played from the chat bucket.
                    VideoBean videoBean = new VideoBean(groupChatModel.content, "",
                            groupChatModel.videoDuration, groupChatModel.videoFileSize,
                            groupChatModel.videoWidth, groupChatModel.videoHeight);

                    VideoPlayerActivity.launch(GroupChatActivity.this, videoBean, ImageUtil.BUCKET_TYPE.chat);
                // content type 2: voice
                } else if (2 == adapter.getChatContentType(position)) {
                    final GroupChatModel groupChatModel = adapter.getItem(position);
                    // The read flag is set on the model before the background work starts.
                    // insertOrUpdate below stores it, and the final notifyDataSetChanged redraws
                    // the row.
                    groupChatModel.voiceReaded = true;
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            String localPath = groupChatModel.content;
                            // When content is empty, the voice bytes come from voiceData and are
                            // written to a cache file keyed by the login uid, the group and the
                            // message id. An existing file is reused rather than rewritten. The
                            // new path is used only for playback and is not stored back into
                            // content.
                            if (TextUtils.isEmpty(localPath)) {
                                localPath = AudioUtil.getMp3CachePath(
                                        UserManager.getInstance().getLoginUid(), groupChatModel.groupId, groupChatModel.id);
                                if (!FileUtil.isFileAndExist(localPath)) {
                                    AudioUtil.saveMp3File(localPath, groupChatModel.voiceData);
                                }
                            }
                            groupChatDao.insertOrUpdate(groupChatModel);
                            final String finalLocalPath = localPath;
                            // Playback and the adapter refresh run on the UI thread, and only
                            // after the file write and the database update have finished.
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

        adapter.setOnFailImageClickListener(new GroupChatAdapter.OnFailImageClickListener() {
            @Override
            public void onClick(GroupChatModel groupChatModel) {
                // resend: mark as sending again
                groupChatModel.state = 1;
                groupChatDao.insertOrUpdate(groupChatModel);
                ChatProtocolUtil.sendGroupMessage(groupChatModel);
                // The adapter row is also switched to state 1, so it shows as sending until a
                // success or error event sets it to 3 or 2.
                adapter.updateChatModelState(groupChatModel.id, 1);
                adapter.notifyDataSetChanged();
            }
        });

        chatListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - chatListView.getHeaderViewsCount();
                // Header rows and positions past the data fall outside the adapter. Returning
                // false leaves the long press unhandled.
                if (position < 0 || position >= adapter.getCount()) return false;
                final GroupChatModel groupChatModel = adapter.getItem(position);
                ArrayList<FitnessMenuDialog.MenuItem> menuItems = new ArrayList<>();
                // Delete is always offered and is always first, at position 0, which is the
                // position the click handler tests for it.
                menuItems.add(new FitnessMenuDialog.MenuItem("删除", 0));
                // voice messages cannot be forwarded
                if (!ChatConstants.isSystemMessage(groupChatModel.type) && groupChatModel.type != 2) {
                    menuItems.add(new FitnessMenuDialog.MenuItem("转发", 1));
                }
                // only text messages can be copied
                if (groupChatModel.type == 0) {
                    menuItems.add(new FitnessMenuDialog.MenuItem("复制消息", 2));
                }
                new FitnessMenuDialog.Builder(GroupChatActivity.this)
                        .setMenuItems(menuItems)
                        .setOnMenuItemClickListener(new FitnessMenuDialog.OnMenuItemClickListener() {
                            @Override
                            public void onClick(FitnessMenuDialog menuView, int position, FitnessMenuDialog.MenuItem menuItem) {
                                if (position == 0) {
                                    // After the row is removed, the group's conversation-list
                                    // entry is rewritten from the newest message left. If no
                                    // message remains, the entry gets empty content, timestamp 0
                                    // and type -1. The updated entry is then broadcast as a
                                    // MessageListUpdateEvent.
                                    groupChatDao.deleteGroupMessageById(groupChatModel.id);
                                    // The conversation-list entry for a group is looked up by the
                                    // group id.
                                    MessageListModel messageListModel = messageListDao.queryByMessageID(chatGuid);
                                    if (messageListModel != null) {
                                        GroupChatModel latestModel = groupChatDao.queryLatestMessage(chatGuid);
                                        messageListModel.content = latestModel != null ? latestModel.content : "";
                                        messageListModel.timestamp = latestModel != null ? latestModel.timestamp : 0;
                                        messageListModel.messageType = latestModel != null ? latestModel.type : -1;
                                        messageListDao.insertOrUpdate(messageListModel);
                                        EventBus.getDefault().post(new MessageListUpdateEvent(messageListModel));
                                    }
                                    // The row is removed from the adapter by message id, not by
                                    // list position.
                                    adapter.removeData(groupChatModel.id);
                                    adapter.notifyDataSetChanged();
                                } else if (position == 1) {
                                    shareToFriend(new ChatShareObject(groupChatModel));
                                } else if (position == 2) {
                                    Utils.copyToClipBoard(groupChatModel.content);
                                    showToast("已复制");
                                }

                            }
                        }).create().show();
                return true;
            }
        });
    }

    @Override
    public void onChatShared(GroupChatModel groupChatModel) {
        super.onChatShared(groupChatModel);
        if (this.chatGuid == groupChatModel.groupId) {
            adapter.insertData(groupChatModel);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    protected void sendTextMessage(String str) {
        final GroupChatModel groupChatModel = new GroupChatModel();
        // The same id scheme is used by all four send methods: the login uid combined with the
        // current time through SingleChatModel.generateChatId.
        groupChatModel.id = SingleChatModel.generateChatId(
                UserManager.getInstance().getLoginUid(), System.currentTimeMillis());
        groupChatModel.content = str;
        // State 1 marks the message as sending until a success event (3) or an error event (2)
        // arrives for its id.
        groupChatModel.state = 1;
        groupChatModel.timestamp = System.currentTimeMillis();
        groupChatModel.groupId = chatGuid;
        groupChatModel.type = 0;
        groupChatModel.senderUid = UserManager.getInstance().getLoginUid();
        // Sender info is read from the local user table at send time.
        groupChatModel.senderUserInfo = new UserInfoDao().queryByUid(groupChatModel.senderUid);

        // The row is inserted and drawn before the network send is started.
        adapter.insertData(groupChatModel);
        adapter.notifyDataSetChanged();

        ChatProtocolUtil.sendGroupMessage(groupChatModel);

        textInput.getEditableText().clear();
        saveAfterSendMessage(groupChatDao, messageListDao, groupChatModel);
        // This applies only when the list held no messages. The first sent message then becomes
        // the paging cursor used by loadPreviousFromDB.
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = groupChatModel.timestamp;
        }
        scrollToBottom();
    }

    @Override
    protected void sendImageMessage(String path) {
        final GroupChatModel groupChatModel = new GroupChatModel();
        groupChatModel.id = SingleChatModel.generateChatId(
                UserManager.getInstance().getLoginUid(), System.currentTimeMillis());
        groupChatModel.content = path;
        groupChatModel.state = 1;
        // The width and height are read from the local file, so the message carries its dimensions
        // before the send.
        ImageSize imageSize = ImageUtil.getImageSize(path);
        groupChatModel.imageWidth = imageSize.width;
        groupChatModel.imageHeight = imageSize.height;
        groupChatModel.timestamp = System.currentTimeMillis();
        groupChatModel.groupId = chatGuid;
        groupChatModel.type = 1;
        groupChatModel.senderUid = UserManager.getInstance().getLoginUid();
        groupChatModel.senderUserInfo = new UserInfoDao().queryByUid(groupChatModel.senderUid);

        adapter.insertData(groupChatModel);
        adapter.notifyDataSetChanged();

        ChatProtocolUtil.sendGroupMessage(groupChatModel);

        saveAfterSendMessage(groupChatDao, messageListDao, groupChatModel);
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = groupChatModel.timestamp;
        }
        scrollToBottom();
    }

    @Override
    protected void sendVoiceMessage(String path) {
        final GroupChatModel groupChatModel = new GroupChatModel();
        groupChatModel.id = SingleChatModel.generateChatId(
                UserManager.getInstance().getLoginUid(), System.currentTimeMillis());
        groupChatModel.content = path;
        groupChatModel.state = 1;
        groupChatModel.timestamp = System.currentTimeMillis();
        groupChatModel.groupId = chatGuid;
        // Duration and file size are measured from the recorded file, and the sender's own voice
        // message starts as read.
        groupChatModel.voiceDuration = AudioUtil.getAudioDuration(path);
        groupChatModel.voiceReaded = true;
        groupChatModel.voiceFileSize = FileUtil.getFileSize(path);
        groupChatModel.type = 2;
        groupChatModel.senderUid = UserManager.getInstance().getLoginUid();
        groupChatModel.senderUserInfo = new UserInfoDao().queryByUid(groupChatModel.senderUid);

        adapter.insertData(groupChatModel);
        adapter.notifyDataSetChanged();

        ChatProtocolUtil.sendGroupMessage(groupChatModel);
        saveAfterSendMessage(groupChatDao, messageListDao, groupChatModel);
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = groupChatModel.timestamp;
        }
        scrollToBottom();
    }

    @Override
    protected void sendVideoMessage(final String path) {
        final GroupChatModel groupChatModel = new GroupChatModel();
        groupChatModel.id = SingleChatModel.generateChatId(
                UserManager.getInstance().getLoginUid(), System.currentTimeMillis());
        groupChatModel.content = path;
        groupChatModel.state = 1;
        groupChatModel.timestamp = System.currentTimeMillis();
        groupChatModel.groupId = chatGuid;
        // The duration, dimensions and size are taken from the local file through
        // VideoUtil.getVideoBean.
        VideoBean videoBean = VideoUtil.getVideoBean(path);
        groupChatModel.videoDuration = videoBean.duration;
        groupChatModel.videoWidth = videoBean.width;
        groupChatModel.videoHeight = videoBean.height;
        groupChatModel.videoFileSize = videoBean.size;
        groupChatModel.type = 3;
        groupChatModel.senderUid = UserManager.getInstance().getLoginUid();
        groupChatModel.senderUserInfo = new UserInfoDao().queryByUid(groupChatModel.senderUid);
        // The thumbnail is written on a background thread. Only after that, on the UI thread, is
        // the row inserted and the message saved. sendGroupMessage below runs at once and does not
        // wait for this.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                VideoUtil.saveVideoThumb(path);
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        adapter.insertData(groupChatModel);
                        adapter.notifyDataSetChanged();

                        saveAfterSendMessage(groupChatDao, messageListDao, groupChatModel);
                        scrollToBottom();
                    }
                });
            }
        });

        ChatProtocolUtil.sendGroupMessage(groupChatModel);
        if (curMinTimeStamp == 0) {
            curMinTimeStamp = groupChatModel.timestamp;
        }
        // This scroll runs before the video row is inserted; the scroll inside the UI runnable
        // moves to the bottom again once it is.
        scrollToBottom();
    }

    /**
     * Being static, this method needs both daos passed in. Off the UI thread it writes the message
     * row first, then the group's conversation-list entry through
     * ChatDataBaseUtil.saveMessageListModel, and broadcasts that entry as a
     * MessageListUpdateEvent. Callers add the message to the visible list themselves.
     */
    public static void saveAfterSendMessage(final GroupChatDao groupChatDao, final MessageListDao messageListDao, final GroupChatModel model) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                groupChatDao.insertOrUpdate(model);
                MessageListModel messageListModel = ChatDataBaseUtil.saveMessageListModel(messageListDao, model, 0);
                EventBus.getDefault().post(new MessageListUpdateEvent(messageListModel));
            }
        });
    }

    @Override
    protected void scrollToBottom() {
        // Posting with a 10 ms delay lets the list take in the latest notifyDataSetChanged before
        // the selection moves to the last row.
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(chatListView.getAdapter().getCount() - 1 + chatListView.getHeaderViewsCount());
            }
        }, 10L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the id makes isInHandle return false once this screen is gone.
        idInHandle.remove(chatGuid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewChatMessage(NewGroupChatMessageEvent event) {
        // Events for any other group are ignored.
        if (event.model.groupId == this.chatGuid) {
            adapter.insertOrUpdateData(event.model);
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewChatMessage(NewGroupChatMessagesEvent event) {
        // Only this group's messages are kept from the batch, and the list is refreshed and
        // scrolled once for the whole batch. A batch with no message for this group changes
        // nothing.
        ArrayList<GroupChatModel> groupChatModels = new ArrayList<>();
        for (GroupChatModel groupChatModel : event.models) {
            if (groupChatModel.groupId == this.chatGuid) {
                groupChatModels.add(groupChatModel);
            }
        }
        if (groupChatModels.size() > 0) {
            // A message this screen already loaded from the database is replaced, not shown twice.
            for (GroupChatModel groupChatModel : groupChatModels) {
                adapter.insertOrUpdateData(groupChatModel);
            }
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    @Override
    protected void queryFromDB(long timeStmap) {
    }


    @Override
    protected void initFromDB() {
        // The page is requested with the current cursor, and the first element's timestamp becomes
        // the cursor for the next loadPreviousFromDB call.
        ArrayList<GroupChatModel> chatList = groupChatDao.queryLatestModels(chatGuid, curMinTimeStamp, 50);
        adapter.setData(chatList);
        adapter.notifyDataSetChanged();
        // Selects the last loaded row, offset by the header rows. For example, 50 messages and one
        // header give position 50.
        chatListView.setSelection(chatList.size() - 1 + chatListView.getHeaderViewsCount());
        if (chatList.size() > 0)
            curMinTimeStamp = chatList.get(0).timestamp;
    }

    @Override
    protected void loadPreviousFromDB() {
        // This uses the same query with the cursor left by the previous page, so each call reaches
        // further back.
        ArrayList<GroupChatModel> chatList = groupChatDao.queryLatestModels(chatGuid, curMinTimeStamp, 50);
        adapter.preppendData(chatList);
        adapter.notifyDataSetChanged();
        // Keeps the earlier top message in view. With 50 prepended rows and one header, position
        // 51 is the message that was first before.
        chatListView.setSelection(chatList.size() + chatListView.getHeaderViewsCount());
        if (chatList.size() > 0)
            curMinTimeStamp = chatList.get(0).timestamp;
        else
            hasNoPrevious = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupInfoModifiedEvent event) {
        if (event.groupInfoModel.groupId == this.chatGuid) {
            groupInfoModel = event.groupInfoModel;
            titleBar.setTitle(groupInfoModel.groupName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupMessageClearEvent event) {
        // The cursor is reset to 0 before reloading, so the reload does not start from the old
        // oldest timestamp, and setData replaces the adapter's rows.
        curMinTimeStamp = 0;
        initFromDB();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyGroupEvent event) {
        if (event.groupId == this.chatGuid) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveGroupUserEvent event) {
        if (this.chatGuid == event.groupId) {
            // The screen closes only when the current login uid is among the removed ids. Removing
            // other members leaves it open.
            boolean hasSelf = false;
            for (long uid : event.removedUidList) {
                if (uid == UserManager.getInstance().getLoginUid()) {
                    hasSelf = true;
                }
            }
            if (hasSelf)
                finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGroupChatSuccessEvent event) {
        // The message is found by its id alone, and no group check is made here. State 3 marks it
        // as sent.
        adapter.updateChatModelState(event.messageId, 3);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendGroupChatErrorEvent event) {
        // State 2 marks a failed send, and tapping the fail image resends the message through the
        // listener set in bindListItemClickListener.
        adapter.updateChatModelState(event.messageId, 2);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupUserInfoUpdateEvent event) {
        // The list is redrawn only when the adapter reports that a listed row uses this member's
        // info.
        boolean matched = adapter.updateGroupUserInfo(event.groupUserInfoModel);
        if (matched) {
            adapter.notifyDataSetChanged();
        }
    }

}
