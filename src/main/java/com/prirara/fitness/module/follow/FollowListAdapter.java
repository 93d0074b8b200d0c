/*
 * Supplies the rows of the follow list. It holds user models in an ordered list, inflates and
 * recycles row views through a holder, and draws each row's avatar, name, description, badge and
 * follow button from its model. Follow-button taps all go through one shared click listener, which
 * reads the row position stored on the button and forwards it to the listener the activity
 * registers. The list changes in four ways: replacing every item, appending, swapping one model by
 * uid, or updating relations by uid.
 */
package com.prirara.fitness.module.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.OnListViewItemClickListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class FollowListAdapter extends BaseAdapter
{
    /**
     * Used to inflate rows and to resolve colours.
     */
    private Context context;
    /**
     * Backing list; getItem indexes it directly, so a position must lie between 0 and size-1.
     */
    private ArrayList<UserInfoModel> items = new ArrayList<UserInfoModel>();

    /**
     * May be null, in which case the proxy listener ignores taps.
     */
    public OnListViewItemClickListener onFollowButtonClickListener;


    public void setOnFollowButtonClickListener(OnListViewItemClickListener onFollowButtonClickListener) {
        this.onFollowButtonClickListener = onFollowButtonClickListener;
    }

    public FollowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input adds nothing, but the list is still notified.
     */
    public void appendData(Collection<UserInfoModel> userList) {
        if (userList != null && userList.size() > 0) {
            items.addAll(userList);
        }
        notifyDataSetChanged();
    }

    /**
     * Because the list is cleared first, a null or empty collection empties it; a reply with no
     * follows, for example, shows no rows.
     */
    public void setData(Collection<UserInfoModel> userList) {
        items.clear();
        if (userList != null && userList.size() > 0) {
            items.addAll(userList);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts the given model in place of the first item with the same uid, keeping its position; an
     * absent uid changes nothing, and callers must notify the list themselves.
     */
    public void replaceData(UserInfoModel oldUserInfoModel){
        for (int i = 0; i < items.size(); i++) {
            UserInfoModel userInfoModel = items.get(i);
            if(userInfoModel.uid == oldUserInfoModel.uid){
                items.remove(i);
                items.add(i, oldUserInfoModel);
                break;
            }
        }
    }

    /**
     * Unlike replaceData, this updates every matching entry in place rather than stopping at the
     * first, and it sends no notification.
     */
    public void userRelationChange(long uid, int newRelation) {
        for (UserInfoModel userInfoModel : items) {
            if (userInfoModel.uid == uid) {
                userInfoModel.relation = newRelation;
            }
        }
    }

    /**
     * A single listener is shared by every row's follow button. Because rows are recycled, the
     * position comes from the tag that getView refreshes on each bind.
     */
    private View.OnClickListener mProxyOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            // The tag holds a boxed Integer, which the cast unboxes.
            int position = (int) v.getTag(R.id.list_view_position_tag_name);
            if (onFollowButtonClickListener != null) {
                onFollowButtonClickListener.onItemClick(position);
            }
        }
    };

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserInfoModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder caches the child
        // lookups, and the proxy listener is attached only once, here.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_follow_item, null);
            holder = new ViewHolder();
            holder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            holder.vipUserImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.name_text_view);
            holder.descTextView = (TextView) convertView.findViewById(R.id.user_desc_text);
            holder.followTextView = (TextView) convertView.findViewById(R.id.follow_text);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.followTextView.setOnClickListener(mProxyOnClickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is set on every bind, outside the inflate branch, so a reused button reports its
        // current position rather than the one it was created for.
        holder.followTextView.setTag(R.id.list_view_position_tag_name, position);

        UserInfoModel currentCustomer = getItem(position);

        ImageLoadManager.getInstance().loadImage(holder.avatarImageView, ImageUtil.getImageUrl(currentCustomer.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar, R.drawable.default_avatar);

        holder.nameTextView.setText(currentCustomer.userName);
        holder.descTextView.setText(currentCustomer.desc);
        // Role 0 hides the badge, and any other role shows it.
        holder.vipUserImageView.setVisibility(currentCustomer.role == 0 ? View.GONE : View.VISIBLE);
        // The divider is hidden on the last row only.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The checks run in order. The viewer's own row shows "self" whatever its relation; then
        // relation 3 shows mutual follow, 1 shows followed with a check icon, and anything else
        // shows the add-follow style. Every branch sets text, icon, colour and background, so
        // recycled rows keep no leftover styling.
        if (currentCustomer.uid == UserManager.getInstance().getLoginUid()) {
            holder.followTextView.setText("自己");
            holder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.followTextView.setBackgroundResource(R.drawable.transparent);
            holder.followTextView.setTextColor(context.getResources().getColor(R.color.tomato));
        } else if (currentCustomer.relation == 3) {
            holder.followTextView.setText("互相关注");
            holder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.followTextView.setBackgroundResource(R.drawable.fans_followed_button_bg);
        } else if (currentCustomer.relation == 1) {
            holder.followTextView.setText("已关注");
            holder.followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
            holder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
            holder.followTextView.setBackgroundResource(R.drawable.fans_followed_button_bg);
        } else {
            holder.followTextView.setText("+ 加关注");
            holder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.followTextView.setTextColor(context.getResources().getColor(R.color.red_follow_bg));
            holder.followTextView.setBackgroundResource(R.drawable.fans_unfollowed_button_bg);
        }
        return convertView;
    }

    /**
     * Holds the child views of one row, so recycled rows skip findViewById.
     */
    private class ViewHolder
    {
        public RoundImageView avatarImageView;
        public ImageView vipUserImageView;

        public TextView nameTextView;
        public TextView descTextView;
        public TextView followTextView;
        public View divider;
    }
}
