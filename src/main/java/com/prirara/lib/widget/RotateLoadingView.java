/*
 * A RelativeLayout that spins a loading image while it is visible in an attached window. After
 * inflation it picks the fullscreen image and text when the fullscreen image id is present,
 * otherwise the plain image. It then builds one endlessly repeating linear rotation about the
 * image centre. Window attach, detach and visibility callbacks start or clear that animation on
 * the chosen image.
 */
package com.prirara.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.lib.R;

public class RotateLoadingView extends RelativeLayout {

    private ImageView mImg;
    private TextView mText;
    private boolean mIsFullScreen = false;
    private RotateAnimation mRotateAnimation;

    public RotateLoadingView(Context context) {
        super(context);
    }

    public RotateLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fullscreen mode depends only on whether the inflated children contain
        // loading_img_fullscreen; if neither image id exists, mImg stays null and no animation
        // ever runs.
        if(findViewById(R.id.loading_img_fullscreen) != null) {
            mImg = (ImageView)findViewById(R.id.loading_img_fullscreen);
            mText = (TextView)findViewById(R.id.loading_text_fullscreen);
            mIsFullScreen = true;
        } else {
            mImg = (ImageView)findViewById(R.id.loading_img);
        }

        mRotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn takes 500 ms in fullscreen mode and 330 ms otherwise.
        mRotateAnimation.setDuration(mIsFullScreen ? 500 : 330);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        mRotateAnimation.setRepeatMode(-1);
    }

    private void checkAnimate(int vis) {
        // Also covers callbacks that arrive before onFinishInflate, as when the view is built in
        // code rather than inflated.
        if(mImg == null || mRotateAnimation == null) {
            return;
        }

        if(vis == View.VISIBLE) {
            mImg.startAnimation(mRotateAnimation);
        } else {
            mImg.clearAnimation();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        checkAnimate(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only VISIBLE starts the spin; INVISIBLE or GONE clears any running animation.
        checkAnimate(this.getVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mImg != null) {
            // Clearing on detach keeps the repeating animation from running after the view leaves
            // its window.
            mImg.clearAnimation();
        }
    }

    public void setText(String text){
        // The non-fullscreen layout has no text.
        if(mText != null) {
            mText.setText(text);
        }
    }
}
