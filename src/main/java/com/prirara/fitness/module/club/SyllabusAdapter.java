/*
 * A PagerAdapter with exactly seven pages, one SyllabusDayView per day. All seven views are made
 * in the constructor and reused. setData copies the club's ordered syllabus into items.
 * instantiateItem gives a page its day list, or null when items is shorter, and adds the view to
 * the container only when it has no parent, since destroyItem leaves views in place.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.fitness.core.database.model.ClubDetailModel;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;

import java.util.ArrayList;

public class SyllabusAdapter extends PagerAdapter {
    private ArrayList<ArrayList<ClubSyllabusModel>> items = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<SyllabusDayView> syllabusDayViewArrayList = new ArrayList<>();

    public SyllabusAdapter(Context context, ClubDetailModel clubDetailModel) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Seven views, matching the fixed count from getCount, so that get(position) stays in
        // range.
        for (int i = 0; i < 7; i++){
            syllabusDayViewArrayList.add(new SyllabusDayView(context));
        }
        setData(clubDetailModel);
    }

    public void setData(ClubDetailModel clubDetailModel){
        // A null model keeps the current items rather than clearing them.
        if (clubDetailModel != null) {
            items.clear();
            items.addAll(clubDetailModel.getOrderedSyllabus());
        }
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SyllabusDayView syllabusDayView =  syllabusDayViewArrayList.get(position);
        // A position with no day list passes null to setSyllabusList.
        syllabusDayView.setSyllabusList(items.size() > position ? items.get(position): null);
        // ViewGroup.addView throws when a child already has a parent, and reused views stay
        // attached after their first add.
        if (syllabusDayView.getParent() == null) {
            container.addView(syllabusDayView);
        }
        return syllabusDayView;
    }
}
