/*
 * Shows locally stored group invitations and lets the user open a group or accept its invitation.
 * onCreate sets the layout, creates the DAO, wires the adapter and its click listeners, then loads
 * all invites from GroupInviteDao. Each onResume zeroes the unread count of the invite entry in
 * the message list and announces the change. Accepting sends a join request through NetRequester.
 * On success the invite is marked accepted locally, saved, announced with AcceptGroupInviteEvent
 * and redrawn. Two EventBus handlers reload the list on new invites and relabel the return button
 * when the unread count changes.
 */
package com.prirara.fitness.module.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupInviteDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.model.GroupInviteModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.chat.NewGroupInviteMessagesEvent;
import com.prirara.fitness.core.event.group.AcceptGroupInviteEvent;
import com.prirara.fitness.core.event.message.MessageUnreadCountChangeEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.message.MessageUnreadManager;
import com.prirara.fitness.protocol.group.ActionGroupJoinRequestInfo;
import com.prirara.fitness.protocol.group.ActionGroupJoinResponseInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupInviteListActivity extends TitleBarActivity {

    GroupInviteListAdapter adapter;
    GroupInviteDao groupInviteDao;

    public static void launch(Context context) {
        Intent intent = new Intent(context, GroupInviteListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("群邀请");
        // The return button's label starts from the current total unread count.
        renderReturnBtn(MessageUnreadManager.getInstance().getMessageUnreadCount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_invite_list);

        groupInviteDao = new GroupInviteDao();

        init();
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

        clearUnread();
    }

    /**
     * For example, a count of 3 gives "消息(3)" and 0 gives plain "消息". Any nonzero count, negative
     * included, is appended.
     */
    private void renderReturnBtn(int unreadCount) {
        String message = "消息";
        if (unreadCount != 0) {
            message += "(" + unreadCount +")";
        }
        titleBar.getLeftImgButton().setText(message);
    }

    /**
     * Runs from onResume, so the invite entry's count is cleared each time this screen comes to
     * the front.
     */
    private void clearUnread() {
        MessageListDao messageListDao = new MessageListDao();
        // message list entry that holds the group invites
        MessageListModel messageListModel = messageListDao.queryByMessageID(-10L);
        // When the entry does not exist, nothing is saved or posted.
        if (messageListModel != null) {
            messageListModel.unreadCount = 0;
            messageListDao.insertOrUpdate(messageListModel);
            EventBus.getDefault().post(new MessageListUpdateEvent(messageListModel));
            MessageUnreadManager.getInstance().notifyMessageUnreadCountChange();
        }
    }

    /**
     * Filled in by the generated ViewBinder, which is why the field is not private. init
     * dereferences it, so binding has to be done before then.
     */
    @Bind(R.id.group_invite_list)
    ListView listView;

    private void init() {
        adapter = new GroupInviteListAdapter(this);
        listView.setAdapter(adapter);
        // Tapping a row opens the settings screen of the invite's group.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInviteModel groupInviteModel = adapter.getItem(position);
                GroupSettingActivity.launch(GroupInviteListActivity.this, groupInviteModel.groupId);
            }
        });
        // The accept button always passes true, so this screen never sends a refusal.
        adapter.setOnAcceptTextItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInviteModel groupInviteModel = adapter.getItem(position);
                actionGroupJoin(groupInviteModel, true);
            }
        });
    }

    private void actionGroupJoin(final GroupInviteModel groupInviteModel, boolean accept) {
        // A null model only shows an error toast, and no request is sent.
        if (groupInviteModel == null) {
            showToast("数据错误");
        } else {

            ActionGroupJoinRequestInfo requestInfo = new ActionGroupJoinRequestInfo(groupInviteModel.getPBGroupJoin(),
                    accept);

            RequestTask<ActionGroupJoinRequestInfo, ActionGroupJoinResponseInfo> requestTask = new RequestTask<>(requestInfo,
                    ActionGroupJoinResponseInfo.class.getName(), new RequestListener<ActionGroupJoinResponseInfo>() {
                @Override
                public void onSuccess(ActionGroupJoinResponseInfo response) {
                    showToast("入群成功");

                    // Action 0 is the value the adapter draws as "已同意" with a disabled button. On
                    // error the action is left unchanged, so the button stays enabled for another
                    // try.
                    groupInviteModel.action = 0;
                    groupInviteDao.insertOrUpdate(groupInviteModel);
                    EventBus.getDefault().post(new AcceptGroupInviteEvent());
                    // The model came from the adapter's own list, so redrawing shows the new state
                    // without reloading from the DAO.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int errorCode, String message) {
                    showToast("入群失败:" + errorCode);
                }
            });

            NetRequester.getInstance().send(requestTask);
        }
    }

    private void refresh() {
        // A fresh local DAO is used here, which shadows the field of the same name.
        GroupInviteDao groupInviteDao = new GroupInviteDao();
        ArrayList<GroupInviteModel> arrayList = groupInviteDao.queryAllInviteModels();
        adapter.setData(arrayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewGroupInviteMessagesEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUnreadCountChange(MessageUnreadCountChangeEvent event) {
        renderReturnBtn(event.messageUnreadCount);
    }

}
