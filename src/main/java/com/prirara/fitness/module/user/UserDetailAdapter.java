/*
 * Lays out feed items three per row for a user's detail screen. Each list row is one
 * UserDetailFeedsLine that gets the slice of up to three FeedsModel objects for its row from
 * getItem. setData, appendData and removeData change the flat item list, and the row count is
 * derived from it.
 */
package com.prirara.fitness.module.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirara.fitness.core.database.model.FeedsModel;

import java.util.ArrayList;
import java.util.Collection;

public class UserDetailAdapter extends BaseAdapter {
    private ArrayList<FeedsModel> items = new ArrayList<>();
    private Context context;

    /**
     * Items per row. getCount and getItem both use it to map between the flat item list and rows.
     */
    private final int count_per_line = 3;

    public UserDetailAdapter(Context context, Collection<FeedsModel> feedsList) {
        this.context = context;
        if (feedsList != null) {
            items.addAll(feedsList);
        }
    }

    public void setData(Collection<FeedsModel> feedsList) {
        items.clear();
        if (feedsList != null) {
            items.addAll(feedsList);
        }
    }

    public void appendData(Collection<FeedsModel> feedsList) {
        if (feedsList != null) {
            items.addAll(feedsList);
        }
    }

    /**
     * Removes every item with this tid, not just the first. It walks backward so a removal does
     * not shift items that are still to be checked. Returns true if anything was removed.
     */
    public boolean removeData(long tid) {
        boolean res = false;
        if (items.size() > 0) {
            for (int i = items.size() - 1; i >= 0; i--) {
                FeedsModel feedsModel = items.get(i);
                if (feedsModel != null && feedsModel.tid == tid) {
                    res = true;
                    items.remove(i);
                }
            }
        }
        return res;
    }

    @Override
    public int getCount() {
        // Rounds up so a partly filled last row still counts. For example, 7 items give ceil(7 /
        // 3.0) = 3 rows.
        return (int) Math.ceil(items.size() / ((float) count_per_line));
    }

    @Override
    public ArrayList<FeedsModel> getItem(int position) {
        ArrayList<FeedsModel> result = new ArrayList<>();
        for (int i = 0; i < count_per_line; i++) {
            // Row position p covers items 3p to 3p+2. With 7 items, row 2 gets only index 6, so
            // the last row's list can be shorter than three.
            int index = position * count_per_line + i;
            if (items.size() > index) {
                result.add(items.get(index));
            }
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is created only when none is being recycled. Either way it is given the
            // feeds for its current position below.
            convertView = new UserDetailFeedsLine(context);
        }

        ((UserDetailFeedsLine) convertView).setFeedsList(getItem(position));

        return convertView;
    }

}
