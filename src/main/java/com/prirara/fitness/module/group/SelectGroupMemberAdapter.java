/*
 * Holds its own copy of the members and renders each row from view_group_member_list_item, with
 * the avatar loaded through ImageLoadManager and the user name shown beside it. Rows are recycled
 * through a ViewHolder stored as the view's tag, so the two findViewById lookups run once per
 * inflated row, not on every bind.
 */
package com.prirara.fitness.module.group;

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

/**
 * Lists group members to pick one from: avatar and name per row. Callers must call
 * notifyDataSetChanged after each data change.
 */
public class SelectGroupMemberAdapter extends BaseAdapter {
    private ArrayList<UserInfoModel> items = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * The inflater is taken from the context once. Null items leaves the list empty.
     */
    public SelectGroupMemberAdapter(Context context, Collection<UserInfoModel> items) {
        layoutInflater = LayoutInflater.from(context);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Replaces every row; null empties the list.
     */
    public void setData(Collection<UserInfoModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserInfoModel getItem(int position) {
        // The position must lie in 0 to getCount() - 1; otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The member's uid: the activity returns it as the picked member.
        return getItem(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfoModel userInfoModel = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            convertView = layoutInflater.inflate(R.layout.view_group_member_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.roundImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.user_name_text);
            convertView.setTag(viewHolder);
        } else {
            // Only rows inflated here carry a ViewHolder tag, so this cast relies on the list
            // handing back rows this adapter made.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Called on every bind, reuse included, so a recycled row's avatar is requested again for
        // the current member. The head URL is resolved for the head bucket first.
        ImageLoadManager.getInstance().loadImage(viewHolder.roundImageView,
                ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.transparent, R.drawable.default_avatar);
        viewHolder.nameTextView.setText(userInfoModel.userName);
        return convertView;
    }

    /**
     * Caches the avatar and name views of one row; it is stored as that row view's tag.
     */
    public class ViewHolder {
        RoundImageView roundImageView;
        TextView nameTextView;
    }
}
