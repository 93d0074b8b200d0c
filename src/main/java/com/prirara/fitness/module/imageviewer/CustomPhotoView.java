package com.prirara.fitness.module.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.prirara.lib.imageviewer.ImageLoadManager;

public class CustomPhotoView extends PhotoView
{
    public static final String PREFIX_INNER_RES = "res://"; // 以此前缀开头的地址按drawable资源名加载

    public CustomPhotoView(Context context)
    {
        super(context);
    }

    public CustomPhotoView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    /**
     * Returns the photo to the minimum zoom. setScale is called only when the scale differs.
     */
    public void resetScale()
    {
        float dstScale = getMinimumScale();
        if (getScale() != dstScale)
        {
            setScale(dstScale);
        }
    }

    /**
     * Passing false installs nothing and leaves any listeners already set in place. Passing true
     * makes taps on the photo or on the empty area around it close the activity.
     */
    public void setClickableFinish(boolean isClickableFinish)
    {
        if (isClickableFinish)
        {
            setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener()
            {
                @Override
                public void onPhotoTap(View view, float x, float y)
                {
                    onClickFinish();
                }
            });

            setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener()
            {
                @Override
                public void onViewTap(View view, float x, float y)
                {
                    onClickFinish();
                }
            });
        }
    }

    /**
     * The view closes nothing unless its context is an Activity.
     */
    private void onClickFinish()
    {
        Context context = getContext();
        if (context instanceof Activity)
        {
            ((Activity) context).finish();
        }
    }

    public void loadImage(final String imgUrl, final int defaultImageResId, final int errorImageResId)
    {
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith(PREFIX_INNER_RES))
        {
            int resId = getResources().getIdentifier(imgUrl.substring(PREFIX_INNER_RES.length()), "drawable", getContext().getPackageName());
            this.setImageResource(resId);
        }
        else
        {
            // Any other address, including an empty or null one, is handed to ImageLoadManager.
            // The call is posted to the view's message queue instead of running inline.
            this.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ImageLoadManager.getInstance().loadImage(CustomPhotoView.this, imgUrl, defaultImageResId, errorImageResId);
                }
            });
        }

    }

}
