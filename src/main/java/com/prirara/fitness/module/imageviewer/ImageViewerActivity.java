/*
 * Shows a list of images full screen, with no title and no open or close animation. launch packs
 * the list, start index and default image into extras. onCreate reads them back, finds the
 * container view, and passes the data to it in that order. Pages are zoomable and close the
 * activity when tapped.
 */
package com.prirara.fitness.module.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends BaseActivity
{
    public static final String EXTRA_DEFAULT_INDEX = "default_index";
    public static final String EXTRA_DATA_LIST = "data_list";
    public static final String EXTRA_DEFAULT_IMG_RESID = "default_img_resid";

    private ImageViewerContainer mImageViewerContainer;

    private List<ImageDataBean> mDataList = new ArrayList<>();
    private int mDefaultIndex = 0;
    private int mDefaultResId;

    // static launch
    public static void launch(Context context, int defaultIndex, int defaultResId, ArrayList<ImageDataBean> imageDataList)
    {
        Intent intent = new Intent(context, ImageViewerActivity.class);

        // Keeps the start index within the list. For example, 3 images with index 5 give 2. An
        // empty list gives -1, which the container clamps to 0.
        intent.putExtra(EXTRA_DEFAULT_INDEX, Math.min(imageDataList.size() - 1, defaultIndex));
        intent.putExtra(EXTRA_DATA_LIST, imageDataList);
        intent.putExtra(EXTRA_DEFAULT_IMG_RESID, defaultResId);

        // A context that is not an Activity has no task to start into, so a new task is requested.
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The title feature has to be requested before the content view is set, so this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_imageviewer);

        getExtras(getIntent());
        initView();
        initData();
    }

    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        // Removes the transition animation for activities started from here.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish()
    {
        super.finish();
        //关闭时不需要动画
        overridePendingTransition(0, 0);
    }

    private void getExtras(Intent intent)
    {
        // A failure while reading extras is swallowed, so the defaults remain. A missing list
        // extra leaves mDataList null, and setContentData then keeps its own empty list.
        if (intent != null)
        {
            try
            {
                mDefaultIndex = intent.getIntExtra(EXTRA_DEFAULT_INDEX, 0);
                mDataList = (ArrayList<ImageDataBean>) intent.getSerializableExtra(EXTRA_DATA_LIST);
                mDefaultResId = intent.getIntExtra(EXTRA_DEFAULT_IMG_RESID, 0);
            }
            catch (Exception e)
            {
            }
        }
    }

    private void initView()
    {
        // Hides the status bar through the content view, in addition to the full-screen window
        // flag.
        findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        mImageViewerContainer = (ImageViewerContainer) findViewById(R.id.main_layout);
    }

    /**
     * 设置数据
     */
    private void initData()
    {
        // zoomable and clickableFinish are both true, so every page zooms and a tap closes the
        // viewer.
        mImageViewerContainer.setContentData(mDataList, mDefaultIndex, true, true, mDefaultResId);
    }
}
