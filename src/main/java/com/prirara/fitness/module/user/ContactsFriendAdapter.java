/*
 * Backs the phone-contacts list: each row shows either a contact that has an app account, with its
 * follow state, or a plain contact, with an SMS invite state. setData replaces the whole list, and
 * the two replaceData overloads update one row in place. None of these calls notifyDataSetChanged,
 * so callers must do so afterwards. getView reuses row views through a ViewHolder kept in the
 * view's tag.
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

public class ContactsFriendAdapter extends BaseAdapter {

	/**
	 * Holds the four row views found once at inflation, so a reused row skips the findViewById
	 * lookups.
	 */
	public class ViewHolder {
		RoundImageView roundImageView;
		TextView nameTextView;
		TextView descTextView;
		TextView followTextView;
	}

	Context context;
	/**
	 * setData copies element references into this list, so rows are the caller's ContactsInfo
	 * objects, and changes to those objects show up after a redraw.
	 */
	ArrayList<ContactsInfo> items = new ArrayList<ContactsInfo>();
	LayoutInflater layoutInflater;

	public ContactsFriendAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Clearing first means a null collection empties the list rather than keeping the old rows.
	 */
	public void setData(Collection<ContactsInfo> data) {
		items.clear();
		if (data != null) {
			items.addAll(data);
		}
	}

	/**
	 * Only rows that already carry a user model are compared. The first row with the same uid gets
	 * the new model and the loop stops, so any later duplicate keeps its old one. The argument
	 * must be non-null whenever such a row exists.
	 */
	public void replaceData(UserInfoModel userInfoModel) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).userInfoModel != null && items.get(i).userInfoModel.uid == userInfoModel.uid) {
				items.get(i).userInfoModel = userInfoModel;
				return;
			}
		}
	}

	/**
	 * Every row's phoneNumber must be non-null because equals is called on it. The first match is
	 * replaced at the same index, so row order is kept.
	 */
	public void replaceData(ContactsInfo info) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).phoneNumber.equals(info.phoneNumber)) {
				items.remove(i);
				items.add(i, info);
				return;
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ContactsInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so click handlers must work from the position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactsInfo entity = getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.view_contacts_friend_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.roundImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
			viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.user_name_text);
			viewHolder.descTextView = (TextView) convertView.findViewById(R.id.user_desc_text);
			viewHolder.followTextView = (TextView) convertView.findViewById(R.id.follow_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every call, like all fields below, because a recycled row still shows its
		// previous contact.
		viewHolder.descTextView.setText("电话:" + entity.phoneNumber);
		if (entity.userInfoModel != null) {
			{
				ImageLoadManager.getInstance().loadImage(viewHolder.roundImageView,
						ImageUtil.getImageUrl(entity.userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
						R.drawable.transparent,R.drawable.default_avatar);

			}

			// For example, user name "Li" and contact name "Mom" give "Li(Mom)".
			viewHolder.nameTextView.setText(entity.userInfoModel.userName + "(" + entity.displayName + ")");
			// relation 1 or 3: already followed
			if (entity.userInfoModel.relation == 1
					|| entity.userInfoModel.relation == 3) {
				{
					// Each branch sets background, text, icon and colour, so no styling leaks from
					// a recycled row.
					viewHolder.followTextView.setBackgroundResource(R.drawable.red_solid_btn_bg);
					viewHolder.followTextView.setText("已关注");
					viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
					viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
				}

			} else {
				viewHolder.followTextView.setBackgroundResource(R.drawable.red_border_btn_bg);
				viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.tomato));
				viewHolder.followTextView.setText("添加");
				viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

		} else {
			// The loaded avatar is cleared and the default is shown as the background, because a
			// recycled row may still hold another user's image.
			viewHolder.roundImageView.setImageDrawable(null);
			viewHolder.roundImageView.setBackgroundResource(R.drawable.default_avatar);
			viewHolder.nameTextView.setText(entity.displayName);
			// smsSended chooses between the grey sent state and the red invite button.
			if (entity.smsSended) {
				viewHolder.followTextView.setBackgroundResource(R.drawable.gray_border_btn_bg);
				viewHolder.followTextView.setText("已发送");
				viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.text_light_gray));
			} else {
				viewHolder.followTextView.setBackgroundResource(R.drawable.red_solid_btn_bg);
				viewHolder.followTextView.setText("短信邀请");
				viewHolder.followTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				viewHolder.followTextView.setTextColor(context.getResources().getColor(R.color.white));
			}

		}

		return convertView;
	}
}
