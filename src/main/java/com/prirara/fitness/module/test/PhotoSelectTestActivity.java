/*
 * A test screen for picking photos. Two buttons call openGallerySelector with 1 or 5, and the
 * chosen photos come back through onImageChosen, which loads the first one's path into the preview
 * image.
 */
package com.prirara.fitness.module.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

public class PhotoSelectTestActivity extends TitleBarActivity {

    @Bind(R.id.photo_preview)
    ImageView preViewImage;

    @Bind(R.id.select_single_photo_btn)
    Button selectSinglePhotoBtn;

    @Bind(R.id.select_multi_photo_btn)
    Button selectMultiPhotoBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        init();
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("测试选图");
    }

    private void init() {
        selectSinglePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallerySelector(1);
            }
        });

        selectMultiPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallerySelector(5);
            }
        });
    }

    @Override
    public void onImageChosen(ArrayList<PhotoInfo> dataList) {
        super.onImageChosen(dataList);
        // A null or empty list leaves the preview unchanged. When several photos are chosen, only
        // the first is shown.
        if (dataList != null && dataList.size() > 0) {
            String photoPath = dataList.get(0).getPhotoPath();
            ImageLoadManager.getInstance().loadImage(preViewImage, photoPath);
        }
    }
}
