/*
 * Sizes a rounded-corner chat image to a fixed share of the screen width, with a height that keeps
 * the image's aspect ratio. The ratio comes from the attached ImageBean or, failing that, from the
 * current drawable. Without an ImageBean, the normal measurement is used unchanged.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.ScreenManager;
import com.prirara.fitness.util.image.ImageBean;

public class ChatImageView extends RoundCornerImageView {

    /**
     * This is the fraction of the screen width used as the image width.
     */
    private float widthPercent = 0.3f;

    private ImageBean imageBean;

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }

    public ChatImageView(Context context) {
        super(context);
    }

    public ChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (imageBean != null) {

            int imageMaxWidth = 0;
            // In the layout editor the ScreenManager singleton isn't used; the display metrics
            // supply the width instead.
            if (!isInEditMode()) {
                imageMaxWidth = ScreenManager.getInstance().getScreenWidthPx();
            } else {
                imageMaxWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            }

            // For example, a 1080 px screen gives width 324, and an 800x600 image then gives
            // height 324 * 0.75 = 243.
            int width = (int) (imageMaxWidth * widthPercent);
            int height = 100;

            if (imageBean.width == 0 || imageBean.height == 0) {
                // When neither the bean nor the drawable gives a usable size, the height falls
                // back to a fixed 100 px.
                if (getDrawable() == null || getDrawable().getIntrinsicWidth() == 0 || getDrawable().getIntrinsicHeight() == 0) {
                    Logger.e("ChatImageView", "imageBean.width = 0");
                    height = 100;
                } else {
                    height = (int) (width * (getDrawable().getIntrinsicHeight() / (float) (getDrawable().getIntrinsicWidth())));
                }
            } else {
                height = (int) (width * (imageBean.height / (float) imageBean.width));
            }

            // EXACTLY specs force the computed size regardless of the parent's constraints.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
