package com.zalrator.keyboard;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zalrator.keyboard.view.OnKeyboardListener;

/**
 * Soft keyboard helpers. The last measured keyboard height is kept in preferences, so panels that
 * take the keyboard's place (emoji, extras) get the right height even before the keyboard is shown
 * in this session.
 */
public class KeyboardUtil {
    private static final String PREFERENCES_NAME = "keyboard";
    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";
    /**
     * Used until the keyboard has been measured once.
     */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 250;

    /**
     * Watches the activity's layout for the keyboard. Call after setContentView; pass the result to
     * detachListener when done.
     */
    public static OnGlobalLayoutListener attachListener(Activity activity, OnKeyboardListener listener) {
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        int windowFlags = activity.getWindow().getAttributes().flags;
        OnGlobalLayoutListener onGlobalLayoutListener = new OnGlobalLayoutListener(
                (windowFlags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0,
                (windowFlags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0,
                contentView.getChildAt(0).getFitsSystemWindows(),
                contentView,
                listener,
                activity.getResources().getDisplayMetrics().heightPixels);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        return onGlobalLayoutListener;
    }

    /**
     * A null listener is ignored.
     */
    public static void detachListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (listener != null) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public static int getKeyboardHeight(Context context) {
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_KEYBOARD_HEIGHT_DP, context.getResources().getDisplayMetrics());
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_KEYBOARD_HEIGHT, defaultHeight);
    }

    public static void setKeyBoardHeight(Context context, int height) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_KEYBOARD_HEIGHT, height).apply();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
