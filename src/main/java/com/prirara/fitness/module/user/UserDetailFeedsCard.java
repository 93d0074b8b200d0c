/*
 * Shows one feed as a tile: a thumbnail from the feed's first image or, failing that, from its
 * video, plus a flag image marking multi-image or video feeds. Every constructor inflates the
 * layout and binds both image views, so setFeedsModel can rely on them being set. The model passed
 * in is kept in a field that the click listener reads to open the feed's detail screen.
 */
package com.prirara.fitness.module.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.util.ScreenManager;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

public class UserDetailFeedsCard extends LinearLayout {

    /**
     * Last non-null model passed to setFeedsModel; until then it is null and taps do nothing.
     */
    FeedsModel feedsModel;

    public UserDetailFeedsCard(Context context) {
        super(context);
        init();
    }

    public UserDetailFeedsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserDetailFeedsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Bind(R.id.feeds_first_image)
    ImageView feedsFirstImageView;

    @Bind(R.id.feeds_flag_image)
    ImageView feedsFlagImageView;

    private void init() {

        // Inflating must come before binding, because the bind step looks up both image ids among
        // the inflated children and fails if they are absent.
        this.inflate(getContext(), R.layout.view_user_detail_feeds_card, this);
        ButterKnife.bind(this, this);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (feedsModel != null) {
                    FeedsDetailActivity.launch(getContext(), feedsModel.tid);
                }
            }
        });
    }

    /**
     * A null argument is ignored, leaving the previous model, thumbnail and flag in place.
     */
    public void setFeedsModel(FeedsModel feedsModel) {

        if (feedsModel != null) {

            this.feedsModel = feedsModel;

            // Images take priority when a feed has both images and a video. A feed with neither
            // clears the image and flag.
            if (feedsModel.imageList != null && feedsModel.imageList.size() > 0) {
                setImageUrls(feedsModel.imageList);
            } else if (feedsModel.videoBean != null && !TextUtils.isEmpty(feedsModel.videoBean.videoUrl)) {
                setVideoUrl(feedsModel.videoBean.videoUrl);
            } else {
                setImageUrls(null);
            }
        }
    }

    private void setImageUrls(ArrayList<ImageBean> imageBeanArrayList) {

        // A null or empty list blanks both views with the transparent drawable, which also clears
        // a thumbnail left by an earlier call.
        if (imageBeanArrayList == null || imageBeanArrayList.size() == 0) {
            feedsFirstImageView.setImageResource(R.drawable.transparent);
            feedsFlagImageView.setImageResource(R.drawable.transparent);

            return;
        }

        String url = imageBeanArrayList.get(0).imageUrl;

        ImageLoadManager.getInstance().loadImage(
                feedsFirstImageView,
                ImageUtil.getImageUrl(url, ImageUtil.BUCKET_TYPE.article, 2),
                R.drawable.transparent,
                R.drawable.transparent);

        // One image shows no flag, while two or more show the multi-image icon; for example, a
        // list of 3 gets the multi flag.
        if (imageBeanArrayList.size() == 1) {
            feedsFlagImageView.setImageResource(R.drawable.transparent);
        } else {
            feedsFlagImageView.setImageResource(R.drawable.icon_feeds_multi);
        }
    }

    private void setVideoUrl(String url) {

        // The video thumbnail is requested as a square half the screen width, for example 540 by
        // 540 pixels on a 1080-pixel-wide screen.
        int size = ScreenManager.getInstance().getScreenWidthPx() / 2;

        ImageLoadManager.getInstance().loadImage(
                feedsFirstImageView,
                VideoUtil.getArticleVideoThumbUrl(url, size, size),
                R.drawable.transparent,
                R.drawable.transparent);

        feedsFlagImageView.setImageResource(R.drawable.icon_feeds_video);
    }
}
