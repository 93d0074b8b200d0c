/*
 * Feeds a ListView with actions on feeds, one row per MomentsActionModel in an in-memory list.
 * Callers fill the list with setData or appendData and must then call notifyDataSetChanged
 * themselves, since neither method does. getView inflates a row once and keeps its child views in
 * a ViewHolder stored as the row's tag. On every call it rebinds the avatar, name, like-or-comment
 * text, a feed preview and the time. Two shared click listeners read an id from the clicked view's
 * tag, which getView resets for each row, and open the sender's profile or the feed detail.
 */
package com.prirara.fitness.module.moments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.MomentsActionModel;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.Collection;

public class MomentsActionAdapter extends BaseAdapter{

    private Context context;

    /**
     * Backing list for getCount, getItem and getView; changes to it only show after
     * notifyDataSetChanged.
     */
    private ArrayList<MomentsActionModel> items = new ArrayList<>();

    public MomentsActionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds to the end of the current rows; null or empty input is ignored. The list is not
     * notified here.
     */
    public void appendData(Collection<MomentsActionModel> momentsActionModels){
        if (momentsActionModels != null && momentsActionModels.size() > 0) {
            items.addAll(momentsActionModels);
        }
    }

    /**
     * Replaces all rows; null or empty input leaves the adapter empty rather than keeping the old
     * rows.
     */
    public void setData(Collection<MomentsActionModel> momentsActionModels){
        items.clear();
        if (momentsActionModels != null && momentsActionModels.size() > 0) {
            items.addAll(momentsActionModels);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MomentsActionModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; later calls reuse them through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_moments_action_item, null);
            viewHolder = new ViewHolder();
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name_text_view);
            viewHolder.likeTextView = (TextView) convertView.findViewById(R.id.like_text);
            viewHolder.feedsFirstImageView = (ImageView) convertView.findViewById(R.id.feeds_first_image);
            viewHolder.feedsContentTextView = (TextView) convertView.findViewById(R.id.feeds_content);
            viewHolder.commentTextView = (EmojiconTextView) convertView.findViewById(R.id.content_text_view);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.timestamp_text_view);
            viewHolder.divider = convertView.findViewById(R.id.divider);

            // The listeners are attached once per inflated row, not per bind. They read their
            // target id from the view tags set below, so they stay correct when the row is
            // recycled for another item.
            viewHolder.avatarImageView.setOnClickListener(proxyAvatarCliskListner);
            viewHolder.container.setOnClickListener(proxyItemCliskListner);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MomentsActionModel momentsActionModel = getItem(position);

        // Reset on every bind so a recycled row's clicks go to the current item's feed and sender,
        // not to the previous item's.
        viewHolder.container.setTag(momentsActionModel.feedsTid);
        viewHolder.avatarImageView.setTag(momentsActionModel.uid);

        // Without sender info the avatar is requested with an empty URL, with default_avatar given
        // as both the placeholder and the error image; the name below likewise becomes empty.
        ImageLoadManager.getInstance().loadImage(
                viewHolder.avatarImageView,
                momentsActionModel.senderUserInfo==null?"":ImageUtil.getImageUrl(momentsActionModel.senderUserInfo.headUrl, ImageUtil.BUCKET_TYPE.head),
                R.drawable.default_avatar,
                R.drawable.default_avatar);

        viewHolder.nameTextView.setText(momentsActionModel.senderUserInfo==null?"":momentsActionModel.senderUserInfo.userName);


        // Like rows show the fixed like label, and any other type is shown as a comment with its
        // text. Both views get a visibility either way because a recycled row may carry the other
        // state.
        if (momentsActionModel.type == MomentsActionModel.MOMENTS_ACTION_TYPE_LIKE) {
            viewHolder.likeTextView.setVisibility(View.VISIBLE);
            viewHolder.commentTextView.setVisibility(View.GONE);
        } else {
            viewHolder.commentTextView.setVisibility(View.VISIBLE);
            viewHolder.likeTextView.setVisibility(View.GONE);
            viewHolder.commentTextView.setText(momentsActionModel.text);
        }

        // The feed preview shows the feed's first image if it has any images, or else its text.
        // With no feed model, both are hidden.
        if (momentsActionModel.feedsModel != null) {
            if (momentsActionModel.feedsModel.imageList != null && momentsActionModel.feedsModel.imageList.size() > 0) {
                viewHolder.feedsFirstImageView.setVisibility(View.VISIBLE);
                viewHolder.feedsContentTextView.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadImage(
                        viewHolder.feedsFirstImageView,
                        ImageUtil.getImageUrl(momentsActionModel.feedsModel.imageList.get(0).imageUrl, ImageUtil.BUCKET_TYPE.article,5),
                        R.drawable.default_avatar,
                        R.drawable.default_avatar);
            } else {
                viewHolder.feedsContentTextView.setVisibility(View.VISIBLE);
                viewHolder.feedsFirstImageView.setVisibility(View.GONE);
                viewHolder.feedsContentTextView.setText(momentsActionModel.feedsModel.text);
            }
        } else {
            viewHolder.feedsFirstImageView.setVisibility(View.GONE);
            viewHolder.feedsContentTextView.setVisibility(View.GONE);
        }

        viewHolder.timeTextView.setText(TimeUtil.formatDateByGap(momentsActionModel.timestamp));

        // The last row hides its divider (for 5 rows, position 4 equals getCount() - 1), and all
        // others show it. Both cases are set for recycled rows.
        if (position == getCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private View.OnClickListener proxyAvatarCliskListner = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // The tag holds the uid set in getView; only positive ids open the user profile.
            long uid = (Long) view.getTag();
            if (uid > 0) {
                UserDetailActivity.launch(context, uid);
            }
        }
    };

    private View.OnClickListener proxyItemCliskListner = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // The tag holds the feed id set in getView; only positive ids open the feed detail.
            long feedsTid = (Long) view.getTag();
            if (feedsTid > 0) {
                FeedsDetailActivity.launch(context, feedsTid);
            }
        }
    };

    /**
     * Holds a row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        public RoundImageView avatarImageView;
        public TextView nameTextView;
        public TextView likeTextView;
        public ImageView feedsFirstImageView;
        public TextView feedsContentTextView;
        public EmojiconTextView commentTextView;
        public TextView timeTextView;
        public View divider;
        public View container;
    }
}
