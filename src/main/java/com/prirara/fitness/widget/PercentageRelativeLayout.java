/*
 * A RelativeLayout that sizes its height from its width using a width-to-height ratio. It works
 * the same way as the LinearLayout variant and reads its ratio from the first attribute of the
 * PercentageLinearLayout styleable. A negative ratio, which is the default, leaves normal
 * RelativeLayout measuring in place.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.fitness.R;

public class PercentageRelativeLayout extends RelativeLayout {
    /**
     * Width divided by height; any negative value turns ratio sizing off.
     */
    private float width_ratio_ratio = -1;

    public PercentageRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public PercentageRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PercentageRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PercentageLinearLayout);

            width_ratio_ratio = typedArray.getFloat(0, -1);

            typedArray.recycle();
        }
    }

    /**
     * Calls requestLayout so the changed ratio is applied on the next measure.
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

            // For example, a width of 400 with a ratio of 2 gives a height of 200; the fraction is
            // truncated when the spec is built.
            float calculatedHeight = width / width_ratio_ratio;

            // Keeps the parent's height mode and swaps in the computed size before delegating to
            // RelativeLayout.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) calculatedHeight, View.MeasureSpec.getMode(heightMeasureSpec));

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
