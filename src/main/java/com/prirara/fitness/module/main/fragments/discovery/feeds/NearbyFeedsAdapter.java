/*
 * Backs a list of NearbyFeedsModel items, drawing type 1 as an ArticleListCard and any other type
 * as a NearbyFeedsCard, and reusing convertView per view type. replaceData, appendData and
 * removeFeedsData change the list without notifying, so callers must call notifyDataSetChanged.
 * updateUserInfo attaches user info to items by uid and notifies on its own.
 */
package com.prirara.fitness.module.main.fragments.discovery.feeds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirara.fitness.core.database.model.NearbyFeedsModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.widget.article.ArticleListCard;

import java.util.ArrayList;
import java.util.Collection;

public class NearbyFeedsAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_FEEDS = 0;
    public static final int VIEW_TYPE_ARTICLE = 1;
    public static final int VIEW_TYPE_COUNT = 2;
    private ArrayList<NearbyFeedsModel> items = new ArrayList<>();
    private Context context;

    public NearbyFeedsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null collection just empties the list.
     */
    public void replaceData(Collection<NearbyFeedsModel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void appendData(Collection<NearbyFeedsModel> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Checks every item against every user, so the cost is items × users. Type 0 matches on
     * feedsModel.uid, type 1 on the article's feedsModel.uid. Each match is assigned, so if two
     * users share a uid, the later one wins. userInfoModels itself must not be null.
     */
    public void updateUserInfo(Collection<UserInfoModel> userInfoModels) {

        for (NearbyFeedsModel nearbyFeedsModel : items) {
            for (UserInfoModel userInfoModel : userInfoModels) {
                if (userInfoModel != null && nearbyFeedsModel != null) {
                    if (nearbyFeedsModel.type == 0 && nearbyFeedsModel.feedsModel != null &&
                            nearbyFeedsModel.feedsModel.uid == userInfoModel.uid) {
                        nearbyFeedsModel.feedsModel.userInfoModel = userInfoModel;
                    } else if (nearbyFeedsModel.type == 1 && nearbyFeedsModel.articleModel != null
                            && nearbyFeedsModel.articleModel.feedsModel != null &&
                            nearbyFeedsModel.articleModel.feedsModel.uid == userInfoModel.uid) {
                        nearbyFeedsModel.articleModel.feedsModel.userInfoModel = userInfoModel;
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Scans from the end and removes only the first match found there, i.e. the last item with
     * that tid. The check uses feedsModel whatever the item's type. Returns whether something was
     * removed.
     */
    public boolean removeFeedsData(long feedsTid) {
        boolean result = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            NearbyFeedsModel nearbyFeedsModel = items.get(i);
            if (nearbyFeedsModel != null && nearbyFeedsModel.feedsModel != null) {
                if (nearbyFeedsModel.feedsModel.tid == feedsTid) {
                    items.remove(i);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must count both types that getItemViewType returns, so the ListView keeps one recycle
        // pool per card class.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        NearbyFeedsModel nearbyFeedsModel = getItem(position);
        if (nearbyFeedsModel.type == 1) {
            return VIEW_TYPE_ARTICLE;
        } else {
            return VIEW_TYPE_FEEDS;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NearbyFeedsModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_FEEDS) {
            if (convertView == null) {
                // A recycled convertView comes from the same view-type pool, so the cast to
                // NearbyFeedsCard matches what was created here.
                convertView = new NearbyFeedsCard(context);
            }
            ((NearbyFeedsCard) convertView).setData(getItem(position).feedsModel);

        } else if (viewType == VIEW_TYPE_ARTICLE) {
            if (convertView == null) {
                convertView = new ArticleListCard(context);
            }
            ((ArticleListCard) convertView).setData(getItem(position).articleModel);
        } else {
            return new TextView(context);
        }

        return convertView;
    }
}
