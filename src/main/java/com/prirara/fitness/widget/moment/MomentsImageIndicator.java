/*
 * Draws one dot per image as a row of inflated layouts and marks the current one as selected.
 * setCount stores the count and start index and rebuilds all dots through render. select then only
 * toggles the selected state of the existing dots.
 */
package com.prirara.fitness.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.fitness.R;

import java.util.ArrayList;

public class MomentsImageIndicator extends LinearLayout {

    private int mCount = 0;
    private int mCurrentIndex = 0;

    private ArrayList<View> viewArrayList = new ArrayList<View>();

    public MomentsImageIndicator(Context context) {
        super(context);
        init();
    }

    public MomentsImageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MomentsImageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout preview it shows three dots with the first one selected.
        if (isInEditMode()) {
            setCount(3, 0);
        }
    }

    /**
     * An invalid state returns before anything is removed, so setCount(0, 0) leaves the previous
     * dots on screen.
     */
    private void render() {
        if (mCount <= 0 || mCurrentIndex < 0 || mCurrentIndex >= mCount) {
            return;
        }

        removeAllViews();
        viewArrayList.clear();

        for (int i = 0; i < mCount; i++) {
            View view = inflate(getContext(), R.layout.moments_indicator_dot, null);
            addView(view);
            viewArrayList.add(view.findViewById(R.id.indicator_dot));
            viewArrayList.get(i).setSelected(mCurrentIndex == i);
        }
    }

    /**
     * The index is stored even when it is out of range, but then no dot changes and only a debug
     * line is logged.
     */
    public void select(int index) {
        mCurrentIndex = index;

        if (mCurrentIndex < 0 || mCurrentIndex >= viewArrayList.size()) {
            Log.d("BannerIndicator", "index out of bound," + "index is " + index + ",count is " + viewArrayList.size());
            return;
        }

        for (int i = 0; i < viewArrayList.size(); i++) {
            viewArrayList.get(i).setSelected(i == index);
        }
    }

    public void setCount(int count, int defaultSelectedIndex) {
        mCount = count;
        mCurrentIndex = defaultSelectedIndex;

        render();
    }

}
