package com.prirara.fitness.module.main.fragments.information.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One row per conversation: a user (id = uid), a group (id = gid), the group invites row (-10) or
 * the greetings row (-20). Callers must call notifyDataSetChanged after setData.
 */
public class MessageListAdapter extends BaseAdapter {
    private ArrayList<MessageListModel> items = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public MessageListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(Collection<MessageListModel> models) {
        items.clear();
        if (models != null) {
            items.addAll(models);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageListModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageListModel model = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_message_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            viewHolder.contentTextView = (TextView) convertView.findViewById(R.id.content_text);
            viewHolder.unreadTextView = (TextView) convertView.findViewById(R.id.unread_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String name;
        String headUrl = null;
        if (model.messageListId == ChatConstants.MESSAGE_LIST_ID_GROUP_INVITE) {
            name = "群邀请";
        } else if (model.messageListId == ChatConstants.MESSAGE_LIST_ID_GREET) {
            name = "打招呼";
        } else if (model.roleType == ChatConstants.ROLE_TYPE_GROUP) {
            // A group or user not stored yet shows its id.
            name = model.groupInfo != null && !TextUtils.isEmpty(model.groupInfo.groupName)
                    ? model.groupInfo.groupName : String.valueOf(model.messageListId);
            headUrl = model.groupInfo != null ? model.groupInfo.headUrl : null;
        } else {
            name = model.userInfo != null && !TextUtils.isEmpty(model.userInfo.userName)
                    ? model.userInfo.userName : String.valueOf(model.messageListId);
            headUrl = model.userInfo != null ? model.userInfo.headUrl : null;
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                ImageUtil.getImageUrl(headUrl, ImageUtil.BUCKET_TYPE.head, 10), R.drawable.default_avatar, R.drawable.default_avatar);
        viewHolder.nameTextView.setText(name);
        viewHolder.timeTextView.setText(model.timestamp > 0 ? TimeUtil.formatDateByGap(model.timestamp) : "");
        viewHolder.contentTextView.setText(getContentText(model));
        if (model.unreadCount > 0) {
            viewHolder.unreadTextView.setText(String.valueOf(model.unreadCount));
            viewHolder.unreadTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadTextView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Media show as labels, group notices as their notice text and invites as built from the
     * invite, whose users and group may have been fetched since. Other types show the stored
     * content.
     */
    private static String getContentText(MessageListModel model) {
        switch (model.messageType) {
            case ChatConstants.MESSAGE_TYPE_EMPTY:
                return "";
            case ChatConstants.MESSAGE_TYPE_IMAGE:
                return ChatConstants.MESSAGE_IMAGE;
            case ChatConstants.MESSAGE_TYPE_VOICE:
                return ChatConstants.MESSAGE_AUDIO;
            case ChatConstants.MESSAGE_TYPE_VIDEO:
                return ChatConstants.MESSAGE_VIDEO;
            case ChatConstants.MESSAGE_TYPE_GREET:
                return ChatConstants.MESSAGE_GREET + model.content;
            case ChatConstants.MESSAGE_TYPE_GROUP_CREATE_NOTIFY:
                return ChatConstants.MESSAGE_GROUP_CREATE_NOTIFY;
            case ChatConstants.MESSAGE_TYPE_GROUP_META_UPDATE_NOTIFY:
                return ChatConstants.MESSAGE_GROUP_META_UPDATE_NOTIFY;
            case ChatConstants.MESSAGE_TYPE_GROUP_NEW_MEMBER:
                return ChatConstants.getNewMemberContent(model);
            case ChatConstants.MESSAGE_TYPE_GROUP_DELETE_MEMBER:
                return ChatConstants.getDeleteMemberContent(model);
            case ChatConstants.MESSAGE_TYPE_GROUP_DESTROY:
                return ChatConstants.getGroupDestroyContent(model);
            case ChatConstants.MESSAGE_TYPE_GROUP_OWNER_CHANGE:
                return ChatConstants.getGroupOwnerChangeContent(model);
            case ChatConstants.MESSAGE_TYPE_GROUP_INVITE:
            case ChatConstants.MESSAGE_TYPE_GROUP_INVITE_RESULT:
                return ChatConstants.getGroupInviteContent(model.groupInviteModel);
            case ChatConstants.MESSAGE_TYPE_UNKNOWN:
                return ChatConstants.MESSAGE_UNKNOWN;
            default:
                return model.content;
        }
    }

    public class ViewHolder {
        RoundImageView avatarImageView;
        TextView nameTextView;
        TextView timeTextView;
        TextView contentTextView;
        TextView unreadTextView;
    }
}
