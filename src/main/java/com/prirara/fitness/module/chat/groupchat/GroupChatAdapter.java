/*
 * Backs a list view of group chat messages. It keeps its own ordered list of GroupChatModel and
 * maps each message's type code, together with whether the host sent it, to one of nine row
 * layouts. It then binds the message into a recycled row through a holder object stored as the
 * row's tag. The mutator methods change the list in place and never call notifyDataSetChanged, so
 * the caller must refresh the list view after using them. Avatar and name clicks read a uid tag
 * and open a user or club screen, and fail-icon clicks pass the tagged message to the listener
 * installed by setOnFailImageClickListener. Each row shows a time header based on its own
 * timestamp and the timestamp of the item just before it.
 */
package com.prirara.fitness.module.chat.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.chat.ChatUtil;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.ChatImageView;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.audio.AudioPlayingView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 群聊天界面的adapter
 *
 */
public class GroupChatAdapter extends BaseAdapter {
    //文本消息(文本，表情)
    //图片消息
    //语音消息
    //视频消息
    private ArrayList<GroupChatModel> items = new ArrayList<GroupChatModel>();
    /**
     * Used to inflate every row layout and as the launch context when the avatar or name click
     * listener opens a user or club screen.
     */
    private Context context;

    /**
     * View type ids run from 0 upward with no gaps, because BaseAdapter requires every value from
     * getItemViewType to lie in 0..getViewTypeCount()-1. Host and other-member ids alternate for
     * each content kind.
     */
    private final int TYPE_HOST_TEXT = 0;
    private final int TYPE_OTHER_TEXT = TYPE_HOST_TEXT + 1;

    private final int TYPE_HOST_IMAGE = TYPE_OTHER_TEXT + 1;
    private final int TYPE_OTHER_IMAGE = TYPE_HOST_IMAGE + 1;

    private final int TYPE_HOST_VOICE = TYPE_OTHER_IMAGE + 1;
    private final int TYPE_OTHER_VOICE = TYPE_HOST_VOICE + 1;

    private final int TYPE_HOST_VIDEO = TYPE_OTHER_VOICE + 1;
    private final int TYPE_OTHER_VIDEO = TYPE_HOST_VIDEO + 1;

    /**
     * All six group notification message types share this single row type.
     */
    private final int TYPE_SYSTEM = TYPE_OTHER_VIDEO + 1;

    /**
     * Works out to 9: four host/other pairs plus the system type. Any new type constant must be
     * declared before this line so the count stays one past the highest id.
     */
    private final int TYPE_COUNT = TYPE_SYSTEM + 1;

    /**
     * Copies the given messages into the adapter's own list, so later changes to the caller's
     * collection don't affect the rows. A null collection leaves the adapter empty.
     */
    public GroupChatAdapter(Context context, Collection<GroupChatModel> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the whole list. A null argument clears it, and the list view shows no rows after
     * the caller refreshes it.
     */
    public void setData(Collection<GroupChatModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Walks the list from the end so that removing an element doesn't shift the next candidate
     * into an index the loop has already passed. Every item with a matching id is removed, not
     * just the first. The id of each stored item must be non-null, because equals is called on it.
     */
    public void removeData(String id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id.equals(id)) {
                items.remove(i);
            }
        }
    }

    /**
     * Sets the state of every message with this id. A null or empty id changes nothing. In host
     * rows, state 1 shows the progress spinner and state 2 shows the fail icon; any other value
     * hides both. Rows for other members have neither view, so this state is not shown for them.
     */
    public void updateChatModelState(String messageId, int state) {
        if (!TextUtils.isEmpty(messageId)) {
            for (GroupChatModel groupChatModel : items) {
                if (messageId.equals(groupChatModel.id)) {
                    groupChatModel.state = state;
                }
            }
        }
    }

    /**
     * Swaps in fresh group-member info for every message from the same member of the same group,
     * matched on groupId and uid. Messages whose senderGroupUserInfo is still null are skipped
     * even if that user sent them. Returns true when at least one message changed, so the caller
     * knows a refresh is needed for the new nickname to appear.
     */
    public boolean updateGroupUserInfo(GroupUserInfoModel groupUserInfoModel) {
        boolean updated = false;
        for (GroupChatModel groupChatModel : items) {
            if (groupChatModel.senderGroupUserInfo != null &&
                    groupChatModel.senderGroupUserInfo.groupId == groupUserInfoModel.groupId &&
                    groupChatModel.senderGroupUserInfo.uid == groupUserInfoModel.uid) {
                groupChatModel.senderGroupUserInfo = groupUserInfoModel;
                updated = true;
            }
        }
        return updated;
    }

    /**
     * 设置失败图标的点击事件
     */
    public void setOnFailImageClickListener(OnFailImageClickListener onFailImageClickListener) {
        // Stored in the field at the bottom of the class and read on each fail-icon click. Passing
        // null makes those clicks do nothing.
        this.onFailImageClickListener = onFailImageClickListener;
    }

    /**
     * Appends with no duplicate check. Inserting a message whose id is already present leaves two
     * rows for it; insertOrUpdateData avoids this.
     */
    public void insertData(GroupChatModel groupChatModel) {
        items.add(groupChatModel);
    }

    /**
     * The loop does not break, so index ends at the last item with a matching id. A match is
     * replaced in place so the row keeps its position. For ids [a, b, c], inserting a new b gives
     * [a, b(new), c], while inserting d gives [a, b, c, d].
     */
    public void insertOrUpdateData(GroupChatModel groupChatModel) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(groupChatModel.id)) {
                index = i;
            }
        }
        if (index == -1) {
            items.add(groupChatModel);
        } else {
            items.remove(index);
            items.add(index, groupChatModel);
        }
    }

    /**
     * Merges each message by id through insertOrUpdateData, so resent or updated messages replace
     * their old copies. The collection must be non-null here, unlike in setData and preppendData,
     * because iterating over null throws.
     */
    public void insertData(Collection<GroupChatModel> items) {
        for (GroupChatModel groupChatModel : items) {
            insertOrUpdateData(groupChatModel);
        }
    }

    /**
     * Inserts the whole collection at the front, keeping its order: prepending [x, y] to [a, b]
     * gives [x, y, a, b]. No duplicate check is made. The first old row's time header may change,
     * because its previous item is now different.
     */
    public void preppendData(Collection<GroupChatModel> items) {
        if (items != null) {
            this.items.addAll(0, items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GroupChatModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Type codes 0 to 3 select text, image, voice and video rows, each split by getIsHost. The
     * listed group notification codes all select the system row. Any other code leaves the result
     * at -1, and getView then falls through to a blank TextView.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isHost = getItem(position).getIsHost();
        int viewType = -1;
        int type = getItem(position).type;
        if (type == 0) {
            viewType = isHost ? TYPE_HOST_TEXT : TYPE_OTHER_TEXT;
        } else if (type == 1) {
            viewType = (isHost ? TYPE_HOST_IMAGE : TYPE_OTHER_IMAGE);
        } else if (type == 2) {
            viewType = (isHost ? TYPE_HOST_VOICE : TYPE_OTHER_VOICE);
        } else if (type == 3) {
            viewType = (isHost ? TYPE_HOST_VIDEO : TYPE_OTHER_VIDEO);
        } else if (type == ChatConstants.MESSAGE_TYPE_GROUP_CREATE_NOTIFY ||
                type == ChatConstants.MESSAGE_TYPE_GROUP_META_UPDATE_NOTIFY ||
                type == ChatConstants.MESSAGE_TYPE_GROUP_NEW_MEMBER ||
                type == ChatConstants.MESSAGE_TYPE_GROUP_DELETE_MEMBER ||
                type == ChatConstants.MESSAGE_TYPE_GROUP_DESTROY ||
                type == ChatConstants.MESSAGE_TYPE_GROUP_OWNER_CHANGE) {
            //系统消息类型
            viewType = TYPE_SYSTEM;
        }
        return viewType;
    }

    /**
     * Gives the raw message type code rather than the row type, and returns -1 for any position
     * outside the list. This lets callers probe positions such as -1 or getCount() without
     * guarding against an exception.
     */
    public int getChatContentType(int position) {
        return position >= 0 && position < getCount() ? getItem(position).type : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view only hands back a convertView that was created for the same view type.
        // This is why each builder below can cast the stored tag to its own holder class without
        // checking.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HOST_TEXT) {
            convertView = getHostTextConvertView(position, convertView, parent);
        } else if (viewType == TYPE_OTHER_TEXT) {
            convertView = getOtherTextConvertView(position, convertView, parent);
        } else if (viewType == TYPE_HOST_IMAGE) {
            convertView = getHostImageConvertView(position, convertView, parent);
        } else if (viewType == TYPE_OTHER_IMAGE) {
            convertView = getOtherImageConvertView(position, convertView, parent);
        } else if (viewType == TYPE_HOST_VOICE) {
            convertView = getHostVoiceConvertView(position, convertView, parent);
        } else if (viewType == TYPE_OTHER_VOICE) {
            convertView = getOtherVoiceConvertView(position, convertView, parent);
        } else if (viewType == TYPE_HOST_VIDEO) {
            convertView = getHostVideoConvertView(position, convertView, parent);
        } else if (viewType == TYPE_OTHER_VIDEO) {
            convertView = getOtherVideoConvertView(position, convertView, parent);
        } else if (viewType == TYPE_SYSTEM) {
            convertView = getSystemConvertView(position, convertView, parent);
        } else {
            // A fresh empty TextView is made for each call, so rows with an unknown type show
            // nothing and are never reused.
            convertView = new TextView(context);
        }
        return convertView;
    }

    /**
     * 宿主用户文本消息
     */
    public View getHostTextConvertView(int position, View convertView, ViewGroup parent) {
        // Each builder follows the same pattern. On first inflation it looks up all views once,
        // stores the holder as the row's tag, and attaches the shared click listeners. On every
        // call it rebinds all data from the current model, because a recycled row still holds the
        // values of whatever message it showed before.
        ViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            // Host text rows use the single-chat host layout. Host rows show no member name, so
            // groupMemberNameTextView stays null in this holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_host_text_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.contentTextView = (EmojiconTextView) convertView.findViewById(R.id.content_text);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);
            viewHolder.failImageView.setOnClickListener(onFailProxyClickListener);
            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The uid tag must be refreshed on every bind. onGotoUserDetailClickListener reads it at
        // click time, and a stale tag from a recycled row would open the wrong profile.
        viewHolder.avatarImageView.setTag(R.id.uid, model.senderUid);
        // The fail icon carries the model itself, which onFailProxyClickListener forwards to the
        // outside listener.
        viewHolder.failImageView.setTag(model);
        viewHolder.contentTextView.setText(model.content);
        //加载已存模型的头像。
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                model.senderUserInfo != null ? ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);

        // The model's send state drives both indicators: state 1 shows the spinner, state 2 shows
        // the fail icon, and any other value hides both.
        viewHolder.progressBar.setVisibility(model.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(model.state == 2 ? View.VISIBLE : View.GONE);
        // Any nonzero role shows the badge. The same role test, made against the local user table,
        // is what sends an avatar click to ClubActivity instead of the user screen.
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        // The first row compares against 0 and every other row against the item before it.
        // ChatUtil.getNeedShowTime decides from that pair whether a header belongs here. The
        // result depends on the previous item, so inserting or removing messages can change
        // headers on neighbouring rows.
        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        // Making a ViewStub visible inflates its layout the first time. After that, the stub
        // forwards visibility changes to the inflated view, so hiding the header on a recycled row
        // still works.
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            // time_text exists only after the stub has inflated, so the lookup must come after
            // setVisibility above. The lookup is cached in the holder so it runs once per row
            // view.
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 用户(非宿主用户)文本消息
     */
    public View getOtherTextConvertView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            // Rows for other members use the group layout, which adds the member name. It has no
            // progress or fail views, so progressBar and failImageView stay null in this holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_group_chat_other_text_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.groupMemberNameTextView = (TextView) convertView.findViewById(R.id.group_member_name_text);
            viewHolder.contentTextView = (EmojiconTextView) convertView.findViewById(R.id.content_text);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
            // The name is clickable as well as the avatar, and both carry the same uid tag so
            // either one opens the same profile.
            viewHolder.groupMemberNameTextView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.avatarImageView.setTag(R.id.uid, model.senderUid);
        viewHolder.groupMemberNameTextView.setTag(R.id.uid, model.senderUid);
        viewHolder.contentTextView.setText(model.content);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                model.senderUserInfo != null ? ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        // Shows the best available display name, resolved by getGroupUserName.
        viewHolder.groupMemberNameTextView.setText(getGroupUserName(model));

        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 宿主用户图片消息
     */
    public View getHostImageConvertView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_host_image_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.contentImageView = (ChatImageView) convertView.findViewById(R.id.content_image);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);
            viewHolder.failImageView.setOnClickListener(onFailProxyClickListener);
            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A fresh ImageBean is built on every bind, holding the stored image width and height, and
        // is handed to ChatImageView before the image load starts.
        ImageBean imageBean = new ImageBean();
        imageBean.width = model.imageWidth;
        imageBean.height = model.imageHeight;

        viewHolder.avatarImageView.setTag(R.id.uid,model.senderUid);
        viewHolder.failImageView.setTag(model);

        viewHolder.contentImageView.setImageBean(imageBean);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, model.senderUserInfo != null ?
                        ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        // The message content is turned into a full image address in the chat bucket. The
        // transparent drawable is passed for both drawable arguments, so an unloaded image leaves
        // an empty area of the size set above.
        ImageLoadManager.getInstance().loadImage(viewHolder.contentImageView, ImageUtil.getImageUrl(model.content, ImageUtil.BUCKET_TYPE.chat), R.drawable.transparent, R.drawable.transparent);

        viewHolder.progressBar.setVisibility(model.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(model.state == 2 ? View.VISIBLE : View.GONE);
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 用户(非宿主)图片消息
     */
    public View getOtherImageConvertView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_group_chat_other_image_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.groupMemberNameTextView = (TextView) convertView.findViewById(R.id.group_member_name_text);
            viewHolder.contentImageView = (ChatImageView) convertView.findViewById(R.id.content_image);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
            viewHolder.groupMemberNameTextView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageBean imageBean = new ImageBean();
        imageBean.width = model.imageWidth;
        imageBean.height = model.imageHeight;

        viewHolder.avatarImageView.setTag(R.id.uid,model.senderUid);
        viewHolder.groupMemberNameTextView.setTag(R.id.uid,model.senderUid);

        viewHolder.contentImageView.setImageBean(imageBean);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, model.senderUserInfo != null ?
                        ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        ImageLoadManager.getInstance().loadImage(viewHolder.contentImageView, ImageUtil.getImageUrl(model.content, ImageUtil.BUCKET_TYPE.chat, 3), R.drawable.transparent, R.drawable.transparent);
        viewHolder.groupMemberNameTextView.setText(getGroupUserName(model));
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 宿主用户语音消息
     */
    public View getHostVoiceConvertView(int position, View convertView, ViewGroup parent) {
        VoiceViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_host_voice_item, null);
            viewHolder = new VoiceViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            // Voice rows use VoiceViewHolder, which adds the audio view, the duration label and
            // the unread dot to the shared fields.
            viewHolder.voiceContentImageView = (AudioPlayingView) convertView.findViewById(R.id.content_voice);
            viewHolder.voiceDurationTextView = (TextView) convertView.findViewById(R.id.voice_duration_text);
            viewHolder.voiceUnreadDot = convertView.findViewById(R.id.voice_unread_view);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);
            viewHolder.failImageView.setOnClickListener(onFailProxyClickListener);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (VoiceViewHolder) convertView.getTag();
        }
        viewHolder.voiceContentImageView.setTag(model);
        // The same model is both stored as the tag and passed to setAudioInfo. This keeps the
        // audio view tied to the message this row now shows, not to the message of a recycled row.
        viewHolder.voiceContentImageView.setAudioInfo(0, model);

        viewHolder.avatarImageView.setTag(R.id.uid,model.senderUid);
        viewHolder.failImageView.setTag(model);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, model.senderUserInfo != null ?
                        ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        // The host's own voice messages never show the unread dot. Only rows for other members use
        // voiceReaded, further down.
        viewHolder.voiceUnreadDot.setVisibility(View.GONE);

        // voiceDuration is divided by 1000 and rounded up to whole units. For example, 1500
        // becomes ceil(1.5) = 2 and shows as "2″", 3000 shows as "3″", and 0 shows as "0″".
        viewHolder.voiceDurationTextView.setText(String.valueOf((int) Math.ceil(model.voiceDuration / 1000.0)) + "″");
        viewHolder.progressBar.setVisibility(model.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(model.state == 2 ? View.VISIBLE : View.GONE);
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 用户(非宿主用户)语音消息
     */
    public View getOtherVoiceConvertView(int position, View convertView, ViewGroup parent) {
        VoiceViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_group_chat_other_voice_item, null);
            viewHolder = new VoiceViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.groupMemberNameTextView = (TextView) convertView.findViewById(R.id.group_member_name_text);
            viewHolder.voiceContentImageView = (AudioPlayingView) convertView.findViewById(R.id.content_voice);
            viewHolder.voiceDurationTextView = (TextView) convertView.findViewById(R.id.voice_duration_text);
            viewHolder.voiceUnreadDot = convertView.findViewById(R.id.voice_unread_view);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
            viewHolder.groupMemberNameTextView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (VoiceViewHolder) convertView.getTag();
        }
        viewHolder.voiceContentImageView.setTag(model);
        viewHolder.voiceContentImageView.setAudioInfo(1, model);

        viewHolder.avatarImageView.setTag(R.id.uid,model.senderUid);
        viewHolder.groupMemberNameTextView.setTag(R.id.uid,model.senderUid);
        // The dot is set to visible or gone on every bind, so a recycled row that showed an unread
        // message doesn't keep the dot for a message that has been read.
        viewHolder.voiceUnreadDot.setVisibility(model.voiceReaded ? View.GONE : View.VISIBLE);
        viewHolder.voiceDurationTextView.setText(String.valueOf((int) Math.ceil(model.voiceDuration / 1000.0)) + "″");

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                model.senderUserInfo != null ? ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        viewHolder.groupMemberNameTextView.setText(getGroupUserName(model));

        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 宿主用户视频消息
     */
    public View getHostVideoConvertView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_host_video_item, null);
            viewHolder = new VideoViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.videoThumbImageView = (ChatImageView) convertView.findViewById(R.id.content_video);
            viewHolder.playVideoBtn = (ImageView) convertView.findViewById(R.id.play_video_btn);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);
            viewHolder.failImageView.setOnClickListener(onFailProxyClickListener);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }
        // Video rows size their thumbnail from the video's own width and height, not the image
        // fields, and pass the same values to build the thumbnail address.
        ImageBean imageBean = new ImageBean();
        imageBean.width = model.videoWidth;
        imageBean.height = model.videoHeight;
        viewHolder.videoThumbImageView.setImageBean(imageBean);
        // The play button carries the current model, refreshed on every bind like the other tags.
        viewHolder.playVideoBtn.setTag(model);

        viewHolder.failImageView.setTag(model);

        viewHolder.avatarImageView.setTag(R.id.uid,model.senderUid);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, model.senderUserInfo != null ?
                        ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        // The thumbnail address comes from the content plus the video dimensions. A transparent
        // drawable is shown while loading, and default_avatar is passed as the last drawable
        // argument.
        ImageLoadManager.getInstance().loadImage(viewHolder.videoThumbImageView, VideoUtil.getChatVideoThumbUrl(model.content,
                model.videoWidth, model.videoHeight), R.drawable.transparent, R.drawable.default_avatar);

        viewHolder.progressBar.setVisibility(model.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(model.state == 2 ? View.VISIBLE : View.GONE);
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);
        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 用户(非宿主用户)视频消息
     */
    public View getOtherVideoConvertView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder viewHolder = null;
        GroupChatModel model = getItem(position);
        if (convertView == null) {
            // Other-member video rows add the member name and, like the other non-host rows, have
            // no progress or fail views.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_group_chat_other_video_item, null);
            viewHolder = new VideoViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.groupMemberNameTextView = (TextView) convertView.findViewById(R.id.group_member_name_text);
            viewHolder.videoThumbImageView = (ChatImageView) convertView.findViewById(R.id.content_video);
            viewHolder.playVideoBtn = (ImageView) convertView.findViewById(R.id.play_video_btn);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onGotoUserDetailClickListener);
            viewHolder.groupMemberNameTextView.setOnClickListener(onGotoUserDetailClickListener);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }
        ImageBean imageBean = new ImageBean();
        imageBean.width = model.videoWidth;
        imageBean.height = model.videoHeight;
        viewHolder.videoThumbImageView.setImageBean(imageBean);
        viewHolder.playVideoBtn.setTag(model);

        viewHolder.avatarImageView.setTag(R.id.uid,model.senderUid);
        viewHolder.groupMemberNameTextView.setTag(R.id.uid,model.senderUid);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, model.senderUserInfo != null ?
                        ImageUtil.getImageUrl(model.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head, 10) : "",
                R.drawable.default_avatar, R.drawable.default_avatar);
        ImageLoadManager.getInstance().loadImage(viewHolder.videoThumbImageView,
                VideoUtil.getChatVideoThumbUrl(model.content, model.videoWidth, model.videoHeight), R.drawable.transparent, R.drawable.default_avatar);
        viewHolder.groupMemberNameTextView.setText(getGroupUserName(model));
        viewHolder.vipImageView.setVisibility(model.senderUserInfo != null && model.senderUserInfo.role != 0 ? View.VISIBLE : View.GONE);

        boolean showTime = ChatUtil.getNeedShowTime(model.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(model.timestamp));
        }
        return convertView;
    }

    /**
     * 系统消息
     */
    private View getSystemConvertView(int position, View convertView, ViewGroup parent) {
        // System rows have no avatar, badge or sender state. They show only generated notice text
        // and the optional time header.
        SystemViewHolder viewHolder = null;
        GroupChatModel groupChatModel = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_chat_system_message, null);
            viewHolder = new SystemViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.system_text);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SystemViewHolder) convertView.getTag();
        }
        // ChatConstants.getGroupSystemContent builds the text from the whole model, so one layout
        // serves every group notification type.
        viewHolder.textView.setText(ChatConstants.getGroupSystemContent(groupChatModel));
        boolean showTime = ChatUtil.getNeedShowTime(groupChatModel.timestamp, position <= 0 ? 0 : getItem(position - 1) != null ? getItem(position - 1).timestamp : 0);
        viewHolder.timeStub.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            viewHolder.timeTextView.setText(ChatUtil.getTimeStr(groupChatModel.timestamp));
        }
        return convertView;
    }

    /**
     * Picks the display name in order of preference: the non-empty nickname inside the group
     * first, then the non-empty user name, and finally the numeric uid as text. For example, with
     * an empty nickname, userName "Coach" and uid 1024, the result is "Coach"; with both fields
     * missing, it is "1024".
     */
    private String getGroupUserName(GroupChatModel groupChatModel) {
        return groupChatModel.senderGroupUserInfo != null && !TextUtils.isEmpty(groupChatModel.senderGroupUserInfo.nickInGroup) ?
                groupChatModel.senderGroupUserInfo.nickInGroup :
                groupChatModel.senderUserInfo != null && !TextUtils.isEmpty(groupChatModel.senderUserInfo.userName) ?
                        groupChatModel.senderUserInfo.userName : String.valueOf(groupChatModel.senderUid);
    }

    /**
     * Shared by text and image rows. Each builder fills only the fields its layout contains, so
     * for example contentImageView is null in text rows and progressBar is null in rows for other
     * members. Binding code must touch only the fields its own builder filled.
     */
    private class ViewHolder {
        RoundImageView avatarImageView;
        ImageView vipImageView;
        ViewStub timeStub;
        TextView timeTextView;
        TextView groupMemberNameTextView;
        EmojiconTextView contentTextView;
        ChatImageView contentImageView;
        ProgressBar progressBar;
        ImageView failImageView;
    }

    /**
     * Holder for voice rows, both host and other members. The progress and fail fields are filled
     * only for host rows.
     */
    private class VoiceViewHolder {
        RoundImageView avatarImageView;
        ImageView vipImageView;
        ViewStub timeStub;
        TextView timeTextView;
        TextView groupMemberNameTextView;
        AudioPlayingView voiceContentImageView;
        TextView voiceDurationTextView;
        View voiceUnreadDot;
        ProgressBar progressBar;
        ImageView failImageView;
    }

    /**
     * Holder for video rows, both host and other members. playVideoBtn carries the model as its
     * tag.
     */
    private class VideoViewHolder {
        RoundImageView avatarImageView;
        ImageView vipImageView;
        ViewStub timeStub;
        TextView timeTextView;
        TextView groupMemberNameTextView;
        ChatImageView videoThumbImageView;
        ImageView playVideoBtn;
        ProgressBar progressBar;
        ImageView failImageView;
    }

    /**
     * Holder for system notice rows. timeTextView stays null until the time stub has been inflated
     * for the first time.
     */
    private class SystemViewHolder {
        ViewStub timeStub;
        TextView timeTextView;
        TextView textView;
    }

    /**
     * Shared by every avatar and member-name view; each row passes its sender through the R.id.uid
     * tag rather than through the listener.
     */
    private View.OnClickListener onGotoUserDetailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast unboxes the tag, so every view using this listener must have R.id.uid set
            // before it can be clicked. The bind code sets it on each call.
            long uid = (long) v.getTag(R.id.uid);
            UserInfoModel userInfoModel = new UserInfoDao().queryByUid(uid);
            // Looks the sender up in the local user table. An unknown user or role 0 opens the
            // user detail screen, and any other role opens the club screen. This matches the rule
            // that shows the badge.
            if (userInfoModel == null || userInfoModel.role == 0) {
                UserDetailActivity.launch(context, uid);
            } else {
                ClubActivity.launch(context, uid);
            }
        }
    };

    /**
     * A single instance is attached to every host fail icon. It reads the model from the icon's
     * tag at click time, so it always reports the message the row currently shows.
     */
    private View.OnClickListener onFailProxyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            GroupChatModel groupChatModel = (GroupChatModel) v.getTag();
            // If no outside listener has been set, the click is ignored.
            if (onFailImageClickListener != null) {
                onFailImageClickListener.onClick(groupChatModel);
            }
        }
    };

    public interface OnVoiceClickListener {
        void onClick(GroupChatModel model);
    }

    public interface OnVideoClickListener {
        void onClick(GroupChatModel model);
    }

    /**
     * Receives the message whose fail icon was tapped, as forwarded by onFailProxyClickListener.
     */
    public interface OnFailImageClickListener {
        void onClick(GroupChatModel model);
    }

    /**
     * Null until setOnFailImageClickListener is called; onFailProxyClickListener checks it before
     * each call.
     */
    private OnFailImageClickListener onFailImageClickListener;

}
