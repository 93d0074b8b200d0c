/*
 * Turns a list of provinces, each holding its own city list, into an expandable list. Provinces
 * are the groups and their cities are the children. The constructor copies the given collection
 * into the adapter's own list, and setData replaces that list. Row views are inflated once and
 * then reused through holder objects stored as view tags.
 */
package com.prirara.fitness.module.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.util.city.CityManager;

import java.util.ArrayList;
import java.util.Collection;

public class CitySelectAdapter extends BaseExpandableListAdapter {
    /**
     * The adapter's own copy of the provinces, so later changes to the caller's collection do not
     * show here. It starts empty and is never null.
     */
    private ArrayList<CityManager.Province> items = new ArrayList<CityManager.Province>();
    private LayoutInflater layoutInflater;

    public CitySelectAdapter(Context activity, Collection<CityManager.Province> data) {
        layoutInflater = LayoutInflater.from(activity);
        // Null or empty input leaves items empty, so getGroupCount returns 0 and the list shows no
        // rows.
        if (data != null && data.size() > 0) {
            this.items.addAll(data);
        }
    }

    /**
     * Null or empty data is ignored and keeps the current list rather than clearing it. This
     * method does not call notifyDataSetChanged, so the caller must do that for the change to
     * show.
     */
    public void setData(Collection<CityManager.Province> data) {
        if (data != null && data.size() > 0) {
            this.items.clear();
            this.items.addAll(data);
        }
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every province's cityList must be non-null. A position outside the list throws from
        // ArrayList.get.
        return items.get(groupPosition).cityList.size();
    }

    @Override
    public CityManager.Province getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public CityManager.City getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).cityList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).provinceId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).cityId;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as unstable, so the list does not count on provinceId or cityId staying
        // tied to a row across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CityManager.Province item = getGroup(groupPosition);
        GroupViewHolder holder;
        // A new row is inflated only when no recycled view is given. Otherwise the holder is taken
        // from the view's tag, so every group view must carry a GroupViewHolder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_city_list_group_item, null);
            holder = new GroupViewHolder();
            holder.provinceNameTextView = (TextView) convertView.findViewById(R.id.province_name_text);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.provinceNameTextView.setText(item.provinceName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CityManager.City item = getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.view_city_list_item, null);
            holder = new ChildViewHolder();
            holder.cityNameTextView = (TextView) convertView.findViewById(R.id.city_name_text);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.cityNameTextView.setText(item.cityName);
        // The divider is hidden under the last city of each province and shown under the others.
        // Both branches are needed, because a recycled row may still carry the other state.
        if (isLastChild) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every city is selectable, so the activity's child click listener fires for every city
        // row.
        return true;
    }

    private class GroupViewHolder {
        public TextView provinceNameTextView;
    }

    private class ChildViewHolder {
        public TextView cityNameTextView;
        public View divider;
    }
}
