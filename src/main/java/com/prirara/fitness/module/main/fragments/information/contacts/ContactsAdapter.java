package com.prirara.fitness.module.main.fragments.information.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.util.PinyinUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps the raw users in items and rebuilds groupArrayList from them on every
 * notifyDataSetChanged. Users are grouped by the upper-cased first pinyin letter of their name's
 * first character, and the groups are sorted by pinyin.
 */
public class ContactsAdapter extends BaseExpandableListAdapter {

    //分组的数据
    private ArrayList<ContactsGroup> groupArrayList = new ArrayList<>();

    //原始的数据
    private ArrayList<UserInfoModel> items = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public ContactsAdapter(Context context, Collection<UserInfoModel> items) {
        layoutInflater = LayoutInflater.from(context);
        // A null or empty collection leaves the list empty.
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
        }
        // Builds the groups through the overridden notifyDataSetChanged.
        notifyDataSetChanged();
    }

    /**
     * Replaces all users; null or empty clears the list.
     */
    public void setData(Collection<UserInfoModel> items) {
        this.items.clear();
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Each incoming user removes every stored user with the same uid, then goes to the end. If the
     * incoming collection repeats a uid, the later entry wins.
     */
    public void appendData(Collection<UserInfoModel> items) {
        if (null != items && items.size() > 0) {
            for (UserInfoModel userInfoModel : items) {
                Iterator<UserInfoModel> iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().uid == userInfoModel.uid) {
                        iterator.remove();
                    }
                }
                this.items.add(userInfoModel);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Overridden so that any notify regroups from items; groups never change except through here.
     */
    @Override
    public void notifyDataSetChanged() {
        groupArrayList.clear();
        HashMap<String, ContactsGroup> temporaryCacheMap = new HashMap<>();

        for (UserInfoModel contactsModel : items) {
            // Users with a null or empty name are left out of every group.
            if (TextUtils.isEmpty(contactsModel.userName)) {
                continue;
            }

            String key = null;
            char c = contactsModel.userName.charAt(0);
            // Falls back to the character itself when pinyin yields nothing; "alice" and "Alice"
            // both land under "A".
            String pinyin = Pinyin.toPinyin(c);
            if (pinyin == null || pinyin.length() == 0) {
                key = String.valueOf(c).toUpperCase();
            } else {
                key = String.valueOf(pinyin.charAt(0)).toUpperCase();
            }

            if (!temporaryCacheMap.containsKey(key)) {
                temporaryCacheMap.put(key, new ContactsGroup(key));
            }

            temporaryCacheMap.get(key).add(contactsModel);
        }

        // HashMap order is arbitrary, so the sort below fixes the group order.
        for (ContactsGroup group : temporaryCacheMap.values()) {
            groupArrayList.add(group);
        }

        // Only groups are sorted; users inside a group keep their order from items.
        Collections.sort(groupArrayList, groupNameComparator);

        super.notifyDataSetChanged();
    }

    private Comparator<UserInfoModel> userNameComparator = new Comparator<UserInfoModel>() {
        @Override
        public int compare(UserInfoModel lhs, UserInfoModel rhs) {
            return PinyinUtil.compareByPinyin(lhs.userName, rhs.userName);
        }
    };

    private Comparator<ContactsGroup> groupNameComparator = new Comparator<ContactsGroup>() {
        @Override
        public int compare(ContactsGroup lhs, ContactsGroup rhs) {
            if (lhs == null) {
                return -1;
            }

            if (rhs == null) {
                return 1;
            }

            return PinyinUtil.compareByPinyin(lhs.firstChar, rhs.firstChar);
        }
    };

    @Override
    public int getGroupCount() {
        return groupArrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupArrayList.get(groupPosition).items.size();
    }

    @Override
    public ContactsGroup getGroup(int groupPosition) {
        return groupArrayList.get(groupPosition);
    }

    @Override
    public UserInfoModel getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Keys are built from a single character, so this never reads an empty string. Distinct
        // groups get distinct ids, as hasStableIds promises.
        return getGroup(groupPosition).firstChar.codePointAt(0);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).uid;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ContactsGroup group = getGroup(groupPosition);
        ContactGroupViewHolder viewHolder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.view_contacts_group, null);
            viewHolder = new ContactGroupViewHolder();
            viewHolder.groupNameTextView = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(viewHolder);
        } else {
            // Reuse relies on the holder tagged when the row was inflated.
            viewHolder = (ContactGroupViewHolder) convertView.getTag();
        }

        viewHolder.groupNameTextView.setText(group.firstChar);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        UserInfoModel user = getChild(groupPosition, childPosition);

        ContactUserViewHolder viewHolder;

        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.view_contacts_user, null);
            viewHolder = new ContactUserViewHolder();
            viewHolder.userNameTextView = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactUserViewHolder) convertView.getTag();
        }

        viewHolder.userNameTextView.setText(user.userName);
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView,
                ImageUtil.getImageUrl(user.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar,
                R.drawable.default_avatar);

        // No divider under the last row of each group.
        if (isLastChild) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ContactsGroup {
        public String firstChar;
        public ArrayList<UserInfoModel> items = new ArrayList<>();

        public ContactsGroup(String firstChar) {
            this.firstChar = firstChar;
        }

        public ContactsGroup(String firstChar, Collection<UserInfoModel> items) {
            this.firstChar = firstChar;
            this.items.addAll(items);
        }

        public void add(UserInfoModel contactsModel) {
            items.add(contactsModel);
        }

        public void sort() {
            Collections.sort(items, userNameComparator);
        }
    }

    private class ContactGroupViewHolder {
        public TextView groupNameTextView;
    }

    private class ContactUserViewHolder {
        public RoundImageView avatarImageView;
        public TextView userNameTextView;
        public View divider;
    }


}
