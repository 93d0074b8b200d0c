/*
 * Binds nearby group records to list rows. The fragment replaces or extends the adapter's own list
 * through setData and appendData, then calls notifyDataSetChanged itself. getView fills each row
 * with the group's avatar, name, member count, address and distance. It caches a row's child views
 * in a ViewHolder stored as that row's tag.
 */
package com.prirara.fitness.module.main.fragments.discovery.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class NearbyGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * setData and appendData add elements into this list rather than keeping the caller's
     * collection, so later changes to that collection don't alter the rows.
     */
    private ArrayList<GroupInfoModel> items = new ArrayList<>();

    public NearbyGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows, and a null collection leaves the list empty. It does not notify the view,
     * so the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(Collection<GroupInfoModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Adds rows after the existing ones for paging. Null is ignored, and as with setData the
     * caller must notify the view.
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
        // Every row reports id 0, so click handling has to work from the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupInfoModel groupInfoModel=getItem(position);

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and kept in the tag. Recycled rows reuse that holder
        // instead of searching again.
        if(convertView==null)
        {
            convertView= LayoutInflater.from(context).inflate(R.layout.nearby_group_list_item,null);
            viewHolder=new ViewHolder();
            viewHolder.groupAvatarImageView= (RoundImageView) convertView.findViewById(R.id.group_avatar_image);
            viewHolder.nameTextView=(TextView)convertView.findViewById(R.id.group_name_text);
            viewHolder.memberCountTextView=(TextView)convertView.findViewById(R.id.group_member_count_text);
            viewHolder.locationTextView=(TextView)convertView.findViewById(R.id.group_location_text);
            viewHolder.distanceTextView=(TextView)convertView.findViewById(R.id.distance_text);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        ImageLoadManager.getInstance().loadImage(viewHolder.groupAvatarImageView, ImageUtil.getImageUrl(groupInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head, 5),R.drawable.default_avatar,R.drawable.default_avatar);

        viewHolder.nameTextView.setText(groupInfoModel.groupName);
        // An empty or null address is replaced by a fixed placeholder text.
        viewHolder.locationTextView.setText(TextUtils.isEmpty(groupInfoModel.address)?"还未设置地址":groupInfoModel.address);
        // A missing member list is shown as one member.
        int memberSize=groupInfoModel.groupUserInfoList==null?1:groupInfoModel.groupUserInfoList.size();
        viewHolder.memberCountTextView.setText(memberSize+"人");

        // Only counts above 100 switch to red: 100 members gives the yellow background and 101
        // gives red. Both branches set a background, so a recycled row never keeps the colour of
        // the group it showed before.
        if (memberSize>100)
            viewHolder.memberCountTextView.setBackgroundResource(R.drawable.group_member_count_bg_red);
        else
            viewHolder.memberCountTextView.setBackgroundResource(R.drawable.group_member_count_bg_yellow);

        viewHolder.distanceTextView.setText(Utils.getDistanceGapDesc(groupInfoModel.distance));

        return convertView;
    }

    public class ViewHolder
    {
        public RoundImageView groupAvatarImageView;
        public TextView nameTextView;
        public TextView memberCountTextView;
        public TextView locationTextView;
        public TextView distanceTextView;
    }
}
