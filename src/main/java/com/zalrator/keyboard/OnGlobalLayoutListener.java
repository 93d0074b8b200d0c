/*
 * Detects the soft keyboard by comparing the visible window frame with a screen height on each
 * global layout pass. When the visible height falls more than a minimum keyboard height below the
 * screen, it stores the gap as the keyboard height through KeyboardUtil and reports a show. When
 * the height rises back, it reports a hide once. The last state and height are kept between
 * passes, so the listener fires only on a change.
 */
package com.zalrator.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zalrator.R;
import com.zalrator.keyboard.util.StatusBarHeightUtil;
import com.zalrator.keyboard.view.OnKeyboardListener;

public class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = OnGlobalLayoutListener.class.getSimpleName();

    private final boolean isFullScreen;//是否是全屏模式
    private final boolean isTranslucentStatus;//是否是透明状态栏,没有效果
    private final boolean isFitSystemWindows;//是否拦截SystemWindowsInset,没有效果
    private final ViewGroup contentView;//Activity根布局

    private final int statusBarHeight;//状态栏高度
    private final int screenHeight;//屏幕高度
    private static int SCREEN_HEIGHT = 0;
    private boolean lastKeyboardShowing = false;//上次键盘状态是否是显示状态
    private int lastKeyboarHeight = 0;//上次键盘高度
    private boolean isOverlayLayoutDisplayHContainStatusBar = false;

    private OnKeyboardListener keyboardShowingListener;//键盘显示和隐藏是的监听事件

    public OnGlobalLayoutListener(boolean isFullScreen, boolean isTranslucentStatus, boolean isFitSystemWindows, ViewGroup contentView, OnKeyboardListener keyboardShowingListener, int screenHeight) {
        this.contentView = contentView;
        this.isFullScreen = isFullScreen;
        this.isTranslucentStatus = true;
        this.isFitSystemWindows = isFitSystemWindows;
        this.statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(contentView.getContext());
        this.keyboardShowingListener = keyboardShowingListener;

        int phoneHeight = screenHeight;
        // A screenHeight of 0 means none was given, so the display metrics height is used instead.
        if (screenHeight == 0) {
            phoneHeight =  getContext().getResources().getDisplayMetrics().heightPixels;
        }
        this.screenHeight = phoneHeight;
    }

    @Override
    public void onGlobalLayout() {
        // contentView must have at least one child by the time layout runs, or this is null.
        View mDecorView = this.contentView.getChildAt(0);//用户获取可见化区域
        // Because isTranslucentStatus is always set true in the constructor, this is always the
        // measured status bar height.
        int statusBarHeight = this.isTranslucentStatus ? this.statusBarHeight : 0;

        //判断界面显示高度
        Rect mDecorContentRootViewRect = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(mDecorContentRootViewRect);

        int MIN_KEYBOARD_HEIGHT_PX = getContext().getResources().getDimensionPixelSize(R.dimen.min_keyboard_height);
        int mFixedViewNoneSideBarH = mDecorContentRootViewRect.bottom - mDecorContentRootViewRect.top;//代表变化后的视图高
        // Example with a 1920 px screen, a 200 px minimum and a 60 px status bar: a visible height
        // of 1000 is below 1720, so the keyboard counts as shown, with height 1920 - 1000 - 60 =
        // 860.
        if (mFixedViewNoneSideBarH < screenHeight - MIN_KEYBOARD_HEIGHT_PX) {
            //最后的高度
            int heightDifference = screenHeight - mFixedViewNoneSideBarH - statusBarHeight;
            //修正键盘高度
            if (heightDifference != KeyboardUtil.getKeyboardHeight(getContext())) {
                KeyboardUtil.setKeyBoardHeight(getContext(), heightDifference);
            }
            //只有改变的时候进行调用
            if (!lastKeyboardShowing || lastKeyboarHeight != heightDifference) {
                //回调显示键盘
                keyboardShowingListener.onKeyboardShowChange(true);
            }
            lastKeyboardShowing = true;
            lastKeyboarHeight = heightDifference;

        } else {//键盘关闭
            //回调隐藏键盘
            if (lastKeyboardShowing) {
                // A hide is reported only after a show, so repeated layout passes with no keyboard
                // stay silent.
                keyboardShowingListener.onKeyboardShowChange(false);
            }
            lastKeyboardShowing = false;
        }

    }

    private Context getContext() {
        return contentView.getContext();
    }
}
