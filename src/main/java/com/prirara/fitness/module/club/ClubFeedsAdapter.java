/*
 * Backs a list of club articles with its own ArrayList of ArticleModel entries. setData replaces
 * the entries and appendData extends them. getView binds each row to a new or recycled
 * ArticleListCard. Entries are copied into this list, so later changes to the caller's collection
 * do not show here.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.widget.article.ArticleListCard;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The club's articles, one ArticleListCard per row; the card handles its own clicks. No setter
 * notifies.
 */
public class ClubFeedsAdapter extends BaseAdapter {

    private ArrayList<ArticleModel> items = new ArrayList<>();
    private Context context;

    public ClubFeedsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null empties the list.
     */
    public void setData(Collection<ArticleModel> articleModels) {
        items.clear();
        if (articleModels != null) {
            items.addAll(articleModels);
        }
    }

    /**
     * A null collection is ignored. Entries go after the existing ones, and duplicates are kept.
     */
    public void appendData(Collection<ArticleModel> articleModels) {
        if (articleModels != null) {
            items.addAll(articleModels);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ArticleModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to ArticleListCard, so it must come from an earlier call to this
        // method; it is then rebound to the article at the new position.
        if (convertView == null) {
            convertView = new ArticleListCard(context);
        }
        ((ArticleListCard) convertView).setData(getItem(position));
        return convertView;
    }
}
