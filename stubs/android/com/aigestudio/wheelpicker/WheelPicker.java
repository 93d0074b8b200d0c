/*
 * Stand-in for the wheel picker library (com.aigestudio.wheelpicker): a flat wheel of text rows
 * with the selected item in the middle row. Dragging turns it; on release it settles on the
 * nearest item and reports it if it changed. setSelectedItemPosition moves it without reporting.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /**
     * Fixed here; the library takes the visible item count and text size from XML attributes and
     * setters, none of which this stub reads.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final int TEXT_SIZE_SP = 18;
    /**
     * The library also reports a third, scrolling state while a fling settles; with no fling this
     * stub only ever reports 0 and 1.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private List<?> mData = new ArrayList<>();
    private int mSelectedPosition;
    /** How far the wheel is turned past the selected item, in pixels; positive toward later items. */
    private float mScrollOffset;
    private float mLastY;
    private OnWheelChangeListener mListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = (int) (mPaint.getTextSize() * 2);
    }

    public void setData(List<?> data) {
        mData = data;
        mSelectedPosition = Math.max(0, Math.min(mSelectedPosition, data.size() - 1));
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mSelectedPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelectedPosition;
    }

    /**
     * The wheel is always drawn flat.
     */
    public void setCurved(boolean curved) {
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEM_COUNT * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textCenter = (mPaint.descent() + mPaint.ascent()) / 2;
        int nearest = mSelectedPosition + Math.round(mScrollOffset / mItemHeight);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelectedPosition) * mItemHeight - mScrollOffset;
            if (y > -mItemHeight && y < getHeight() + mItemHeight) {
                mPaint.setColor(i == nearest ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(mData.get(i)), centerX, y - textCenter, mPaint);
            }
        }
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float minOffset = -mSelectedPosition * mItemHeight;
                float maxOffset = (mData.size() - 1 - mSelectedPosition) * mItemHeight;
                mScrollOffset = Math.max(minOffset, Math.min(maxOffset, mScrollOffset + mLastY - event.getY()));
                mLastY = event.getY();
                if (mListener != null) {
                    mListener.onWheelScrolled((int) (mSelectedPosition * mItemHeight + mScrollOffset));
                }
                invalidate();
                break;
            // Unlike the library, release starts no fling or settling animation: the wheel jumps
            // straight to the nearest item, so a fast swipe moves it only as far as the finger
            // went.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position = mSelectedPosition + Math.round(mScrollOffset / mItemHeight);
                mScrollOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
                if (position != mSelectedPosition) {
                    mSelectedPosition = position;
                    if (mListener != null) {
                        mListener.onWheelSelected(position);
                    }
                }
                break;
        }
        return true;
    }

    public interface OnWheelChangeListener {
        /** offset: the distance the wheel is turned from its first item, in pixels. */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        /** state: 0 idle, 1 dragging. */
        void onWheelScrollStateChanged(int state);
    }
}
