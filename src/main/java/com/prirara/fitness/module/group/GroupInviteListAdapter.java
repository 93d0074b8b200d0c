/*
 * Renders invitation rows showing the group avatar, name, invite text, time and a button whose
 * label, colour and enabled state follow the invite's action value. Taps on the button are routed
 * through one proxy listener, which reads the row position from the button's tag. The proxy then
 * calls the OnItemClickListener the activity registered. setData replaces the list without
 * notifying, so callers call notifyDataSetChanged themselves.
 */
package com.prirara.fitness.module.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.GroupInviteModel;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class GroupInviteListAdapter extends BaseAdapter {

    /**
     * Package-private, so other classes in this package can read the list directly.
     */
    ArrayList<GroupInviteModel> items = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private AdapterView.OnItemClickListener mOnAcceptTextItemClickListener;

    public GroupInviteListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnAcceptTextItemClickListener(AdapterView.OnItemClickListener onAcceptTextItemClickListener) {
        mOnAcceptTextItemClickListener = onAcceptTextItemClickListener;
    }

    public void setData(Collection<GroupInviteModel> items) {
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
    public GroupInviteModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id passed to the accept listener carries no information.
        return 0;
    }

    private class ViewHolder {
        public RoundImageView avatarImageView;
        public TextView nameTextView;
        public TextView contentTextView;
        public TextView timeTextView;
        public TextView acceptTextView;
        public View divider;
    }

    /**
     * The cast assumes the tag is an Integer, which getView sets on each bind.
     */
    private View.OnClickListener mProxyAcceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            if (mOnAcceptTextItemClickListener != null) {
                // The parent argument is always null here, so receivers must rely only on the
                // position.
                mOnAcceptTextItemClickListener.onItemClick(null, v, position, getItemId(position));
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupInviteModel groupInviteModel = getItem(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation and attaching the proxy listener happen only for new rows, and recycled
            // rows reuse both.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_group_invite_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.group_avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.group_name_text);
            viewHolder.contentTextView = (TextView) convertView.findViewById(R.id.content_text_view);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.timestamp_text_view);
            viewHolder.acceptTextView = (TextView) convertView.findViewById(R.id.accept_text);
            viewHolder.acceptTextView.setOnClickListener(mProxyAcceptClickListener);
            viewHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The position is re-tagged on every bind because a recycled button may still carry
        // another row's position.
        viewHolder.acceptTextView.setTag(position);

        // When the group info is missing, an empty URL is passed, and the default avatar is given
        // for both fallback drawables. The group name also falls back to an empty string.
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                groupInviteModel.groupInfoModel == null ? "" : ImageUtil.getImageUrl(groupInviteModel.groupInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                R.drawable.default_avatar, R.drawable.default_avatar);
        viewHolder.nameTextView.setText(groupInviteModel.groupInfoModel == null ? "" : groupInviteModel.groupInfoModel.groupName);
        viewHolder.contentTextView.setText(ChatConstants.getGroupInviteContent(groupInviteModel));

        // Action 1 draws a grey, disabled "已拒绝", 0 draws a grey, disabled "已同意", and -1 draws an
        // enabled red "同意". Any other value sets nothing, so a recycled row keeps the previous
        // row's button look and enabled state.
        if (groupInviteModel.action == 1) {
            viewHolder.acceptTextView.setText("已拒绝");
            viewHolder.acceptTextView.setBackgroundResource(R.drawable.gray_border_btn_bg);
            viewHolder.acceptTextView.setTextColor(context.getResources().getColor(R.color.text_light_gray));
            viewHolder.acceptTextView.setEnabled(false);
        } else if (groupInviteModel.action == 0) {
            viewHolder.acceptTextView.setText("已同意");
            viewHolder.acceptTextView.setBackgroundResource(R.drawable.gray_border_btn_bg);
            viewHolder.acceptTextView.setTextColor(context.getResources().getColor(R.color.text_light_gray));
            viewHolder.acceptTextView.setEnabled(false);
        } else if (groupInviteModel.action == -1) {
            viewHolder.acceptTextView.setText("同意");
            viewHolder.acceptTextView.setBackgroundResource(R.drawable.red_border_btn_bg);
            viewHolder.acceptTextView.setTextColor(context.getResources().getColor(R.color.tomato));
            viewHolder.acceptTextView.setEnabled(true);
        }

        // Time text is produced by TimeUtil.formatDateByGap from the invite timestamp.
        viewHolder.timeTextView.setText(TimeUtil.formatDateByGap(groupInviteModel.timestamp));

        return convertView;
    }
}
