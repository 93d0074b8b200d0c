/*
 * The limit is read from XML in the two attribute constructors; the one-argument constructor skips
 * init, so maxHeight stays 0 there and no limit applies.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.prirara.fitness.R;

/**
 * A ScrollView that wraps its content but grows no taller than the maxHeight attribute. Without
 * the attribute it is a plain ScrollView.
 */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeight = 0;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // A missing attribute gives 0, which onMeasure treats as no limit.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // With maxHeight 500: an UNSPECIFIED spec becomes AT_MOST 500, EXACTLY 800 becomes
            // AT_MOST 500, and AT_MOST 300 stays AT_MOST 300. An EXACTLY spec always turns into
            // AT_MOST, so short content wraps.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                size = maxHeight;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
