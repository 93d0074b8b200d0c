package com.zalrator.keyboard.view;

public interface OnKeyboardListener {
    /**
     * Called when the soft keyboard shows, hides or changes height while shown.
     */
    void onKeyboardShowChange(boolean show);
}
