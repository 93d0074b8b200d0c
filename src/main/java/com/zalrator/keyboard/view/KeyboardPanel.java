/*
 * A RelativeLayout with no behaviour of its own; its constructors only pass through, so it can be
 * built in code or inflated from XML.
 */
package com.zalrator.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardPanel extends RelativeLayout {

    public KeyboardPanel(Context context) {
        super(context);
    }

    public KeyboardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
