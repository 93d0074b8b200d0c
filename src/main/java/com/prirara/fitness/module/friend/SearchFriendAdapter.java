/*
 * Holds the user rows for the search screen and builds each row view from a UserInfoModel. setData
 * replaces the whole list and replaceData swaps one entry by uid. getView reads the list to draw
 * the avatar, the name and the follow button in a followed or not-followed style. The caller must
 * call notifyDataSetChanged after either change for the list to redraw.
 */
package com.prirara.fitness.module.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class SearchFriendAdapter extends BaseAdapter {

    /**
     * The adapter's own list; setData copies entries into it rather than keeping the caller's
     * collection.
     */
    ArrayList<UserInfoModel> items = new ArrayList<UserInfoModel>();

    Context context;
    LayoutInflater layoutInflater;

    public SearchFriendAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument leaves the list empty, which is how the search screen clears its results.
     */
    public void setData(Collection<UserInfoModel> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the first entry with the same uid in place, so the row keeps its position; if no
     * entry matches, the list is unchanged.
     */
    public void replaceData(UserInfoModel userInfoModel){
        for(int i=0;i<items.size();i++){
            if(items.get(i).uid == userInfoModel.uid){
                items.remove(i);
                items.add(i,userInfoModel);
                break;
            }
        }
    }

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
        final UserInfoModel userInfoModel = getItem(position);

        ViewHolder viewHolder;
        // Rows are recycled: a view is inflated only when there is none to reuse, and its child
        // views are looked up once and kept in a ViewHolder stored as the tag.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.view_search_friend_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.roundImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.user_name_text);
            viewHolder.followTextView = (TextView) convertView.findViewById(R.id.follow_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoadManager.getInstance().loadImage(viewHolder.roundImageView,
                ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.transparent, R.drawable.default_avatar);
        viewHolder.nameTextView.setText(userInfoModel.userName);

        // relation 1 and 3: already following this user
        if (userInfoModel.relation == 1
                || userInfoModel.relation == 3) {
            // Both branches set background, text, left icon and text color, because a recycled row
            // would otherwise keep the styling of the user it showed before.
            viewHolder.followTextView.setBackgroundResource(R.drawable.red_solid_btn_bg);
            viewHolder.followTextView.setText("\u5df2\u5173\u6ce8");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
            viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.followTextView.setBackgroundResource(R.drawable.red_border_btn_bg);
            viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.tomato));
            viewHolder.followTextView.setText("\u6dfb\u52a0");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;
    }

    /**
     * Caches the three child views of one row, so getView does not search the view tree on each
     * call.
     */
    public class ViewHolder {
        RoundImageView roundImageView;
        TextView nameTextView;
        TextView followTextView;


    }
}
