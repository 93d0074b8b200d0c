/*
 * A LinearLayout whose height follows its measured width through a width-to-height ratio. The
 * ratio comes from the first attribute of its styleable or from setRatio. A negative ratio, which
 * is also the default, leaves normal LinearLayout measuring in place.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.fitness.R;

/**
 * 按比例缩放的LinearLayout
 */
public class PercentageLinearLayout extends LinearLayout {

    /**
     * Width divided by height; a value below zero turns off ratio sizing.
     */
    private float width_ratio_ratio = -1;

    public PercentageLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public PercentageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PercentageLinearLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes
                    (attrs, R.styleable.PercentageLinearLayout);

            // Falls back to -1 when the attribute is absent, so a layout without it measures
            // normally.
            width_ratio_ratio = typedArray.getFloat(0, -1);

            typedArray.recycle();
        }
    }

    /**
     * Requests a new layout so the new height takes effect on the next measure pass.
     */
    public void setRatio(float ratio) {
        width_ratio_ratio = ratio;

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width_ratio_ratio < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);

            // For example, a width of 300 with a ratio of 1.5 gives a height of 200, which is
            // truncated to an int below.
            float calculatedHeight = width /width_ratio_ratio;

            // Only the height size is replaced; the parent's height mode is kept, and the width
            // spec passes through unchanged.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) calculatedHeight, View.MeasureSpec.getMode(heightMeasureSpec));

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
