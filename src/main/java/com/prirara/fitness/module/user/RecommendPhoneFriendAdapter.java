/*
 * Backs the matched-contacts list with UserInfoModel rows, each showing an avatar, a name and a
 * follow button whose look depends on relation. The activity fills it with setData after matching,
 * and swaps single entries with replaceData after a follow. Neither method calls
 * notifyDataSetChanged, so the caller must.
 */
package com.prirara.fitness.module.user;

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

public class RecommendPhoneFriendAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setData copies into it, so later changes to the caller's collection do
     * not show here.
     */
    ArrayList<UserInfoModel> items = new ArrayList<>();

    Context context;
    LayoutInflater layoutInflater;

    public RecommendPhoneFriendAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(Collection<UserInfoModel> list) {
        // Clears first, so a null argument leaves the list empty instead of keeping old rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Searches by uid and replaces only the first match, at the same index so the row keeps its
     * place. An unknown uid changes nothing.
     */
    public void replaceData(UserInfoModel userInfoModel) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).uid == userInfoModel.uid) {
                items.remove(i);
                items.add(i, userInfoModel);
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
        UserInfoModel userInfoModel = getItem(position);

        ViewHolder viewHolder = null;
        // Views are reused through the tag: a new row inflates the layout once and stores its
        // child views in a ViewHolder, and a recycled row reads them back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_recommend_phone_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.roundImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.user_name_text);
            viewHolder.followTextView = (TextView) convertView.findViewById(R.id.follow_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoadManager.getInstance().loadImage(viewHolder.roundImageView, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                R.drawable.transparent, R.drawable.default_avatar);

        viewHolder.nameTextView.setText(userInfoModel.userName);

        // Both branches set background, text, text colour and icon, so a recycled row never keeps
        // the followed styling of the user it showed before.
        if (userInfoModel.relation == 1 || userInfoModel.relation == 3) {
            viewHolder.followTextView.setBackgroundResource(R.drawable.red_solid_btn_bg);
            viewHolder.followTextView.setText("已关注");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
            viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.followTextView.setBackgroundResource(R.drawable.red_border_btn_bg);
            viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.tomato));
            viewHolder.followTextView.setText("添加");
            viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    public class ViewHolder {
        RoundImageView roundImageView;
        TextView nameTextView;
        TextView followTextView;
    }
}
