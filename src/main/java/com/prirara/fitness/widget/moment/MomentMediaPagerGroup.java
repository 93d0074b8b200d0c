/*
 * Shows a moment's media either as a swipeable image pager with a dot indicator or as a single
 * video thumbnail. init builds both children hidden. setImageList hides the video and fills the
 * pager adapter, while setVideoUrl hides the pager and indicator and loads a thumbnail. Scrolling
 * the pager moves the indicator. Taps on image pages reach onImageClickListener, and a tap on the
 * video launches the player with the last bean stored.
 */
package com.prirara.fitness.widget.moment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MomentMediaPagerGroup extends LinearLayout {
    public static final int MAX_IMAGE_COUNT = 9;
    public static final int MAX_VIDEO_COUNT = 1;

    ViewGroup imageContainer;
    ViewPager imageViewPager;
    MomentsImageViewPagerAdapter imageViewPagerAdapter;
    MomentsImageIndicator imageIndicator;

    HashMap<Integer, ImageView> imageViewMap = new HashMap<>();

    /**
     * This is the group's own copy of the last list given to setImageList, kept apart from the
     * adapter's list. The tap handler builds the viewer list from it, and setVideoUrl empties it.
     */
    ArrayList<ImageBean> imageList = new ArrayList<>();

    private View.OnClickListener proxyOnClickListener;

    /**
     * A set proxy takes the tap instead of the viewer. Otherwise the page index is read from the
     * list_position tag, which instantiateItem sets on every bind. Each ImageBean becomes an
     * ImageDataBean with the article-bucket URL and its stored width and height.
     */
    private View.OnClickListener onImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (proxyOnClickListener != null) {
                proxyOnClickListener.onClick(v);
            } else {
                int index = (int) v.getTag(R.id.list_position);

                ArrayList<ImageDataBean> viewerImages = new ArrayList<>();
                for (ImageBean imageBean : imageList) {
                    ImageDataBean imageDataBean = new ImageDataBean();
                    imageDataBean.setUrl(ImageUtil.getImageUrl(imageBean.imageUrl, ImageUtil.BUCKET_TYPE.article))
                            .setImageWidth(imageBean.width).setImageHeight(imageBean.height);
                    viewerImages.add(imageDataBean);
                }
                ImageViewerActivity.launch(getContext(), index, 0, viewerImages);
            }
        }
    };

    /**
     * video data
     */
    private ViewGroup videoContainer;
    private SquareImageView videoThumbImageView;
    /**
     * Holds the last non-null bean from setVideoUrl. setImageList leaves it set, but it only
     * matters while the video container is shown.
     */
    VideoBean videoBean;
    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoBean != null) {
                VideoPlayerActivity.launch(getContext(), videoBean, ImageUtil.BUCKET_TYPE.article);
            }
        }
    };


    public MomentMediaPagerGroup(Context context) {
        super(context);
        init();
    }

    public MomentMediaPagerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MomentMediaPagerGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both children are created only outside edit mode, so in the layout preview the fields stay
     * null. Each is inflated with a null parent and then added, so its root layout attributes are
     * not applied.
     */
    private void init() {
        if (!isInEditMode()) {
            /**
             *  moments image container
             */
            imageContainer = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_moments_image_container, null);
            imageViewPager = (ViewPager) imageContainer.findViewById(R.id.moments_image_view_pager);
            imageIndicator = (MomentsImageIndicator) imageContainer.findViewById(R.id.moments_image_indicator);
            imageContainer.setVisibility(GONE);

            imageViewPagerAdapter = new MomentsImageViewPagerAdapter(getContext());
            // The pages take this group's listener, so a proxy set by the caller gets the taps.
            imageViewPagerAdapter.proxyClickListener = onImageClickListener;
            imageViewPager.setAdapter(imageViewPagerAdapter);
            imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Rounding the fractional page makes the dot switch at the halfway point. At
                    // position 1 with offset 0.6, round(1.6) = 2, so the third dot lights while
                    // the second page is still partly on screen.
                    int currentPosition = Math.round(position + positionOffset);
                    imageIndicator.select(currentPosition);
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            addView(imageContainer);

            /**
             * add moments video view
             */
            videoContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_moments_video, null);
            videoThumbImageView = (SquareImageView) videoContainer.findViewById(R.id.moments_video_image);
            videoContainer.setOnClickListener(onVideoClickListener);
            videoContainer.setVisibility(GONE);
            addView(videoContainer);
        }
    }

    public void setProxyOnClickListener(View.OnClickListener proxyOnClickListener) {
        this.proxyOnClickListener = proxyOnClickListener;
    }

    private void activeNecessaryImageView(int count) {
    }

    public void setImageUrl(String url) {
        ArrayList<ImageBean> urlList = new ArrayList<>();
        ImageBean imageBean = new ImageBean();
        imageBean.imageUrl = url;
        urlList.add(imageBean);
        setImageList(urlList);
    }

    public void setImageUrl(ImageBean imageBean) {
        ArrayList<ImageBean> urlList = new ArrayList<>();
        urlList.add(imageBean);
        setImageList(urlList);
    }

    /**
     * A null list is treated as empty. An empty list hides the pager and indicator, one image
     * shows the pager without dots, and two or more rebuild the dots with the first selected. The
     * video container is hidden in every case.
     */
    public void setImageList(ArrayList<ImageBean> imageList) {

        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        videoContainer.setVisibility(View.GONE);

        if (imageList.size() == 0) {
            imageContainer.setVisibility(View.GONE);
            imageIndicator.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            imageIndicator.setVisibility(View.VISIBLE);

            imageViewPagerAdapter.setImageUrlList(imageList);
            // Because the adapter's getItemPosition returns POSITION_NONE, this call makes the
            // pager rebuild all pages rather than keep old images.
            imageViewPagerAdapter.notifyDataSetChanged();
            imageViewPager.setCurrentItem(0);

            if (imageList.size() > 1) {
                imageIndicator.setCount(imageList.size(), 0);
                imageIndicator.setVisibility(View.VISIBLE);
            } else {
                imageIndicator.setVisibility(View.GONE);
            }
        }

        this.imageList.clear();
        this.imageList.addAll(imageList);

        activeNecessaryImageView(imageList.size());
    }

    /**
     * A null bean is ignored and the current media stays. Only the group's image copy is cleared,
     * and the adapter keeps its list behind the hidden pager.
     */
    public void setVideoUrl(VideoBean videoBean) {
        if (videoBean != null) {
            this.videoBean = videoBean;

            imageContainer.setVisibility(View.GONE);
            imageIndicator.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);

            imageList.clear();

            String thumbUrl = getMomentsVideoThumbUrl(videoBean);
            ImageLoadManager.getInstance().loadImage(videoThumbImageView, thumbUrl, R.drawable.transparent, R.drawable.transparent);
        }
    }

    /**
     * Requests a thumbnail half the screen wide, with the height scaled to the video's aspect
     * ratio. On a 1080 px screen, a 1920x1080 video gives 540 wide and (int)(540/1920*1080) = 303
     * high. Zero or negative sizes give a 540x540 square, and a null bean gives an empty string.
     */
    public static String getMomentsVideoThumbUrl(VideoBean videoBean) {
        if (videoBean == null) {
            return "";
        }

        final int targetWidth = ScreenManager.getInstance().getScreenWidthPx() / 2;
        final int targetHeight;
        if (videoBean.width <= 0 || videoBean.height <= 0) {
            targetHeight = targetWidth;
        } else {
            int calculatedVideoHeight = (int) ((float) targetWidth / videoBean.width * videoBean.height);
            targetHeight = calculatedVideoHeight;
        }
        return VideoUtil.getArticleVideoThumbUrl(videoBean.videoUrl, targetWidth, targetHeight);

    }
}
