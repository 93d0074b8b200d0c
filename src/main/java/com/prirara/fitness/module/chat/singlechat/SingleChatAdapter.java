/*
 * Backs a one-to-one chat list with a timestamp-sorted list of message models and turns each model
 * into a row view. Every insert, replace or prepend re-sorts the list, so list position always
 * follows message time and the previous row's timestamp decides whether a row shows a time header.
 * getItemViewType maps each message's sender side and content kind to one of nine row types, and
 * getView sends each type to its own binder, which inflates a layout and view holder once and then
 * rebinds that recycled row on later calls. Avatar taps open a club or user screen by looking up
 * the sender's role. Taps on a failed-send icon go through one shared proxy listener to an
 * optional outside callback.
 */
package com.prirara.fitness.module.chat.singlechat;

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
import com.prirara.fitness.core.database.model.SingleChatModel;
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
import java.util.Collections;
import java.util.Comparator;

/**
 * None of the mutating methods call notifyDataSetChanged, so after setData, insertData,
 * preppendData, insertOrUpdateData, removeData or updateChatModelState the caller has to notify
 * the list itself before it redraws.
 */
public class SingleChatAdapter extends BaseAdapter {

    /**
     * The only data store: positions passed to getItem and getView index straight into this list,
     * and every method that adds items sorts it again with comparator so index order is time
     * order.
     */
    private ArrayList<SingleChatModel> items = new ArrayList<>();

    private Context context;

    /**
     * Row type ids handed to ListView for view recycling; a recycled convertView is only reused
     * for a row of the same id, which is what lets each binder cast getTag() to its own holder
     * class.
     */
    private final int TYPE_HOST_TEXT = 0;
    private final int TYPE_OTHER_TEXT = 1;
    private final int TYPE_HOST_IMAGE = 2;
    private final int TYPE_OTHER_IMAGE = 3;
    private final int TYPE_HOST_VOICE = 4;
    private final int TYPE_OTHER_VOICE = 5;
    private final int TYPE_HOST_VIDEO = 6;
    private final int TYPE_OTHER_VIDEO = 7;
    private final int TYPE_GREET = 8;
    /**
     * Must stay one above the largest type id (TYPE_GREET is 8), because ListView only recycles
     * types in the range 0 to getViewTypeCount() - 1.
     */
    private final int TYPE_COUNT = 9;

    /**
     * Public and replaceable, but only the constructor assigns it; the sorts in setData and the
     * insert methods use whatever instance it holds at the time of the call.
     */
    public Comparator<SingleChatModel> comparator = null;

    public SingleChatAdapter(Context context, Collection<SingleChatModel> list) {

        // The comparator is created before the constructor's first sort; with a null comparator
        // Collections.sort would fall back to natural ordering of the models.
        comparator = new Comparator<SingleChatModel>() {

            @Override
            public int compare(SingleChatModel o1, SingleChatModel o2) {
                int result = 0;
                // A null on either side counts as equal, so null entries keep their place relative
                // to their neighbours instead of throwing.
                if (o1 == null || o2 == null) {
                    return result;
                }
                // Compares with < and > instead of returning a difference, since a difference of
                // two long timestamps cast to int can overflow and flip the sign; for 0 and
                // 3000000000 the difference truncates to a negative int, while this branch
                // correctly gives -1.
                if (o1.timestamp < o2.timestamp) {
                    result = -1;
                } else if (o1.timestamp > o2.timestamp) {
                    result = 1;
                }
                return result;
            }
        };

        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
        // Collections.sort is stable, so messages with equal timestamps keep the order in which
        // they were added to the list.
        Collections.sort(items, comparator);
    }

    /**
     * Replaces the whole content; a null collection leaves the adapter empty rather than keeping
     * the old items.
     */
    public void setData(Collection<SingleChatModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        Collections.sort(items, comparator);
    }

    /**
     * Removes every item whose id equals the given id, not just the first one. Each stored item's
     * id is dereferenced here, so items are expected to carry a non-null id.
     */
    public void removeData(String id) {
        // Walking from the end means removing index i only shifts items already visited; a forward
        // loop would skip the item that slides into the removed slot.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id.equals(id)) {
                items.remove(i);
            }
        }
    }

    /**
     * Changes the send state in place on every matching model, which the next bind shows through
     * the progress bar and failure icon; a null or empty id is ignored.
     */
    public void updateChatModelState(String id, int state) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The list is not re-sorted here, since state does not take part in the ordering.
        for (SingleChatModel dataModel : items) {
            if (id.equals(dataModel.id)) {
                dataModel.state = state;
            }
        }
    }

    /**
     * Optional outside callback; while it is null, taps on a failure icon do nothing.
     */
    private OnFailImageClickListener onFailImageClickListener;

    public void setOnFailImageClickListener(OnFailImageClickListener onFailImageClickListener) {
        this.onFailImageClickListener = onFailImageClickListener;
    }

    /**
     * Receives the model stored in the tapped failure icon's tag, which is the message bound to
     * that row at tap time.
     */
    public interface OnFailImageClickListener {
        void onClick(SingleChatModel dateModel);
    }

    public interface OnVideoClickListener {
        void onClick(SingleChatModel dateModel);
    }

    public interface OnVoiceClickListener {
        void onClick(SingleChatModel dateModel);
    }

    /**
     * Appends then sorts the whole list, so each call costs a full sort; for several new messages
     * the collection overload sorts only once.
     */
    public void insertData(SingleChatModel model) {
        items.add(model);
        Collections.sort(items, comparator);
    }

    /**
     * Upsert by id: a model whose id is not in the list is appended; otherwise it takes the place
     * of the existing entry, then the list is re-sorted.
     */
    public void insertOrUpdateData(SingleChatModel singleChatModel) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            SingleChatModel model = items.get(i);
            // The loop does not break, so with duplicate ids the last match wins: if ids at
            // positions 2 and 5 both match, only position 5 is replaced and position 2 stays.
            if (model.id.equals(singleChatModel.id)) {
                index = i;
            }
        }
        if (index == -1) {
            items.add(singleChatModel);
        } else {
            // Replacing at the same index keeps the other items in place, but the new model may
            // carry a different timestamp, so the sort below can still move it.
            items.remove(index);
            items.add(index, singleChatModel);
        }

        Collections.sort(items, comparator);
    }

    /**
     * Appends a batch and sorts once; a null collection still triggers the sort but adds nothing.
     */
    public void insertData(Collection<SingleChatModel> newDataList) {
        if (newDataList != null) {
            items.addAll(newDataList);
        }
        Collections.sort(items, comparator);
    }

    /**
     * Adding at index 0 only matters for ties: after the stable sort, final order is by timestamp,
     * and a prepended message ends up before an existing one only when both share a timestamp;
     * with existing times 10, 20 and prepended 15, the result is 10, 15, 20.
     */
    public void preppendData(Collection<SingleChatModel> newDataList) {
        if (newDataList != null) {
            items.addAll(0, newDataList);
        }
        Collections.sort(items, comparator);
    }

    @Override
    public int getCount() {
        // Row count is simply the size of the sorted list.
        return items.size();
    }

    @Override
    public SingleChatModel getItem(int position) {
        // No bounds check here; an out-of-range position throws from ArrayList, unlike
        // getChatContentType below.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; BaseAdapter's default
        // hasStableIds() is false, so ListView does not rely on them.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Fixed at nine, matching the type ids produced by getItemViewType.
        return TYPE_COUNT;
    }

    /**
     * Combines content kind and sender side into one row type; for example a voice message
     * (content type 2) from the other user maps to TYPE_OTHER_VOICE, 5, while a greeting maps to
     * TYPE_GREET whichever side sent it.
     */
    @Override
    public int getItemViewType(int position) {
        // Starting at 0 and adding the chosen constant gives the same value as assigning it
        // directly.
        int type = 0;
        boolean isHost = getItem(position).getIsHost();
        int contentType = getItem(position).type;

        // content types: 0 text, 1 image, 2 voice, 3 video, 120 greet
        if (contentType == 0) {
            type += isHost ? TYPE_HOST_TEXT : TYPE_OTHER_TEXT;
        } else if (contentType == 1) {
            type += isHost ? TYPE_HOST_IMAGE : TYPE_OTHER_IMAGE;
        } else if (contentType == 2) {
            type += isHost ? TYPE_HOST_VOICE : TYPE_OTHER_VOICE;
        } else if (contentType == 3) {
            type += isHost ? TYPE_HOST_VIDEO : TYPE_OTHER_VIDEO;
        } else if (contentType == ChatConstants.MESSAGE_TYPE_GREET) {
            type = TYPE_GREET;
        } else {
            // -1 is the value of AdapterView.ITEM_VIEW_TYPE_IGNORE, so rows with an unknown
            // content type are not recycled and getView builds a fresh empty TextView for them.
            type = -1;
        }
        return type;
    }

    /**
     * Returns the raw content type of the model, not the row type, and -1 for a position outside
     * the list, so callers can probe positions without catching exceptions.
     */
    public int getChatContentType(int position) {
        if (position >= 0 && position < getCount()) {
            return getItem(position).type;
        } else {
            return -1;
        }
    }

    /**
     * Dispatches on the same row type used for recycling, so any convertView passed on to a binder
     * was built by that same binder and holds the matching holder class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view;
        if (type == TYPE_HOST_TEXT) {

            view = getHostTextConvertView(position, convertView, parent);
        } else if (type == TYPE_OTHER_TEXT) {

            view = getOtherTextConvertView(position, convertView, parent);
        } else if (type == TYPE_HOST_IMAGE) {

            view = getHostImageConvertView(position, convertView, parent);
        } else if (type == TYPE_OTHER_IMAGE) {

            view = getOtherImageConvertView(position, convertView, parent);
        } else if (type == TYPE_HOST_VOICE) {

            view = getHostVoiceConvertView(position, convertView, parent);
        } else if (type == TYPE_OTHER_VOICE) {

            view = getOtherVoiceConvertView(position, convertView, parent);
        } else if (type == TYPE_HOST_VIDEO) {

            view = getHostVideoConvertView(position, convertView, parent);
        } else if (type == TYPE_OTHER_VIDEO) {

            view = getOtherVideoConvertView(position, convertView, parent);
        } else if (type == TYPE_GREET) {

            view = getGreetConvertView(position, convertView, parent);
        } else {

            // Unknown content types get an empty placeholder view so the list can still lay out
            // the row.
            view = new TextView(context);
        }
        return view;
    }

    /**
     * Binds a message sent by the local user: on first use it inflates the layout and fills a
     * ViewHolder, then on every call it rebinds the tags, text, avatar, send state, VIP badge and
     * time header for this position.
     */
    public View getHostTextConvertView(final int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Holder lookups and listener wiring happen only on this branch, so they run once per
            // created row and not on every scroll.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_host_text_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.contentTextView = (EmojiconTextView) convertView.findViewById(R.id.content_text);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);
            // All failure icons share one proxy listener; which message was tapped is read from
            // the icon's tag, set again on every bind.
            viewHolder.failImageView.setOnClickListener(onFailProxyClickListener);

            convertView.setTag(viewHolder);

            // The avatar listener is attached once; the uid it opens comes from the R.id.uid tag
            // set just below on each bind.
            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Tags are rewritten on every bind because a recycled row may still hold the previous
        // message's uid and model.
        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        viewHolder.failImageView.setTag(singleChatModel);

        viewHolder.contentTextView.setText(singleChatModel.content);
        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);

        // state 1: sending, state 2: failed
        viewHolder.progressBar.setVisibility(singleChatModel.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(singleChatModel.state == 2 ? View.VISIBLE : View.GONE);
        // The VIP badge shows only when sender info is loaded and its role is non-zero, the same
        // role test the avatar click uses to choose the club screen.
        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        // The first row compares against 0; the result for a previous timestamp of 0 is left to
        // ChatUtil.getNeedShowTime.
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        // The header decision depends on the neighbour, so inserting or removing a message can
        // change the header of the row after it; this is another reason callers must notify the
        // list after changes.
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        // On a ViewStub, setVisibility(VISIBLE) inflates the stub's layout the first time; later
        // calls are forwarded to the inflated view, so the same holder reference can show or hide
        // the time row on any rebind.
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            // time_text exists only after the stub has been inflated, so it is looked up lazily
            // and cached in the holder for later binds of this row.
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }

        return convertView;
    }

    /**
     * Binds a received text message; unlike the sent layout it has no progress bar or failure
     * icon, so send state is not shown.
     */
    public View getOtherTextConvertView(final int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_other_text_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.contentTextView = (EmojiconTextView) convertView.findViewById(R.id.content_text);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        viewHolder.contentTextView.setText(singleChatModel.content);
        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);

        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }

        return convertView;
    }

    /**
     * Binds an image sent by the local user; it shares ViewHolder with the text rows and fills
     * contentImageView instead of contentTextView.
     */
    public View getHostImageConvertView(final int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        ViewHolder viewHolder;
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

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Carries the stored pixel size of the message image into the chat image view.
        final ImageBean imageInfo = new ImageBean();
        imageInfo.width = singleChatModel.imageWidth;
        imageInfo.height = singleChatModel.imageHeight;

        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        viewHolder.failImageView.setTag(singleChatModel);
        // The size is handed to the view before the image load below is started.
        viewHolder.contentImageView.setImageBean(imageInfo);
        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);
        // For image messages the content field holds the image reference, resolved here through
        // the chat bucket, while avatars use the head bucket.
        String imageUrl = ImageUtil.getImageUrl(singleChatModel.content, ImageUtil.BUCKET_TYPE.chat);
        ImageLoadManager.getInstance().loadImage(viewHolder.contentImageView, imageUrl, R.drawable.transparent, R.drawable.transparent);

        viewHolder.progressBar.setVisibility(singleChatModel.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(singleChatModel.state == 2 ? View.VISIBLE : View.GONE);
        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }

        return convertView;
    }


    /**
     * Binds a received image; it looks up the progress and failure views but never sets their
     * visibility, and no failure listener is attached.
     */
    public View getOtherImageConvertView(int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_other_image_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.contentImageView = (ChatImageView) convertView.findViewById(R.id.content_image);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ImageBean imageInfo = new ImageBean();
        imageInfo.width = singleChatModel.imageWidth;
        imageInfo.height = singleChatModel.imageHeight;

        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        viewHolder.contentImageView.setImageBean(imageInfo);
        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            // This binder alone passes an extra numeric argument to getImageUrl, 10 for the avatar
            // and 3 for the content image; the other binders use the two-argument form.
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head, 10);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);
        String imageUrl = ImageUtil.getImageUrl(singleChatModel.content, ImageUtil.BUCKET_TYPE.chat, 3);
        ImageLoadManager.getInstance().loadImage(viewHolder.contentImageView, imageUrl, R.drawable.transparent, R.drawable.transparent);
        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }
        return convertView;
    }

    /**
     * Binds a voice message sent by the local user, using VoiceViewHolder for the playback view,
     * duration label and unread dot.
     */
    public View getHostVoiceConvertView(final int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        VoiceViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_host_voice_item, null);
            viewHolder = new VoiceViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.voiceContentImageView = (AudioPlayingView) convertView.findViewById(R.id.content_voice);
            viewHolder.voiceDurationTextView = (TextView) convertView.findViewById(R.id.voice_duration_text);
            viewHolder.voiceUnreadDot = convertView.findViewById(R.id.voice_unread_view);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
            viewHolder.failImageView = (ImageView) convertView.findViewById(R.id.fail_image);
            viewHolder.failImageView.setOnClickListener(onFailProxyClickListener);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (VoiceViewHolder) convertView.getTag();
        }

        // The playback view gets the model both as its tag and through setAudioInfo; this
        // sent-side binder passes 0 as the first argument, the received-side binder passes 1.
        viewHolder.voiceContentImageView.setTag(singleChatModel);
        viewHolder.voiceContentImageView.setAudioInfo(0, singleChatModel);
        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        viewHolder.failImageView.setTag(singleChatModel);
        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);
        // The unread dot is always hidden on sent voice messages; it is still reset here because
        // the holder belongs to a recycled row.
        viewHolder.voiceUnreadDot.setVisibility(View.GONE);
        // Duration is stored in milliseconds and rounded up to whole seconds, so 1500 becomes 2
        // and 1000 stays 1; the label is that number followed by a seconds mark.
        viewHolder.voiceDurationTextView.setText(String.valueOf((int) Math.ceil(singleChatModel.voiceDuration / 1000.0)) + "″");

        viewHolder.progressBar.setVisibility(singleChatModel.state == 1 ? View.VISIBLE : View.GONE);
        viewHolder.failImageView.setVisibility(singleChatModel.state == 2 ? View.VISIBLE : View.GONE);
        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }

        return convertView;
    }

    /**
     * Binds a received voice message; there is no send-state UI, but the unread dot follows the
     * model.
     */
    public View getOtherVoiceConvertView(final int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        VoiceViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_other_voice_item, null);
            viewHolder = new VoiceViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.voiceContentImageView = (AudioPlayingView) convertView.findViewById(R.id.content_voice);
            viewHolder.voiceDurationTextView = (TextView) convertView.findViewById(R.id.voice_duration_text);
            viewHolder.voiceUnreadDot = convertView.findViewById(R.id.voice_unread_view);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (VoiceViewHolder) convertView.getTag();
        }

        viewHolder.voiceContentImageView.setTag(singleChatModel);
        viewHolder.voiceContentImageView.setAudioInfo(1, singleChatModel);
        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        // The dot shows until voiceReaded is set on the model; since it is read on every bind, the
        // row needs rebinding after that flag changes.
        viewHolder.voiceUnreadDot.setVisibility(singleChatModel.voiceReaded ? View.GONE : View.VISIBLE);
        viewHolder.voiceDurationTextView.setText(String.valueOf((int) Math.ceil(singleChatModel.voiceDuration / 1000.0)) + "″");
        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);

        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }

        return convertView;
    }

    /**
     * Binds a video sent by the local user, using VideoViewHolder for the thumbnail and play
     * button.
     */
    public View getHostVideoConvertView(final int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        VideoViewHolder viewHolder;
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

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        // The thumbnail view is sized from the video's own width and height, and the same
        // dimensions are passed to the thumbnail URL builder below.
        ImageBean imageInfo = new ImageBean();
        imageInfo.width = singleChatModel.videoWidth;
        imageInfo.height = singleChatModel.videoHeight;

        viewHolder.videoThumbImageView.setImageBean(imageInfo);

        // The play button carries the model as its tag, but no click listener for it is attached
        // in this adapter.
        viewHolder.playVideoBtn.setTag(singleChatModel);
        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);
        viewHolder.failImageView.setTag(singleChatModel);

        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);
        // The content field holds the video reference; the thumbnail URL is built from it together
        // with the video dimensions.
        String videoThumbUrl = VideoUtil.getChatVideoThumbUrl(singleChatModel.content, singleChatModel.videoWidth, singleChatModel.videoHeight);
        ImageLoadManager.getInstance().loadImage(viewHolder.videoThumbImageView, videoThumbUrl, R.drawable.transparent, R.drawable.default_avatar);

        viewHolder.progressBar.setVisibility(singleChatModel.state == 1 ? View.VISIBLE : View.GONE);
        // The VIP badge is set here after the header decision rather than before it as in the
        // other binders; the order has no effect since the two do not depend on each other.
        viewHolder.failImageView.setVisibility(singleChatModel.state == 2 ? View.VISIBLE : View.GONE);

        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);

        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );

        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }
        return convertView;
    }

    /**
     * Binds a received video; like the other received rows it has no progress bar or failure icon.
     */
    public View getOtherVideoConvertView(int position, View convertView, ViewGroup parent) {
        final SingleChatModel singleChatModel = getItem(position);
        VideoViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_single_chat_other_video_item, null);
            viewHolder = new VideoViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.videoThumbImageView = (ChatImageView) convertView.findViewById(R.id.content_video);
            viewHolder.playVideoBtn = (ImageView) convertView.findViewById(R.id.play_video_btn);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);

            convertView.setTag(viewHolder);

            viewHolder.avatarImageView.setOnClickListener(onAvatarClickListener);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        ImageBean imageInfo = new ImageBean();
        imageInfo.width = singleChatModel.videoWidth;
        imageInfo.height = singleChatModel.videoHeight;

        viewHolder.videoThumbImageView.setImageBean(imageInfo);

        viewHolder.playVideoBtn.setTag(singleChatModel);
        viewHolder.avatarImageView.setTag(R.id.uid, singleChatModel.senderUid);

        String avatarUrl = "";
        if (singleChatModel.senderUserInfo != null) {
            avatarUrl = ImageUtil.getImageUrl(singleChatModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head);
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, avatarUrl, R.drawable.default_avatar, R.drawable.default_avatar);
        String videoThumbUrl = VideoUtil.getChatVideoThumbUrl(singleChatModel.content, singleChatModel.videoWidth, singleChatModel.videoHeight);
        ImageLoadManager.getInstance().loadImage(viewHolder.videoThumbImageView, videoThumbUrl, R.drawable.transparent, R.drawable.default_avatar);

        viewHolder.vipImageView.setVisibility(
                singleChatModel.senderUserInfo != null && singleChatModel.senderUserInfo.role != 0 ?
                        View.VISIBLE : View.GONE
        );
        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }
        return convertView;
    }

    /**
     * Binds a greeting row: no avatar, badge or send state, only the greeting text and the shared
     * time header logic.
     */
    private View getGreetConvertView(int position, View convertView, ViewGroup parent) {
        SingleChatModel singleChatModel = getItem(position);
        GreetViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_chat_greet_message, null);
            viewHolder = new GreetViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.greet_text);
            viewHolder.timeStub = (ViewStub) convertView.findViewById(R.id.time_stub);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GreetViewHolder) convertView.getTag();
        }

        // The displayed text is built by ChatConstants from the whole model, not taken from the
        // content field directly.
        viewHolder.textView.setText(ChatConstants.getGreetContent(singleChatModel));

        long lastItemTimestamp = 0;
        if (position > 0) {
            SingleChatModel lastItem = getItem(position - 1);
            if (lastItem != null) {
                lastItemTimestamp = lastItem.timestamp;
            }
        }
        boolean needShowTime = ChatUtil.getNeedShowTime(singleChatModel.timestamp, lastItemTimestamp);
        viewHolder.timeStub.setVisibility(needShowTime ? View.VISIBLE : View.GONE);
        if (needShowTime) {
            if (viewHolder.timeTextView == null) {
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_text);
            }
            String timeStr = ChatUtil.getTimeStr(singleChatModel.timestamp);
            viewHolder.timeTextView.setText(timeStr);
        }

        return convertView;
    }

    /**
     * Shared by all avatar views; each click reads the uid from the tapped view's tag and looks up
     * the user's role at that moment.
     */
    private View.OnClickListener onAvatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is unboxed from Long, so every avatar must have its R.id.uid tag set before
            // it can be tapped, which each binder does.
            long uid = (Long) v.getTag(R.id.uid);
            UserInfoDao userInfoDao = new UserInfoDao();
            UserInfoModel userInfo = userInfoDao.queryByUid(uid);
            // A stored user with a non-zero role opens the club screen; an unknown user or role 0
            // opens the user detail screen.
            if (userInfo != null && (userInfo.role != 0)) {
                ClubActivity.launch(context, uid);
            } else {
                UserDetailActivity.launch(context, uid);
            }
        }
    };

    /**
     * Single listener for every failure icon, so binders never allocate a listener per row; it
     * forwards the tagged model to the outside callback if one is set.
     */
    private View.OnClickListener onFailProxyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleChatModel singleChatModel = (SingleChatModel) v.getTag();
            if (onFailImageClickListener != null) {
                onFailImageClickListener.onClick(singleChatModel);
            }
        }
    };

    /**
     * Shared by text and image rows; a text row fills contentTextView and leaves contentImageView
     * null, an image row does the opposite, and received rows leave the send-state fields as they
     * were found.
     */
    private class ViewHolder {
        public RoundImageView avatarImageView;
        public ImageView vipImageView;
        public EmojiconTextView contentTextView;
        public ChatImageView contentImageView;
        public ViewStub timeStub;
        public TextView timeTextView;
        public ImageView failImageView;
        public ProgressBar progressBar;
    }

    /**
     * Holder for voice rows; failImageView and progressBar are filled only for the sent layout.
     */
    private class VoiceViewHolder {
        public RoundImageView avatarImageView;
        public ImageView vipImageView;
        public AudioPlayingView voiceContentImageView;
        public TextView voiceDurationTextView;
        public View voiceUnreadDot;
        public ViewStub timeStub;
        public TextView timeTextView;
        public ImageView failImageView;
        public ProgressBar progressBar;
    }

    /**
     * Holder for video rows; as with voice, only the sent layout fills the send-state fields.
     */
    private class VideoViewHolder {
        public RoundImageView avatarImageView;
        public ImageView vipImageView;
        public ChatImageView videoThumbImageView;
        public ImageView playVideoBtn;
        public ViewStub timeStub;
        public TextView timeTextView;
        public ImageView failImageView;
        public ProgressBar progressBar;
    }

    /**
     * Holder for greeting rows; timeTextView stays null until the time stub has been inflated for
     * that row.
     */
    private class GreetViewHolder {
        public TextView textView;
        public ViewStub timeStub;
        public TextView timeTextView;
    }
}
