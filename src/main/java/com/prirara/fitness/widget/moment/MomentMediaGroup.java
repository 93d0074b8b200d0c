/*
 * Lays out a post's media as a single image, a grid of up to three rows of three images, or a
 * video thumbnail; init adds the three containers once and later calls only show or hide them.
 * setImageList copies the list and calls activeNecessaryImageView, which inflates grid rows when
 * first needed and sets cell visibility, then loads each URL into its slot. setVideoUrl hides the
 * image containers, clears the list and loads a thumbnail sized from the screen width. Image taps
 * open the image viewer at the tapped index unless a proxy click listener is set, and video taps
 * open the player.
 */
package com.prirara.fitness.widget.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirara.fitness.R;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.video.VideoPlayerActivity;
import com.prirara.fitness.util.ScreenManager;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.SquareImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MomentMediaGroup extends LinearLayout {

    public static final int MAX_IMAGE_COUNT = 9;
    public static final int MAX_VIDEO_COUNT = 1;
    /**
     * Grid cells keyed by index 0 to 8, added three at a time as each row is inflated; the
     * single-image view is not in this map.
     */
    HashMap<Integer, ImageView> imageViewMap = new HashMap<>();
    /**
     * Copy of the images on show, read by the image click handler to build the viewer list.
     */
    ArrayList<ImageBean> imageList = new ArrayList<>();

    /**
     * The last video set; setImageList leaves it in place, and the video click handler checks it
     * for null.
     */
    VideoBean videoBean;

    private ViewGroup singleImageContainer;
    private ViewGroup videoContainer;
    private ImageView singleImageView;

    private SquareImageView videoThumbImageView;
    private ViewGroup multiImageContainer;
    private ViewStub firstLineViewStub;
    private ViewGroup firstLineLayout;
    private ViewStub secondLineViewStub;
    private ViewGroup secondLineLayout;
    private ViewStub thirdLineViewStub;
    private ViewGroup thirdLineLayout;

    /**
     * When set, it takes over all image taps and the viewer is not opened.
     */
    private View.OnClickListener proxyOnClickListener;

    public MomentMediaGroup(Context context) {
        super(context);
        init();
    }

    public MomentMediaGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MomentMediaGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout preview nothing is inflated, so there are no child containers there.
        if (!isInEditMode()) {
            singleImageContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_moments_single_image, null);
            singleImageView = (ImageView) singleImageContainer.findViewById(R.id.moment_single_image);
            // The index tag tells the shared image click handler which position to open; the
            // single image is always position 0.
            singleImageView.setTag(R.id.moments_image_index, 0);
            singleImageView.setOnClickListener(onImageClickListener);
            singleImageContainer.setVisibility(View.GONE);
            addView(singleImageContainer);

            multiImageContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_moments_multi_image, null);
            // The rows are ViewStubs, so a post with few images never inflates the rows it does
            // not use.
            firstLineViewStub = (ViewStub) multiImageContainer.findViewById(R.id.moment_image_first_line_stub);
            secondLineViewStub = (ViewStub) multiImageContainer.findViewById(R.id.moment_image_second_line_stub);
            thirdLineViewStub = (ViewStub) multiImageContainer.findViewById(R.id.moment_image_third_line_stub);
            multiImageContainer.setVisibility(View.GONE);
            addView(multiImageContainer);

            videoContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_moments_video, null);
            videoThumbImageView = (SquareImageView) videoContainer.findViewById(R.id.moments_video_image);
            videoContainer.setOnClickListener(onVideoClickListener);
            videoContainer.setVisibility(View.GONE);
            addView(videoContainer);


        }
    }

    public void setProxyOnClickListener(OnClickListener onClickListener) {
        proxyOnClickListener = onClickListener;
    }

    /**
     * 根据数量激活需要的ImageView
     */
    private void activeNecessaryImageView(int size) {
        // Thresholds: more than one image shows row one, four or more show row two, and seven or
        // more show row three; exactly one image uses the separate single container instead.
        if (size == 1) {
            singleImageContainer.setVisibility(View.VISIBLE);
        } else {
            singleImageContainer.setVisibility(View.GONE);
        }

        if (size > 1) {
            // A stub can be inflated only once, so a null row layout is what marks the stub as
            // still pending. Cell ids repeat in every row, which is why cell lookups are scoped to
            // the row.
            if (firstLineLayout == null) {
                firstLineViewStub.inflate();
                firstLineLayout = (ViewGroup) findViewById(R.id.moment_image_first_line_layout);
                ImageView imageView = (ImageView) firstLineLayout.findViewById(R.id.first_moment_image);

                imageView.setTag(R.id.moments_image_index, 0);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(0, imageView);

                imageView = (ImageView) firstLineLayout.findViewById(R.id.second_moment_image);
                imageView.setTag(R.id.moments_image_index, 1);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(1, imageView);

                imageView = (ImageView) firstLineLayout.findViewById(R.id.third_moment_image);
                imageView.setTag(R.id.moments_image_index, 2);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(2, imageView);
            }
            firstLineLayout.setVisibility(VISIBLE);
        } else if (firstLineLayout != null) {
            firstLineLayout.setVisibility(GONE);
        }

        if (size >= 4) {
            if (secondLineLayout == null) {
                secondLineViewStub.inflate();
                secondLineLayout = (ViewGroup) findViewById(R.id.moment_image_second_line_layout);
                ImageView imageView = (ImageView) secondLineLayout.findViewById(R.id.first_moment_image);
                imageView.setTag(R.id.moments_image_index, 3);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(3, imageView);

                imageView = (ImageView) secondLineLayout.findViewById(R.id.second_moment_image);
                imageView.setTag(R.id.moments_image_index, 4);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(4, imageView);

                imageView = (ImageView) secondLineLayout.findViewById(R.id.third_moment_image);
                imageView.setTag(R.id.moments_image_index, 5);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(5, imageView);
            }
            secondLineLayout.setVisibility(VISIBLE);
        } else if (secondLineLayout != null) {
            secondLineLayout.setVisibility(GONE);
        }

        if (size >= 7) {
            if (thirdLineLayout == null) {
                thirdLineViewStub.inflate();
                thirdLineLayout = (ViewGroup) findViewById(R.id.moment_image_third_line_layout);
                ImageView imageView = (ImageView) thirdLineLayout.findViewById(R.id.first_moment_image);
                imageView.setTag(R.id.moments_image_index, 6);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(6, imageView);

                imageView = (ImageView) thirdLineLayout.findViewById(R.id.second_moment_image);
                imageView.setTag(R.id.moments_image_index, 7);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(7, imageView);

                imageView = (ImageView) thirdLineLayout.findViewById(R.id.third_moment_image);
                imageView.setTag(R.id.moments_image_index, 8);
                imageView.setOnClickListener(onImageClickListener);
                imageViewMap.put(8, imageView);
            }
            thirdLineLayout.setVisibility(VISIBLE);
        } else if (thirdLineLayout != null) {
            thirdLineLayout.setVisibility(GONE);
        }

        // Starts at 1, so slot 0 stays visible whenever row one is. Cells past the count become
        // INVISIBLE, not GONE, so they keep their place in the row. Example: five images inflate
        // rows one and two, the map holds slots 0 to 5, and slot 5 turns invisible.
        for (int i = 1; i < imageViewMap.size(); i++) {
            ImageView imageView = imageViewMap.get(i);
            imageView.setVisibility(i < size ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Wraps one image in a list, so a single URL follows the same path as many.
     */
    public void setImageUrl(ImageBean imageBean) {
        ArrayList<ImageBean> urlList = new ArrayList<>();
        urlList.add(imageBean);
        setImageList(urlList);
    }

    public void setImageList(ArrayList<ImageBean> imageList) {
        // A null list changes nothing. Both image containers are made visible here, and
        // activeNecessaryImageView then hides the single container unless there is exactly one
        // image.
        if (imageList != null) {
            singleImageContainer.setVisibility(VISIBLE);
            multiImageContainer.setVisibility(VISIBLE);
            videoContainer.setVisibility(GONE);

            this.imageList.clear();
            this.imageList.addAll(imageList);
            activeNecessaryImageView(imageList.size());
            // One image loads into the single view; otherwise image i loads into grid slot i. Both
            // paths pass the same bucket and arguments to ImageUtil.
            if (imageList.size() == 1) {
                ImageLoadManager.getInstance().loadImage(singleImageView, ImageUtil.getImageUrl(imageList.get(0).imageUrl, ImageUtil.BUCKET_TYPE.article, 3));
            } else {
                for (int i = 0; i < imageList.size(); i++) {
                    ImageLoadManager.getInstance().loadImage(imageViewMap.get(i), ImageUtil.getImageUrl(imageList.get(i).imageUrl, ImageUtil.BUCKET_TYPE.article, 3));
                }
            }
        }
    }

    public void setVideoUrl(VideoBean videoBean) {
        // A null bean is ignored and whatever was shown stays.
        if (videoBean != null) {
            this.videoBean = videoBean;

            singleImageContainer.setVisibility(GONE);
            multiImageContainer.setVisibility(GONE);
            videoContainer.setVisibility(VISIBLE);

            // The image list is emptied because images are no longer shown.
            imageList.clear();
            // Thumbnail width is half the screen width. Height keeps the video's aspect ratio when
            // both sizes are known and otherwise equals the width. Example: a 1080 px screen gives
            // width 540, and a 1920 by 1080 video gives 540 / 1920 * 1080 = 303.75, truncated to
            // 303.
            int retWidth = ScreenManager.getInstance().getScreenWidthPx() / 2;
            int retHeight = retWidth;
            if (videoBean.width > 0 && videoBean.height > 0) {
                retHeight = (int) (((float)retWidth) / videoBean.width * videoBean.height);
            }

            String videoThumbUrl = VideoUtil.getArticleVideoThumbUrl(videoBean.videoUrl, retWidth, retHeight);
            ImageLoadManager.getInstance().loadImage(videoThumbImageView, videoThumbUrl, R.drawable.transparent, R.drawable.transparent);
        }
    }

    /**
     * With no proxy, every image in the list is passed to the viewer with its article URL and
     * size, and the viewer opens at the index tag of the tapped view.
     */
    private OnClickListener onImageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (proxyOnClickListener != null) {
                proxyOnClickListener.onClick(v);
            } else {
                int index = (Integer) v.getTag(R.id.moments_image_index);

                ArrayList<ImageDataBean> dataBeanList = new ArrayList<>();
                for (ImageBean imageBean : imageList) {
                    ImageDataBean dataBean = new ImageDataBean();
                    dataBean.setUrl(ImageUtil.getImageUrl(imageBean.imageUrl, ImageUtil.BUCKET_TYPE.article)).setImageWidth(imageBean.width).setImageHeight(imageBean.height);
                    dataBeanList.add(dataBean);
                }
                ImageViewerActivity.launch(getContext(), index, 0, dataBeanList);
            }
        }
    };

    /**
     * Opens the player only once a video has been set.
     */
    private OnClickListener onVideoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoBean != null) {
                VideoPlayerActivity.launch(getContext(), videoBean, ImageUtil.BUCKET_TYPE.article);
            }
        }
    };
}
