/*
 * Shows a horizontal strip with one icon-and-name card per sport id. setSportList copies the given
 * ids into sportList and calls render, which rebuilds the cards and takes each name and large icon
 * from SportConstants. All cards share one click listener.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;

import java.util.ArrayList;
import java.util.List;

public class ClubFeatureListView extends HorizontalScrollView{
    public ArrayList<Integer> sportList = new ArrayList<>();
    private LinearLayout contentLayout;

    public ClubFeatureListView(Context context) {
        super(context);
        init();
    }

    public ClubFeatureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClubFeatureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        contentLayout = (LinearLayout) inflate(getContext(), R.layout.view_horizental_list_content, null);
        addView(contentLayout);
    }

    public void setSportList(List<Integer> sportList){
        // A null argument still clears the list, so render then removes every card.
        this.sportList.clear();
        if (sportList != null){
            this.sportList.addAll(sportList);
        }

        render();
    }

    private void render(){
        contentLayout.removeAllViews();

        // Cards are built in the order of sportList; a repeated id gets a repeated card.
        for (int sportId: sportList){
            View viewItem = inflate(getContext(), R.layout.view_sport_list_item, null);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.sportIconImageView = (ImageView)viewItem.findViewById(R.id.sport_image);
            viewHolder.sportNameTextView = (TextView)viewItem.findViewById(R.id.sport_name_text);
            viewHolder.sportId = sportId;

            viewItem.setOnClickListener(proxyClickListener);
            viewHolder.sportNameTextView.setText(SportConstants.getSportName(sportId));
            // An id outside 0 to 9 gets resource 0 from getBigSportResId.
            viewHolder.sportIconImageView.setImageResource(SportConstants.getBigSportResId(sportId));

            contentLayout.addView(viewItem);
        }
    }

    private class ViewHolder{
        public int sportId;
        public ImageView sportIconImageView;
        public TextView sportNameTextView;
    }

    private OnClickListener proxyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

}
