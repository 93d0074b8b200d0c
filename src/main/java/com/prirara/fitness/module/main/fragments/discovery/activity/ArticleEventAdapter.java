package com.prirara.fitness.module.main.fragments.discovery.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.fitness.module.club.ClubFeedsAdapter;
import com.prirara.fitness.widget.article.ArticleEventCard;

/**
 * One ArticleEventCard per event; only the first row hides its top divider. Row taps are handled
 * by the list's item click listener. No setter notifies.
 */
public class ArticleEventAdapter extends ClubFeedsAdapter {

    private Context context;

    public ArticleEventAdapter(Context context) {
        super(context);
        this.context = context;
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
