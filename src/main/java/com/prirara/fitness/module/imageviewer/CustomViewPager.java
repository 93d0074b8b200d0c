/*
 * A ViewPager with switches that block scrolling and touch paging. It treats an exception while
 * intercepting touches as "not intercepted". It draws the right fading edge only while more pages
 * remain to the right.
 */
package com.prirara.fitness.module.imageviewer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager
{
    private boolean mIsScrollForbidden;
    private boolean mIsTouchForbidden;
    private int mChildTotalWidth;

    public CustomViewPager(Context context)
    {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 设置是否禁止scroll
     */
    public void setForbiddenSroll(boolean forbidden)
    {
        mIsScrollForbidden = forbidden;
    }

    /**
     * 设置是否禁止touch事件
     */
    public void setForbiddenTouch(boolean forbidden)
    {
        mIsTouchForbidden = forbidden;
    }

    @Override
    public void scrollTo(int x, int y)
    {
        // While scrolling is forbidden, every scroll request is dropped, so the visible position
        // does not move.
        if (!mIsScrollForbidden)
        {
            super.scrollTo(x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (mIsTouchForbidden)
        {
            // Touches are consumed without being passed on, so the user cannot swipe pages.
            return true;
        }
        else
        {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item)
    {
        super.setCurrentItem(item);
    }

    /**
     * 设置adapter
     */
    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        super.setAdapter(adapter);
        // A new adapter invalidates the cached width. getRightFadingEdgeStrength recomputes it on
        // its next call.
        mChildTotalWidth = 0;
    }

    /**
     * 滑到最右边时不显示右侧渐变边缘
     */
    @Override
    protected float getRightFadingEdgeStrength()
    {
        // Recomputed on every call from the adapter's page count, since only some pages are loaded
        // as children. Three 1080px pages give 3240; at offset 2160 with extent 1080 the sum is not
        // below it, so strength is 0.
        PagerAdapter adapter = getAdapter();
        int pageCount = adapter == null ? 0 : adapter.getCount();
        mChildTotalWidth = pageCount <= 0 ? 0
                : (pageCount - 1) * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin()) + getWidth();

        return computeHorizontalScrollOffset() + computeHorizontalScrollExtent() < mChildTotalWidth ? 1.0f : 0.0f;
    }

    // 父类拦截触摸事件时抛出的异常被忽略，视为不拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean result = false;

        try
        {
            result = super.onInterceptTouchEvent(ev);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }
}
