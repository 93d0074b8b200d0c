/*
 * Shows groups with their avatar, name, address and member count, and colours the count badge by
 * size. setData replaces the rows and appendData adds rows to the end. Neither one notifies the
 * list, so callers must call notifyDataSetChanged.
 */
package com.prirara.fitness.module.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class GroupListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<GroupInfoModel> items = new ArrayList<>();

    public GroupListAdapter(Context context) {
        this.context = context;
    }

    public void setData(Collection<GroupInfoModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends without removing duplicates, so the same group given twice shows twice.
     */
    public void appendData(Collection<GroupInfoModel> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GroupInfoModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell groups apart.
        return 0;
    }


    public class ViewHolder {
        public RoundImageView groupAvatarImageView;
        public TextView nameTextView;
        public TextView memberCountTextView;
        public TextView locationTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupInfoModel groupInfoModel = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // A ViewHolder is built only for newly inflated rows. Recycled rows fetch it back from
            // the view tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.group_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.groupAvatarImageView = (RoundImageView) convertView.findViewById(R.id.group_avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.group_name_text);
            viewHolder.memberCountTextView = (TextView) convertView.findViewById(R.id.group_member_count_text);
            viewHolder.locationTextView = (TextView) convertView.findViewById(R.id.group_location_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoadManager.getInstance().loadImage(viewHolder.groupAvatarImageView,
                ImageUtil.getImageUrl(groupInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                R.drawable.default_avatar, R.drawable.default_avatar);

        viewHolder.nameTextView.setText(groupInfoModel.groupName);
        // A null or empty address shows the placeholder "还未设置地址".
        viewHolder.locationTextView.setText(TextUtils.isEmpty(groupInfoModel.address) ? "还未设置地址" : groupInfoModel.address);

        // A null member list counts as 1, while an empty list gives 0. For example, 150 members
        // shows "150人" on red, and exactly 100 stays yellow.
        int memberCount = groupInfoModel.groupUserInfoList == null ? 1 : groupInfoModel.groupUserInfoList.size();

        viewHolder.memberCountTextView.setText(memberCount + "人");

        // Both branches set a background, so a recycled row never keeps the previous group's
        // colour.
        if (memberCount > 100) {
            viewHolder.memberCountTextView.setBackgroundResource(R.drawable.group_member_count_bg_red);
        } else {
            viewHolder.memberCountTextView.setBackgroundResource(R.drawable.group_member_count_bg_yellow);
        }
        return convertView;
    }
}
