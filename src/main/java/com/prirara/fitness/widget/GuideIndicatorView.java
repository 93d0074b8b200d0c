/*
 * A three-step guide indicator that inflates a layout holding three text labels and highlights one
 * of them. Callers pass a one-based step number to setGuideIndex. That step gets the selected
 * background with white text, and every other label gets the unselected background with tomato
 * text. The label fields are public, so callers can also set their text directly.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;

/**
 * 引导指示图
 */
public class GuideIndicatorView extends LinearLayout {

    /**
     * Filled in by init from the inflated layout; they stay null only if the layout lacks these
     * ids.
     */
    public TextView firstTextView;
    public TextView secondTextView;
    public TextView thirdTextView;

    public GuideIndicatorView(Context context) {
        super(context);
        init();
    }

    public GuideIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflates with a null root, so the XML root's own layout params are dropped; explicit
     * MATCH_PARENT params are supplied when the view is added instead.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.view_guide_indicator, null);
        firstTextView = (TextView) view.findViewById(R.id.guide_first_text);
        secondTextView = (TextView) view.findViewById(R.id.guide_second_text);
        thirdTextView = (TextView) view.findViewById(R.id.guide_third_text);
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(view, params);
    }

    /**
     * The index is one-based: 1, 2 or 3 selects the matching label. Any other value, such as 0 or
     * 4, leaves all three labels unselected. Each label is restyled on every call, so the previous
     * selection never lingers.
     */
    public void setGuideIndex(int index) {
        if(index == 1){
            firstTextView.setBackgroundResource(R.drawable.guide_indicator_selected);
            firstTextView.setTextColor(getResources().getColor(R.color.white));
        }else{
            firstTextView.setBackgroundResource(R.drawable.guide_indicator_unselected);
            firstTextView.setTextColor(getResources().getColor(R.color.tomato));
        }
        if(index == 2){
            secondTextView.setBackgroundResource(R.drawable.guide_indicator_selected);
            secondTextView.setTextColor(getResources().getColor(R.color.white));
        }else{
            secondTextView.setBackgroundResource(R.drawable.guide_indicator_unselected);
            secondTextView.setTextColor(getResources().getColor(R.color.tomato));
        }
        if(index == 3){
            thirdTextView.setBackgroundResource(R.drawable.guide_indicator_selected);
            thirdTextView.setTextColor(getResources().getColor(R.color.white));
        }else{
            thirdTextView.setBackgroundResource(R.drawable.guide_indicator_unselected);
            thirdTextView.setTextColor(getResources().getColor(R.color.tomato));
        }
    }
}
