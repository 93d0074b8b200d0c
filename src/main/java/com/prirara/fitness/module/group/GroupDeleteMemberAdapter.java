/*
 * Backs a selectable member list in which the full member set is filtered by name and members are
 * ticked by uid. setData fills totalItems and re-applies the last filter into items, which is the
 * list the view actually shows. A tap on a row reads the uid stored on the row's container and
 * toggles that uid in selectedArray. It then redraws the list and hands the selection to the
 * listener. Selection is kept apart from filtering, so members picked before a filter change stay
 * selected even while they are hidden.
 */
package com.prirara.fitness.module.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.Collection;

public class GroupDeleteMemberAdapter extends BaseAdapter {

    public interface OnSelectedChangeListener {
        void onChange(ArrayList<UserInfoModel> selectedItems);
    }

    /**
     * totalItems holds every member given to setData, and items is the filtered subset that
     * getCount, getItem and getView read. Both are public, so outside code that edits them
     * bypasses the filter.
     */
    public ArrayList<UserInfoModel> totalItems = new ArrayList<>();
    public ArrayList<UserInfoModel> items = new ArrayList<>();
    private String filter;
    private LayoutInflater layoutInflater;
    private OnSelectedChangeListener onSelectedChangeListener;
    /**
     * Holds the selected members, matched by uid. A uid is added only after hasMatched returned
     * false, so a click never adds it twice.
     */
    private ArrayList<UserInfoModel> selectedArray = new ArrayList<>();

    public GroupDeleteMemberAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(Collection<UserInfoModel> items) {
        this.totalItems.clear();
        if (items != null) {
            this.totalItems.addAll(items);
        }
        // Re-applying the stored filter keeps the visible list in step with the new data. With no
        // filter set, items becomes a full copy of totalItems.
        setTextFilter(filter);
    }

    public void setTextFilter(String filter) {
        this.filter = filter;
        // Matching is a case-sensitive substring test through String.contains. For example, the
        // filter "an" keeps "Joanna" but drops "Anna". Null models and null names are skipped only
        // in this branch. Neither branch calls notifyDataSetChanged, so the caller has to.
        if (!TextUtils.isEmpty(filter)) {
            this.items.clear();
            for (UserInfoModel userInfoModel : totalItems) {
                if (userInfoModel != null && userInfoModel.userName != null && userInfoModel.userName.contains(filter)) {
                    this.items.add(userInfoModel);
                }
            }
        } else {
            this.items.clear();
            this.items.addAll(totalItems);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.onSelectedChangeListener = onSelectedChangeListener;
    }

    /**
     * Linear scan of the selection, so a check costs one pass over the selected members.
     */
    private boolean hasMatched(long uid) {
        boolean result = false;

        for (UserInfoModel userInfoModel : selectedArray) {
            if (userInfoModel.uid == uid) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void removeSelected(long uid) {
        for (int i = 0; i < selectedArray.size(); i++) {
            UserInfoModel userInfoModel = selectedArray.get(i);
            if (userInfoModel.uid == uid) {
                selectedArray.remove(i);
                break;
            }
        }
    }

    /**
     * Looks the model up in totalItems rather than items, so any loaded member can be selected. If
     * the uid is not there, nothing is added.
     */
    private void addSelected(long uid) {
        for (UserInfoModel userInfoModel : totalItems) {
            if (userInfoModel.uid == uid) {
                selectedArray.add(userInfoModel);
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
        // The uid doubles as the row id, and getView stores it on the row as the click tag.
        return getItem(position).uid;
    }

    private View.OnClickListener onItemCLickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.uid_tag);
            // The tag is written in getView, so a view that never went through getView is ignored.
            if (tag != null && tag instanceof Long) {
                long uid = (Long) tag;

                if (hasMatched(uid)) {
                    removeSelected(uid);
                } else {
                    addSelected(uid);
                }

                notifyDataSetChanged();

                if (onSelectedChangeListener != null) {
                    // The listener receives the adapter's own list object, which later clicks keep
                    // changing.
                    onSelectedChangeListener.onChange(selectedArray);
                }
            }
        }
    };

    public static class ViewHolder {
        public View container;
        public ImageView checkedImageView;
        public RoundImageView roundImageView;
        public TextView nameTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserInfoModel userInfoModel = getItem(position);
        long uid = getItemId(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            // The click listener is attached only when a row is first inflated. Recycled rows keep
            // it and get only a fresh uid tag.
            convertView = layoutInflater.inflate(R.layout.group_delete_member_list_item, null);

            viewHolder = new ViewHolder();
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.container.setOnClickListener(onItemCLickListener);
            viewHolder.checkedImageView = (ImageView) convertView.findViewById(R.id.checked_image);
            viewHolder.roundImageView = (RoundImageView) convertView.findViewById(R.id.avatar_image);
            viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name_text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The tag is rewritten on every bind because a recycled row may have belonged to a
        // different member.
        viewHolder.container.setTag(R.id.uid_tag, uid);
        boolean isSelected = hasMatched(uid);
        viewHolder.checkedImageView.setSelected(isSelected);
        ImageLoadManager.getInstance().loadImage(viewHolder.roundImageView,
                ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head));
        viewHolder.nameTextView.setText(userInfoModel.userName);

        return convertView;
    }
}
