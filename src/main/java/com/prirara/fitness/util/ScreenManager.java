/*
 * Reads the display size and density once, in the lazily created singleton's constructor, and
 * serves them in px and dp; the status bar height is looked up by reflection and cached. Static
 * self width and height hold values set by callers, and the height falls back to the screen height
 * minus the status bar.
 */
package com.prirara.fitness.util;

import android.util.DisplayMetrics;

import com.prirara.fitness.core.app.BaseApp;

import java.lang.reflect.Field;

/**
 * 屏幕管理单例类
 */
public class ScreenManager {

    private static ScreenManager instance;
    /**
     * The setters ignore 0, so a value cannot be reset to 0 through them once set.
     */
    private static int sSelfWidth;
    private static int sSelfHeight;

    private int SCREEN_WIDTH_PX = 0; //屏幕宽度(px)
    private int SCREEN_HEIGHT_PX = 0; // 屏幕高度(px)
    private int SCREEN_WIDTH_DP = 0; //屏幕宽度(dp)
    private int SCREEN_HEIGHT_DP = 0; // 屏幕高度(dp)
    private float SCREEN_DENSITY = 0f; //屏幕密度比

    private int STATE_BAR_HEIGHT_PX = 0; //状态栏高度(px)

    public static int getSelfWidth() {
        return sSelfWidth;
    }

    public static void setSelfWidth(int selfWidth) {
        if (selfWidth != 0) {
            sSelfWidth = selfWidth;
        }
    }

    public static int getSelfHeight() {
        if (sSelfHeight <= 0) {
            // Fallback when nothing positive was set: a 1920 px screen minus a 72 px status bar
            // gives 1848, which is stored for later calls.
            sSelfHeight = getInstance().getScreenHeightPx() - getInstance().getStatusBarHeight();
        }
        return sSelfHeight;
    }

    public static void setSelfHeight(int selfHeight) {
        if (selfHeight != 0) {
            sSelfHeight = selfHeight;
        }
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    private ScreenManager() {
        DisplayMetrics dm = BaseApp.getGlobalContext().getResources().getDisplayMetrics();//获取当前屏幕密度
        SCREEN_WIDTH_PX = dm.widthPixels;
        SCREEN_HEIGHT_PX = dm.heightPixels;
        SCREEN_DENSITY = dm.density;
        // dp values are px/density truncated, so 1080 px is 360 dp at density 3.0 and 392 dp at
        // 2.75.
        SCREEN_WIDTH_DP = (int) (SCREEN_WIDTH_PX / SCREEN_DENSITY);
        SCREEN_HEIGHT_DP = (int) (SCREEN_HEIGHT_PX / SCREEN_DENSITY);
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidthPx() {
        return SCREEN_WIDTH_PX;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeightPx() {
        return SCREEN_HEIGHT_PX;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidthDp() {
        return SCREEN_WIDTH_DP;
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeightDp() {
        return SCREEN_HEIGHT_DP;
    }

    /**
     * 获取屏幕密度比
     */
    public float getDensity() {
        return SCREEN_DENSITY;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Only a positive height is cached, so a failed lookup returns 0 and is retried on the
        // next call.
        if (STATE_BAR_HEIGHT_PX > 0) {
            return STATE_BAR_HEIGHT_PX;
        }

        Class<?> dimenClass = null;
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            // The internal R$dimen field holds a resource id; it is read by reflection and parsed
            // from its string form before being resolved to pixels.
            int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            STATE_BAR_HEIGHT_PX = BaseApp.getGlobalContext().getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return STATE_BAR_HEIGHT_PX;
    }
}
