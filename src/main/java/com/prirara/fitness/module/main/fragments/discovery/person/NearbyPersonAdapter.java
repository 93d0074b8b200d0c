/*
 * Backs the nearby-people list: it holds NearbyPersonInfo rows and turns each one into a list
 * item. setData replaces the rows and appendData adds to them; neither refreshes the list, so the
 * caller must call notifyDataSetChanged afterwards. getView reuses recycled rows through a
 * ViewHolder kept in the view tag. It fills the profile views when the row has a profile and
 * clears them when it does not. Every row shows a distance and time line.
 */
package com.prirara.fitness.module.main.fragments.discovery.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.club.SportConstants;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.SmallLikeSportsLinearLayout;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class NearbyPersonAdapter extends BaseAdapter {

    private Context  context;
    /**
     * The adapter owns this list: setData and appendData copy the passed entries into it, so later
     * changes to the caller's collection do not reach the rows.
     */
    private ArrayList<NearbyPersonInfo> items = new ArrayList<NearbyPersonInfo>();

    public NearbyPersonAdapter(Context ctx){
        this.context = ctx;
    }

    /**
     * Clears first, so a null or empty collection leaves the list empty.
     */
    public void setData(Collection<NearbyPersonInfo> infos){
        items.clear();
        if(infos != null){
            items.addAll(infos);
        }
    }

    /**
     * Adds in the given order with no check on uid, so an entry that arrives twice is shown twice;
     * null adds nothing.
     */
    public void appendData(Collection<NearbyPersonInfo> infos){
        if(infos != null){
            items.addAll(infos);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NearbyPersonInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; clicks in the fragment are
        // resolved by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyPersonInfo nearbyPersonInfo = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the item root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_person_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.user_name_text);
            viewHolder.likeSportsLinearLayout = (SmallLikeSportsLinearLayout) convertView.findViewById(R.id.sport_list);
            viewHolder.sexAndAgeTextView = (TextView)convertView.findViewById(R.id.sex_and_age_text);
            viewHolder.descTextView = (TextView)convertView.findViewById(R.id.user_desc_text);
            viewHolder.distanceAndTimeTextView = (TextView)convertView.findViewById(R.id.distance_and_time_text);
            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // userInfo is null when the profile lookup returned no match for this uid.
        if(nearbyPersonInfo.userInfo!=null) {
            // The same default avatar is used while loading and on failure.
            ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, ImageUtil.getImageUrl(nearbyPersonInfo.userInfo.headUrl, ImageUtil.BUCKET_TYPE.head, 10), R.drawable.default_avatar, R.drawable.default_avatar);
            viewHolder.nameTextView.setText(nearbyPersonInfo.userInfo.userName);
            // Only sex == 1 gets the boy icon and blue background; any other value, including 0,
            // gets the girl styling.
            viewHolder.sexAndAgeTextView.setCompoundDrawablesWithIntrinsicBounds(nearbyPersonInfo.userInfo.sex == 1 ? R.drawable.icon_boy : R.drawable.icon_girl, 0, 0, 0); //Set left asset
            viewHolder.sexAndAgeTextView.setBackgroundResource(nearbyPersonInfo.userInfo.sex == 1 ? R.drawable.boy_blue_bg : R.drawable.girl_pink_bg);
            viewHolder.likeSportsLinearLayout.setSportsIdList(nearbyPersonInfo.userInfo.likedSports);
            viewHolder.likeSportsLinearLayout.setVisibility(View.VISIBLE);

            // With no self-description, the text lists the sports this person shares with the
            // logged-in user, if there are any.
            if (TextUtils.isEmpty(nearbyPersonInfo.userInfo.desc)) {
                // 描述为空,显示都喜欢
                ArrayList<Integer> commonList = SportConstants.getSameSportsList(nearbyPersonInfo.userInfo.likedSports, UserManager.getInstance().getLoginUserModel().likedSports);
                if (commonList.size() > 0) {
                    String desc = "你们都喜欢";
                    for (int i = 0; i < commonList.size(); i++) {
                        int sportId = commonList.get(i);
                        desc = desc + SportConstants.getSportName(sportId);
                        // A separator goes after every name except the last, so shared ids [a, b,
                        // c] give the prefix, then nameA, sep, nameB, sep, nameC.
                        if (i != commonList.size() - 1) {
                            desc = desc + "、";
                        }
                    }
                    viewHolder.descTextView.setText(desc);
                } else {
                    // Cleared explicitly because a recycled row may still show the previous
                    // person's text.
                    viewHolder.descTextView.setText("");
                }
            } else {
                viewHolder.descTextView.setText(nearbyPersonInfo.userInfo.desc);
            }
        }else{
            // A row without a profile gets its profile views reset, so no stale content is shown.
            ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, null, R.drawable.default_avatar, R.drawable.default_avatar);
            viewHolder.nameTextView.setText("");
            viewHolder.sexAndAgeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.sexAndAgeTextView.setBackgroundResource(0);
            viewHolder.likeSportsLinearLayout.setVisibility(View.GONE);
            viewHolder.descTextView.setText("");
        }
        // The distance and time are formatted from the server values and joined with a middle dot;
        // this runs even when there is no profile.
        String distance = Utils.getDistanceGapDesc(nearbyPersonInfo.distance);
        String time = TimeUtil.formatDateByGap(nearbyPersonInfo.timestamp);
        viewHolder.distanceAndTimeTextView.setText(distance+"·"+time);
        return convertView;
    }


    /**
     * Caches the row's child views so binding a recycled row needs no lookups.
     */
    public class ViewHolder {
        public RoundImageView avatarImageView;
        public TextView nameTextView;
        public TextView sexAndAgeTextView;
        public TextView descTextView;
        public TextView distanceAndTimeTextView;
        public SmallLikeSportsLinearLayout likeSportsLinearLayout;
    }
}
