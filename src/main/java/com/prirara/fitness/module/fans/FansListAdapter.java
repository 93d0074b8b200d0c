/*
 * Supplies fan rows to a ListView from an in-memory list of UserInfoModel. Callers replace, append
 * or patch items and must call notifyDataSetChanged themselves, because no method here does. Each
 * row shows an avatar, a name, a vip marker for any non-zero role, a description and a follow
 * button whose look depends on the relation. Taps on any follow button go through one shared
 * listener, which reads the row position stored on the button and passes it to
 * onFollowButtonClickListener.
 */
package com.prirara.fitness.module.fans;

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

public class FansListAdapter extends BaseAdapter{
    private Context context;
    /**
     * The adapter's own list; setData and appendData copy elements into it rather than keeping the
     * caller's collection.
     */
    private ArrayList<UserInfoModel> items = new ArrayList<>();
    /**
     * May be null, and follow taps are then ignored.
     */
    public OnListViewItemClickListener onFollowButtonClickListener;



    public FansListAdapter(Context context) {
        this.context = context;
    }



    public FansListAdapter(Context context, Collection<UserInfoModel> items) {
        this.context = context;
        if(items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    public void setOnFollowButtonClickListener(OnListViewItemClickListener onFollowButtonClickListener) {
        this.onFollowButtonClickListener = onFollowButtonClickListener;
    }

    /**
     * A null or empty collection leaves the list unchanged.
     */
    public void appendData(Collection<UserInfoModel> items) {
        if(items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * The list is cleared first, so a null or empty collection leaves no rows.
     */
    public void setData(Collection<UserInfoModel> items) {
        this.items.clear();
        if(items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }


    /**
     * Replaces only the first item with a matching uid, at the same index; with no match the list
     * is unchanged.
     */
    public void replaceData(UserInfoModel userInfoModel) {

        for(int i = 0 ; i < this.items.size() ; i++) {

            if(items.get(i).uid == userInfoModel.uid) {
                items.remove(i);
                items.add(i, userInfoModel);
                break;
            }
        }
    }

    /**
     * Changes the relation in place on every item with this uid, so the change shows on each of
     * those models wherever they are referenced.
     */
    public void userRelationChange(long uid, int newRelation) {

        for(UserInfoModel userInfoModel : items) {
            if(userInfoModel.uid == uid) {
                userInfoModel.relation = newRelation;
            }
        }
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public UserInfoModel getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so item ids carry no meaning for this list.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_fans_item, null);

            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.vipUserImageView = (ImageView) convertView.findViewById(R.id.vip_user_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name_text_view);
            viewHolder.descTextView = (TextView) convertView.findViewById(R.id.user_desc_text);
            viewHolder.followTextView = (TextView) convertView.findViewById(R.id.follow_text);
            // The one shared listener is attached only when a row is created; recycled rows keep
            // it.
            viewHolder.followTextView.setOnClickListener(mProxyOnClickListener);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);


        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The position is tagged again on every bind because a recycled row may now show a
        // different item; the proxy listener reads it back on click.
        viewHolder.followTextView.setTag(R.id.list_view_position_tag_name, position);

        UserInfoModel userInfoModel = getItem(position);

        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                R.drawable.default_avatar,
                R.drawable.default_avatar);

        viewHolder.nameTextView.setText(userInfoModel.userName);
        viewHolder.vipUserImageView.setVisibility(userInfoModel.role != 0 ? View.VISIBLE : View.GONE);
        viewHolder.descTextView.setText(userInfoModel.desc);
        // Only the last row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        if(position == getCount() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // relation 3：互相关注，1：已关注
        if(userInfoModel.uid == UserManager.getInstance().getLoginUid()) {
            viewHolder.followTextView.setText("自己");
            // Passing 0 removes any check icon left from a recycled row; only relation 1 shows the
            // icon.
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.followTextView.setBackgroundResource(R.drawable.transparent);
            viewHolder.followTextView.setTextColor(this.context.getResources().getColor(R.color.tomato));
        }else if(userInfoModel.relation == 3) {
            viewHolder.followTextView.setText("互相关注");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.followTextView.setTextColor(this.context.getResources().getColor(R.color.white));
            viewHolder.followTextView.setBackgroundResource(R.drawable.fans_followed_button_bg);
       }else if(userInfoModel.relation == 1) {
            viewHolder.followTextView.setText("已关注");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
            viewHolder.followTextView.setTextColor(this.context.getResources().getColor(R.color.white));
            viewHolder.followTextView.setBackgroundResource(R.drawable.fans_followed_button_bg);
       }else {
            viewHolder.followTextView.setText("+ 加关注");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.followTextView.setTextColor(this.context.getResources().getColor(R.color.red_follow_bg));
            viewHolder.followTextView.setBackgroundResource(R.drawable.fans_unfollowed_button_bg);
       }





        return convertView;
    }

    private class ViewHolder {
        public RoundImageView avatarImageView;
        public ImageView vipUserImageView;
        public TextView nameTextView;
        public TextView descTextView;
        public TextView followTextView;
        public View divider;

    }


    private View.OnClickListener mProxyOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Reads back the Integer stored in getView and unboxes it to the row position.
            int position = (int) v.getTag(R.id.list_view_position_tag_name);

            if(onFollowButtonClickListener != null) {
                onFollowButtonClickListener.onItemClick(position);
            }
        }
    };
}
