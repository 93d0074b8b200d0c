/*
 * Feeds a list view with one ChosenHotFeedsCard per FeedsModel, taken from the adapter's own
 * ArrayList, which setData replaces, appendData extends and removeData shrinks. getView creates a
 * card only when no view is passed in for reuse, and it binds the model at that position every
 * time. Follow taps from all cards go through one fixed proxy listener to whichever outer listener
 * is set at that moment. notifyFriendRelationChanged edits relations in place on matching items
 * and refreshes the list only when something changed.
 */
package com.prirara.fitness.widget.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirara.fitness.core.database.model.FeedsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HotFeedsAdapter extends BaseAdapter {

    /**
     * The adapter's own list: incoming collections are copied into it, so adding to or removing
     * from the caller's list later does not change the rows.
     */
    private ArrayList<FeedsModel> items = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;
    private ChosenHotFeedsCard.OnFollowClickListener mOnFollowClickListener;
    /**
     * Each card gets this proxy once, when it is created. The proxy reads mOnFollowClickListener
     * at tap time, so replacing the outer listener later also reaches cards already on screen.
     */
    private ChosenHotFeedsCard.OnFollowClickListener proxyOnFollowClickListener = new ChosenHotFeedsCard.OnFollowClickListener() {
        @Override
        public void onClick(FeedsModel feedsModel) {
            if (mOnFollowClickListener != null) {
                mOnFollowClickListener.onClick(feedsModel);
            }
        }
    };

    public HotFeedsAdapter(Context context, List<FeedsModel> datas) {
        this.context = context;

        if (datas != null) {
            items.addAll(datas);
        }
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null collection keeps the current items but still refreshes the list.
     */
    public void setData(Collection<FeedsModel> collection) {
        if (collection != null) {
            items.clear();
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged; the added rows appear the next time the list is
     * refreshed by another call.
     */
    public void appendData(Collection<FeedsModel> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
    }

    /**
     * Scans from the end and removes only the first match found there, so with duplicate tids the
     * last one is removed. Returns whether anything was removed and leaves the refresh to the
     * caller.
     */
    public boolean removeData(long tid) {
        boolean hasChanged = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedsModel feedsModel = items.get(i);
            if (feedsModel != null && feedsModel.tid == tid) {
                hasChanged = true;
                items.remove(i);
                break;
            }
        }
        return hasChanged;
    }

    /**
     * Every item by this author is updated, since one author can have several posts. For example,
     * three posts by uid 7 with relation 0 all become relation 1 with a single refresh, and a call
     * that changes nothing causes no refresh.
     */
    public void notifyFriendRelationChanged(long uid, int relation) {
        boolean hasChanged = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedsModel feedsModel = items.get(i);
            if (feedsModel != null && feedsModel.uid == uid && feedsModel.userInfoModel != null && feedsModel.userInfoModel.relation != relation) {
                hasChanged = true;
                feedsModel.userInfoModel.relation = relation;
            }
        }
        if (hasChanged) {
            notifyDataSetChanged();
        }
    }

    public void setOnFollowClickListener(ChosenHotFeedsCard.OnFollowClickListener onFollowClickListener) {
        mOnFollowClickListener = onFollowClickListener;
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

    /**
     * A passed-in convertView is taken to be a card created here. Only new cards get the proxy
     * listener, because reused cards already have it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ChosenHotFeedsCard(context);
            ((ChosenHotFeedsCard) convertView).setOnFollowClickListener(proxyOnFollowClickListener);
        }
        ((ChosenHotFeedsCard) convertView).setData(getItem(position));

        return convertView;
    }

    private class ViewHolder {
         ChosenHotFeedsCard chosenHotFeedsCard;
    }
}
