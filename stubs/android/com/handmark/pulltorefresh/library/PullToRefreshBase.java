/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): a vertical
 * LinearLayout holding a status line and the refreshable view. Dragging down while the view is
 * at its top and letting go past REFRESH_DISTANCE_DP enters the refreshing state and calls
 * onPullDownToRefresh; onRefreshComplete leaves it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final int REFRESH_DISTANCE_DP = 64;

    private final T mRefreshableView;
    private final TextView mHeaderView;
    private final int mTouchSlop;
    private final float mRefreshDistance;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = REFRESH_DISTANCE_DP * density;

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        mHeaderView.setPadding(0, padding, 0, padding);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * attrs are the wrapper's own, so that list attributes given in the layout reach the list.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Enters the refreshing state without calling the listener; the caller starts its own load.
     */
    public void setRefreshing(boolean showHeader) {
        mRefreshing = true;
        if (showHeader) {
            showHeader("正在刷新...");
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    private void showHeader(String text) {
        mHeaderView.setText(text);
        mHeaderView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        return mPulling;
    }

    /**
     * Gets the pull once it is intercepted, and the touches no child takes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        if (mPulling) {
            boolean farEnough = event.getY() - mDownY >= mRefreshDistance;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    showHeader(farEnough ? "松开刷新" : "下拉刷新");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPulling = false;
                    if (farEnough && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onPullDownToRefresh(this);
                        }
                    } else {
                        mHeaderView.setVisibility(GONE);
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * A pull starts with a downward drag past the touch slop while not refreshing and with the
     * refreshable view at its top.
     */
    private void trackPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulling) {
            mPulling = !mRefreshing && event.getY() - mDownY > mTouchSlop
                    && !mRefreshableView.canScrollVertically(-1);
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }
}
