package com.prirara.fitness.module.main.fragments.discovery.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.widget.article.ArticleEventCard;

import java.util.ArrayList;

/**
 * One ArticleEventCard per event; only the first row hides its top divider. Row taps are handled
 * by the list's item click listener. No setter notifies.
 */
public class ArticleEventAdapter extends BaseAdapter {

    private ArrayList<ArticleModel> items = new ArrayList<>();
    private Context context;

    public ArticleEventAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null empties the list.
     */
    public void setData(ArrayList<ArticleModel> articleModels) {
        items.clear();
        if (articleModels != null) {
            items.addAll(articleModels);
        }
    }

    public void appendData(ArrayList<ArticleModel> articleModels) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new ArticleEventCard(context);
        }
        ArticleEventCard card = (ArticleEventCard) convertView;
        if (position == 0) {
            card.hideTopDivider();
        } else {
            card.showTopDivider();
        }
        card.setData(getItem(position));
        return convertView;
    }
}
