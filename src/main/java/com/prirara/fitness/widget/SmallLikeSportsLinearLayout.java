/*
 * A horizontal row of small sport icons. init creates one icon slot for each Club.ClubFeatureType
 * value. setSportsIdList then fills the slots in order, using SportConstants to turn each sport id
 * into a drawable, and hides the unused slots.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.fitness.R;
import com.prirara.fitness.module.club.SportConstants;

import java.util.ArrayList;

import sport.Club;

/**
 * 展示喜欢的运动的小ImageView
 */
public class SmallLikeSportsLinearLayout extends LinearLayout{

    /**
     * One ImageView per inflated slot, in the same order the slots were added to this layout.
     */
    ArrayList<ImageView> sportsImageArrayList = new ArrayList<>();

    public SmallLikeSportsLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SmallLikeSportsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallLikeSportsLinearLayout(Context context) {
        super(context);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.HORIZONTAL);
        sportsImageArrayList.clear();
        // The slot count equals the number of ClubFeatureType values, so the row can show that
        // many sports at most.
        for(int i=0;i<Club.ClubFeatureType.values().length;i++){
            View view = inflate(getContext(), R.layout.view_small_sport_list_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.sport_image);

            sportsImageArrayList.add(imageView);

            addView(view);
        }
    }

    /**
     * Shows the first n ids in list order and hides the rest with GONE, so hidden slots take up no
     * space. For example, with 5 slots and the list [3, 7], slots 0 and 1 are visible and slots 2
     * to 4 are hidden. A null list hides every slot, and ids beyond the slot count are ignored.
     */
    public void setSportsIdList(ArrayList<Integer> sportsIdList){
        for(int i=0;i<sportsImageArrayList.size();i++){
            if(sportsIdList != null && sportsIdList.size() > i){
                sportsImageArrayList.get(i).setVisibility(View.VISIBLE);
                sportsImageArrayList.get(i).setImageResource(SportConstants.getSmallSportResId(sportsIdList.get(i)));
            }else{
                sportsImageArrayList.get(i).setVisibility(View.GONE);
            }
        }
    }
}
