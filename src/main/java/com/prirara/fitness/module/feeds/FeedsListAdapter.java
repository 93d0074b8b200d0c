package com.prirara.fitness.module.feeds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.widget.feeds.FeedsListCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One FeedsListCard per feed; the card handles its own clicks. Keeps its own list, so later
 * changes to the caller's list do not show here. No setter notifies.
 */
public class FeedsListAdapter extends BaseAdapter {

    private ArrayList<FeedsModel> items = new ArrayList<>();
    private Context context;

    public FeedsListAdapter(Context context, List<FeedsModel> datas) {
        this.context = context;
        if (datas != null) {
            items.addAll(datas);
        }
    }

    /**
     * Null empties the list.
     */
    public void setData(Collection<FeedsModel> collection) {
        items.clear();
        if (collection != null) {
            items.addAll(collection);
        }
    }

    public void appendData(Collection<FeedsModel> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
    }

    /**
     * Removes the last item with this tid and returns whether one was removed.
     */
    public boolean removeData(long tid) {
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedsModel feedsModel = items.get(i);
            if (feedsModel != null && feedsModel.tid == tid) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FeedsModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new FeedsListCard(context);
        }
        ((FeedsListCard) convertView).setData(getItem(position));
        return convertView;
    }
}
