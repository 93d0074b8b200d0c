package com.prirara.fitness.module.main.fragments.information.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.chat.UserMessageClearEvent;
import com.prirara.fitness.core.event.group.GroupMessageClearEvent;
import com.prirara.fitness.core.event.userinfo.UserInfoUpdateForMessageListEvent;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.group.GroupInviteListActivity;
import com.prirara.fitness.module.message.MessageUnreadManager;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The conversations stored in message_list, newest first. The list is read again whenever a row
 * or a listed user changes, or a chat's history is cleared (which removes its row).
 */
public class MessageListFragment extends BaseFragment {
    private MessageListAdapter adapter;
    private MessageListDao messageListDao;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_list, container, false);
    }

    @Override
    protected void init() {
        ListView listView = (ListView) findViewById(R.id.message_list);
        messageListDao = new MessageListDao();
        adapter = new MessageListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(adapter.getItem(position));
            }
        });
        load();
    }

    /**
     * -10 opens the invites, -20 the chat with the latest greeter (and clears the row's count,
     * which no chat screen does), a group row its group chat, any other row the user's chat.
     */
    private void open(MessageListModel model) {
        if (model.messageListId == ChatConstants.MESSAGE_LIST_ID_GROUP_INVITE) {
            GroupInviteListActivity.launch(getContext());
        } else if (model.messageListId == ChatConstants.MESSAGE_LIST_ID_GREET) {
            if (model.unreadCount != 0) {
                model.unreadCount = 0;
                messageListDao.insertOrUpdate(model);
                adapter.notifyDataSetChanged();
                MessageUnreadManager.getInstance().notifyMessageUnreadCountChange();
            }
            if (model.userInfo != null) {
                SingleChatActivity.launch(getContext(), model.userInfo.uid);
            }
        } else if (model.roleType == ChatConstants.ROLE_TYPE_GROUP) {
            GroupChatActivity.launch(getContext(), model.messageListId);
        } else {
            SingleChatActivity.launch(getContext(), model.messageListId);
        }
    }

    private void load() {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MessageListModel> models = messageListDao.queryLatestModels();
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(models);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListUpdateEvent event) {
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateForMessageListEvent event) {
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserMessageClearEvent event) {
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupMessageClearEvent event) {
        load();
    }
}
