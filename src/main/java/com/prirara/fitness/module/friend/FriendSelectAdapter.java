/*
 * Feeds an ExpandableListView with friends grouped under the upper-case first letter of each
 * name's pinyin, and tracks which uids are ticked. setData and appendData change the flat items
 * list. The overridden notifyDataSetChanged then rebuilds the sorted groups from it before the
 * list redraws, so every group and child getter reads only those rebuilt groups. Every row shares
 * one click listener: it reports the uid to the activity and, in multi-select mode, toggles the
 * uid in selectedMap and reports the new selection. The selection is keyed by uid rather than by
 * position.
 */
package com.prirara.fitness.module.friend;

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

public class FriendSelectAdapter extends BaseExpandableListAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Flat source list. groupArrayList is derived from it on each notifyDataSetChanged and must
     * not be edited directly.
     */
    private ArrayList<UserInfoModel> items = new ArrayList<>();
    private ArrayList<ContactsGroup> groupArrayList = new ArrayList<>();

    /**
     * Acts as a set of ticked uids: the value is always true and only the presence of a key
     * matters.
     */
    private HashMap<Long, Boolean> selectedMap = new HashMap<>();

    /**
     * Stays false for the first two constructors, so those adapters hide checkboxes and never
     * track selection.
     */
    private boolean supportMultiSelect = false;

    public FriendSelectAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    public FriendSelectAdapter(Context context, Collection<UserInfoModel> tData) {
        this.layoutInflater = LayoutInflater.from(context);
        if(tData != null && tData.size() > 0){
            items.addAll(tData);
        }
        // Builds the groups from the initial data; without it getGroupCount would report 0.
        notifyDataSetChanged();
    }

    public FriendSelectAdapter(Context context, boolean supportMultiSelect) {
        this.layoutInflater = LayoutInflater.from(context);
        this.supportMultiSelect = supportMultiSelect;
    }

    private OnSelectedChangeListener onSelectedChangeListener;
    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }
    public interface OnSelectedChangeListener {
        public void onChange(ArrayList<Long> selected);
    }

    private OnChildItemClickListener onChildClickListener;
    public void setOnChildClickListener(OnChildItemClickListener listener) {
        this.onChildClickListener = listener;
    }

    public interface OnChildItemClickListener {
        public void onClick(long uid);
    }


    /**
     * Linear search over the current items; returns null when the uid is not loaded.
     */
    public UserInfoModel getUserInfo(long uid) {
        for(UserInfoModel u : items) {
            if(u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    /**
     * Null or empty input keeps the current items, so this method cannot clear the list, but the
     * groups are still rebuilt and redrawn.
     */
    public void setData(Collection<UserInfoModel> tData) {
        if(tData != null && tData.size() > 0) {
            items.clear();
            items.addAll(tData);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Each incoming user first removes every entry with the same uid and is then appended. An
     * updated friend therefore moves to the end of items, and of its group.
     */
    public void appendData(Collection<UserInfoModel> tData) {
        if(tData != null && tData.size() > 0){
            for(UserInfoModel userInfoModel : tData) {
                for(Iterator<UserInfoModel> it = items.iterator(); it.hasNext(); ) {
                    if(it.next().uid == userInfoModel.uid) {
                        it.remove();
                    }
                }
                items.add(userInfoModel);
            }
        }
        this.notifyDataSetChanged();
    }

    // rebuilds the alphabetical groups (by first pinyin letter) before notifying
    public void notifyDataSetChanged() {
        groupArrayList.clear();
        HashMap<String, ContactsGroup> groupMap = new HashMap<>();
        for(UserInfoModel u : items) {
            // Users with an empty name get no group and never appear in the list.
            if(TextUtils.isEmpty(u.userName)) {
                continue;
            }
            // The letter comes from the pinyin of the first character when the library gives
            // non-empty text, otherwise from the character itself, upper-cased either way. A name
            // starting with "b" therefore goes under "B".
            String start = String.valueOf(u.userName.charAt(0));
            char firstChar = start.charAt(0);
            String pinYin = Pinyin.toPinyin(firstChar);
            if (pinYin == null || pinYin.length() == 0) {
                start = String.valueOf(firstChar).toUpperCase();
            } else {
                start = String.valueOf(pinYin.charAt(0)).toUpperCase();
            }

            if(!groupMap.containsKey(start)) {
                groupMap.put(start, new ContactsGroup(start));
            }
            groupMap.get(start).add(u);
        }
        // Children keep the order they had in items; only the groups are sorted next.
        for(ContactsGroup g : groupMap.values()) {
            groupArrayList.add(g);
        }
        Collections.sort(groupArrayList, groupNameComparator);
        // The base notification runs only after groupArrayList is rebuilt, so the redraw sees the
        // new groups.
        super.notifyDataSetChanged();
    }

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
        // The id is the letter's code point, for example 65 for "A"; hasStableIds below returns
        // false.
        return getGroup(groupPosition).firstChar.codePointAt(0);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).uid;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ContactsGroup group = getGroup(groupPosition);

        GroupViewHolder viewHolder;

        if (convertView == null) {
            // The holder is stored in the view's tag so that recycled rows skip findViewById.
            convertView = layoutInflater.inflate(R.layout.view_contacts_group, null);
            viewHolder = new GroupViewHolder();
            viewHolder.groupNameTextView = (TextView) convertView.findViewById(R.id.group_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        viewHolder.groupNameTextView.setText(group.firstChar);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        UserInfoModel child = getChild(groupPosition, childPosition);

        FriendViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_friend_select_list_item, null);

            viewHolder = new FriendViewHolder();
            viewHolder.userNameTextView = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.avatarImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.checkBox = convertView.findViewById(R.id.select_friend_checkbox);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
            // The listener is attached once, at inflation. It still works for recycled rows
            // because it reads the holder's uid when the click happens.
            convertView.setOnClickListener(mProxyOnClickListener);
        } else {
            viewHolder = (FriendViewHolder) convertView.getTag();
        }
        // Recycled rows can show a different friend, so the holder's uid must be refreshed on
        // every bind for clicks to report the right person.
        viewHolder.uid = child.uid;
        viewHolder.userNameTextView.setText(child.userName);


        // The default avatar serves as both placeholder and fallback image.
        ImageLoadManager.getInstance().loadImage(viewHolder.avatarImageView, ImageUtil.getImageUrl(child.headUrl, ImageUtil.BUCKET_TYPE.head),
                R.drawable.default_avatar, R.drawable.default_avatar);

        // The last row of each group hides its divider.
        if(isLastChild) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // The tick is redrawn from selectedMap on every bind so that recycled rows never keep
        // another friend's state.
        if(supportMultiSelect) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            if(selectedMap.containsKey(child.uid)) {
                viewHolder.checkBox.setBackgroundResource(R.drawable.icon_select_friend_selected);
            } else {
                viewHolder.checkBox.setBackgroundResource(R.drawable.select_friend_checkbox_uncheck);
            }
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false keeps ExpandableListView from handling child clicks; the row view's own
        // listener handles them instead.
        return false;
    }

    private View.OnClickListener mProxyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity is told first, in either mode; in multi-select mode the tick is then
            // flipped in place without a full redraw.
            FriendViewHolder holder = (FriendViewHolder)v.getTag();
            long uid = holder.uid;
            if(onChildClickListener != null) {
                onChildClickListener.onClick(uid);
            }
            if(supportMultiSelect) {
                if (selectedMap.containsKey(uid)) {
                    selectedMap.remove(uid);
                    holder.checkBox.setBackgroundResource(R.drawable.select_friend_checkbox_uncheck);
                } else {
                    selectedMap.put(uid, true);
                    holder.checkBox.setBackgroundResource(R.drawable.icon_select_friend_selected);
                }

                if(onSelectedChangeListener != null) {
                    onSelectedChangeListener.onChange(getSelectedUid());
                }
            }
        }
    };

    /**
     * Returns a new list each call, in HashMap key order rather than the order the friends were
     * ticked.
     */
    public ArrayList<Long> getSelectedUid() {
        ArrayList<Long> result = new ArrayList<Long>();
        for(long uid : selectedMap.keySet()) {
            result.add(uid);
        }
        return result;
    }

    /**
     * One letter header together with the friends filed under it.
     */
    private class ContactsGroup {

        public String firstChar;
        public ArrayList<UserInfoModel> items = new ArrayList<>();

        public ContactsGroup(String firstChar) {
            this.firstChar = firstChar;
        }

        public ContactsGroup(String firstChar, Collection<UserInfoModel> tData) {
            this.firstChar = firstChar;
            items.addAll(tData);
        }

        public void add(UserInfoModel model) {
            items.add(model);
        }

        public void sort() {
            Collections.sort(items, userNameComparator);
        }
    }

    private class GroupViewHolder {
        public TextView groupNameTextView;
    }

    private class FriendViewHolder {
        public long uid;
        public TextView userNameTextView;
        public RoundImageView avatarImageView;
        public View checkBox;
        public View divider;
    }

    private Comparator<UserInfoModel> userNameComparator = new Comparator<UserInfoModel>() {
        @Override
        public int compare(UserInfoModel lhs, UserInfoModel rhs) {
            return PinyinUtil.compareByPinyin(lhs.userName, rhs.userName);
        }
    };

    /**
     * Orders headers by PinyinUtil.compareByPinyin on their letters; a null group sorts before any
     * other.
     */
    private Comparator<ContactsGroup> groupNameComparator = new Comparator<ContactsGroup>() {
        @Override
        public int compare(ContactsGroup lhs, ContactsGroup rhs) {
            if (lhs == null) {
                return -1;
            } else if(rhs == null) {
                return 1;
            } else {
                return PinyinUtil.compareByPinyin(lhs.firstChar, rhs.firstChar);
            }
        }
    };

}
