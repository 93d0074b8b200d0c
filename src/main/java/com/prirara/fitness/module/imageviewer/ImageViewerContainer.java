/*
 * Hosts the image pager and its page indicator. setContentData copies the list, builds the
 * adapter, opens the start page, and shows the indicator only when there are two or more images.
 * It also registers a page listener. That listener moves the indicator, resets the zoom of every
 * loaded photo on page change, and reports a drag that rests on the last page. The child views are
 * found in onFinishInflate, so they must be inflated before setContentData is called.
 */
package com.prirara.fitness.module.imageviewer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.fitness.R;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerContainer extends RelativeLayout
{
    private CustomViewPager mViewPager;
    private CustomPagerIndicator mCustomPagerIndicator;
    private ImageViewerPagerAdapter mViewPagerAdapter;
    private List<ImageDataBean> mDataList = new ArrayList<>();
    private int mDefaultIndex = 0;
    private int mLastIndex = -1; // 记录上一次选中的index
    /**
     * The latest scroll state from onPageScrollStateChanged. onPageScrolled reads it to detect
     * dragging.
     */
    private int mPagerStatus; // viewPager当前状态
    private CustomPagerListener mCustomPagerListener;

    public interface CustomPagerListener
    {
        void onScrolledToEnd();
    }

    public ImageViewerContainer(Context context)
    {
        super(context);
    }

    public ImageViewerContainer(Context context, AttributeSet attr)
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
        mViewPager = (CustomViewPager) findViewById(R.id.imageviewer_container_viewpager);
        mCustomPagerIndicator = (CustomPagerIndicator) findViewById(R.id.imageviewer_container_indicator);
    }

    /**
     * 设置数据
     */
    public void setContentData(List<ImageDataBean> dataList, int defaultIndex, boolean zoomable, boolean clickableFinish, int defaultResId)
    {
        // A null or empty list keeps the previous data and previous start index instead of
        // clearing them.
        if (dataList != null && dataList.size() > 0)
        {
            mDataList.clear();
            mDataList.addAll(dataList);
            mDefaultIndex = defaultIndex;
        }

        // Clamps the start index into range. For example, 4 images with index 7 give 3, and an
        // empty list gives max(-1, 0) = 0.
        mDefaultIndex = Math.max(Math.min(mDefaultIndex, mDataList.size() - 1), 0);

        mViewPagerAdapter = new ImageViewerPagerAdapter(getContext(), mDataList, zoomable, clickableFinish, defaultResId);
        // The offscreen limit equals the page count, so the pager aims to keep every page as a
        // child. Both the zoom reset and the end check below iterate or compare against the
        // children.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(mDefaultIndex);

        // 相册大小大于1时，显示页码
        if (mDataList.size() <= 1)
        {
            mCustomPagerIndicator.setVisibility(View.GONE);
        }
        else
        {
            mCustomPagerIndicator.setVisibility(View.VISIBLE);
            mCustomPagerIndicator.initCount(mDataList.size(), mDefaultIndex);
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int index)
            {
                // 刷新PagerIndicator
                if (mCustomPagerIndicator.getVisibility() == View.VISIBLE)
                {
                    mCustomPagerIndicator.setCurrentIndex(index);
                }

                // 重置所有CustomPhotoView的缩放比
                for (int i = 0; i < mViewPager.getChildCount(); i++)
                {
                    View childView =  mViewPager.getChildAt(i);
                    View photoView = null;
                    if (childView != null)
                    {
                        photoView = childView.findViewById(R.id.imageview_content);
                    }

                    // Only pages whose content view is a CustomPhotoView get reset. This covers
                    // every page currently held as a child, not just the previous one.
                    if (photoView != null && photoView instanceof CustomPhotoView)
                    {
                        ((CustomPhotoView) photoView).resetScale();
                    }
                }

                mLastIndex = index;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // The end callback fires only while the user is dragging, not during settling or
                // programmatic moves.
                if (mPagerStatus == ViewPager.SCROLL_STATE_DRAGGING)
                {
                    // Fires when the position equals the last child's index with no offset. It
                    // relies on every page being a child, so it matches the last page only when
                    // all pages are loaded.
                    if (position == mViewPager.getChildCount() - 1 && positionOffset == 0.0f && positionOffsetPixels == 0)
                    {
                        if (mCustomPagerListener != null)
                        {
                            mCustomPagerListener.onScrolledToEnd();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                mPagerStatus = state;
            }
        });
    }

    public void setCustomPagerListener(CustomPagerListener customPagerListener)
    {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (customPagerListener != null)
        {
            mCustomPagerListener = customPagerListener;
        }
    }

}
