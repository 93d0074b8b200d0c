/*
 * Shows the current page of a pager either as a row of dots or as a "current / total" number.
 * initCount picks the style from the page count, and setCurrentIndex then updates only that
 * style's view. Both child views are looked up in onFinishInflate, so the indicator must be
 * inflated from a layout containing those ids before initCount is called. With one page or none,
 * the whole indicator is hidden.
 */
package com.prirara.fitness.module.imageviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.fitness.R;

import java.util.ArrayList;
import java.util.List;

public class CustomPagerIndicator extends RelativeLayout
{
    private static final int STYLE_DOT = 1; // 小红点比较少的时候
    private static final int STYLE_NUMBER = 2; // 当小红点数量大于指定数量，使用数字展示

    /**
     * With 2 to 9 pages, dots are used. With 10 or more pages, the number text is used.
     */
    private static final int COUNT_SHOW_NUMBER_STYLE = 9; // 当小红点大于9个，使用数字展示

    private List<ImageView> mDotItemList = new ArrayList<>();

    private int mIndicatorStyle = STYLE_DOT;
    private RadioGroup mDotStyleLayout;
    private TextView mNumberStyleTxt;

    private int mTotalCount;
    private int mCurrentIndex;

    public CustomPagerIndicator(Context context)
    {
        super(context);
    }

    public CustomPagerIndicator(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initView();
    }

    private void initView()
    {
        mNumberStyleTxt = (TextView) findViewById(R.id.pager_indicator_number);
        mDotStyleLayout = (RadioGroup) findViewById(R.id.pager_indicator_dot);
    }

    private void refreshDotIndicator()
    {
        // Dots are built when the count changes; otherwise later calls just swap images.
        if (mDotItemList == null || mDotItemList.size() != mTotalCount)
        {
            if (mDotItemList != null)
            {
                for (ImageView oldDot : mDotItemList)
                {
                    // Only the dots this class added are removed from the radio group. Any other
                    // children stay.
                    mDotStyleLayout.removeView(oldDot);
                }
            }
            mDotItemList = new ArrayList<>();

            // Each new dot gets the selected image at mCurrentIndex and the normal image
            // elsewhere, plus the same horizontal padding.
            for (int index = 0; index < mTotalCount; index++)
            {
                ImageView dotItemView = new ImageView(getContext());

                // set image src
                if (index == mCurrentIndex)
                {
                    dotItemView.setImageResource(R.drawable.wesocial_indicator_dot_selected);
                }
                else
                {
                    dotItemView.setImageResource(R.drawable.wesocial_indicator_dot_normal);
                }

                // set item view params
                int paddingLeftRight = getResources().getDimensionPixelSize(R.dimen.apollo_indicator_dot_padding);
                dotItemView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
                RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                dotItemView.setLayoutParams(layoutParams);

                mDotItemList.add(dotItemView);
                mDotStyleLayout.addView(dotItemView);
            }
        }
        else
        {
            // Same count as before, so the existing dots are reused. The current one is marked
            // selected and all others are reset to normal.
            mDotItemList.get(mCurrentIndex).setImageResource(R.drawable.wesocial_indicator_dot_selected);
            for (int index = 0; index < mTotalCount; index++)
            {
                if (index != mCurrentIndex)
                {
                    mDotItemList.get(index).setImageResource(R.drawable.wesocial_indicator_dot_normal);
                }
            }
        }
    }

    private void refreshNumberIndicator()
    {
        // Shown one-based. For example, index 2 of 12 reads "3 / 12".
        String numberTxt = (mCurrentIndex + 1) + " / " + mTotalCount;
        mNumberStyleTxt.setText(numberTxt);
    }

    public void initCount(int totalCount, int currentIndex)
    {
        mTotalCount = totalCount;
        // An index past the end falls back to the first page. For example, (5, 7) stores 0.
        mCurrentIndex = currentIndex >= totalCount ? 0 : currentIndex;

        // A single page or none hides the whole indicator, and neither child view is refreshed.
        this.setVisibility(mTotalCount <= 1 ? View.GONE : View.VISIBLE);
        if (mTotalCount <= 1)
        {
            this.setVisibility(View.GONE);
        }
        else if (mTotalCount > COUNT_SHOW_NUMBER_STYLE)
        {
            // The chosen style is remembered so setCurrentIndex refreshes the matching view.
            mIndicatorStyle = STYLE_NUMBER;
            mDotStyleLayout.setVisibility(View.GONE);
            mNumberStyleTxt.setVisibility(View.VISIBLE);

            refreshNumberIndicator();
        }
        else
        {
            mIndicatorStyle = STYLE_DOT;
            mNumberStyleTxt.setVisibility(View.GONE);
            mDotStyleLayout.setVisibility(View.VISIBLE);

            refreshDotIndicator();
        }
    }

    public void setCurrentIndex(int index)
    {
        // A repeat of the current index, or an index at or past the total, is ignored. For
        // example, with 5 pages, index 5 changes nothing.
        if (index != mCurrentIndex && index < mTotalCount)
        {
            mCurrentIndex = index;

            switch (mIndicatorStyle)
            {
                case STYLE_DOT:
                    refreshDotIndicator();
                    break;
                case STYLE_NUMBER:
                    refreshNumberIndicator();
                    break;
                default:
                    break;
            }
        }
    }
}
