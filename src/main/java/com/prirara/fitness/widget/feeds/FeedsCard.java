/*
 * Renders one feed post as a card: a square preview with an optional flag icon, the post text, and
 * like and comment counts. setData stores the model and renders it. While attached to a window,
 * the card also listens on the default EventBus and re-renders when an update carries the same
 * tid. Registration is tied to attach and detach, so only attached cards receive updates.
 */
package com.prirara.fitness.widget.feeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.util.ScreenManager;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.SquareImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedsCard extends LinearLayout {

    private TextView contentTextView;
    private TextView likeCountTextView;
    private TextView commentCountTextView;

    ImageView feedsFlagImageView;

    public interface OnFeedsItemClickListener {
        void onClick(FeedsModel feedsModel);
    }

    private FeedsModel feedsModel;

    private SquareImageView squareImageView;

    public FeedsCard(Context context) {
        super(context);
        init();
    }

    public FeedsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // card and are found through the returned root.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_feeds_card, this, true);
        squareImageView = (SquareImageView) contentView.findViewById(R.id.square_image_view);
        contentTextView = (TextView) contentView.findViewById(R.id.content_text_view);
        likeCountTextView = (TextView) contentView.findViewById(R.id.like_count_text_view);
        commentCountTextView = (TextView) contentView.findViewById(R.id.comment_text_view);
        feedsFlagImageView = (ImageView) contentView.findViewById(R.id.feeds_flag_image);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped when a layout editor draws the view (isInEditMode), so previews do not register
        // with the bus.
        if (!isInEditMode()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Replaces the model and redraws at once. A null model is stored, but the current views stay
     * as they are, since render acts only on a non-null model.
     */
    public void setData(FeedsModel feedsModel) {
        this.feedsModel = feedsModel;
        render();
    }

    private void render() {
        if (feedsModel != null) {
            // Images take precedence over video. When neither is present, the image view is cleared
            // and the flag hidden.
            if (feedsModel.imageList != null && feedsModel.imageList.size() > 0) {
                // Only the first image is previewed; when there is more than one image, the multi
                // flag signals the rest.
                String imageUrl = ImageUtil.getImageUrl(feedsModel.imageList.get(0).imageUrl, ImageUtil.BUCKET_TYPE.article, 3);
                ImageLoadManager.getInstance().loadImage(squareImageView, imageUrl, R.drawable.transparent, R.drawable.default_club_img);
                if (feedsModel.imageList.size() > 1) {
                    feedsFlagImageView.setVisibility(VISIBLE);
                    feedsFlagImageView.setImageResource(R.drawable.icon_feeds_multi);
                } else {
                    feedsFlagImageView.setVisibility(GONE);
                }
            } else if (feedsModel.videoBean != null) {
                // The video thumbnail is requested square at half the screen width, for example
                // 540 by 540 on a 1080-pixel-wide screen.
                int targetWidth = ScreenManager.getInstance().getScreenWidthPx() / 2;
                String imageUrl = VideoUtil.getArticleVideoThumbUrl(feedsModel.videoBean.videoUrl, targetWidth, targetWidth);
                // Passes transparent for both drawables, whereas the image branch passes
                // default_club_img as the last one.
                ImageLoadManager.getInstance().loadImage(squareImageView, imageUrl, R.drawable.transparent, R.drawable.transparent);
                feedsFlagImageView.setVisibility(VISIBLE);
                feedsFlagImageView.setImageResource(R.drawable.icon_feeds_video);
            } else {
                ImageLoadManager.getInstance().loadImage(squareImageView, "", R.drawable.transparent, R.drawable.transparent);
                feedsFlagImageView.setVisibility(GONE);
            }

            contentTextView.setText(feedsModel.text);
            likeCountTextView.setText(String.valueOf(feedsModel.likeCount));
            commentCountTextView.setText(String.valueOf(feedsModel.commentCount));
            // The like icon sits to the left of the count: red when liked is true, gray otherwise.
            int likeRes = feedsModel.liked ? R.drawable.icon_feeds_like_red : R.drawable.icon_feeds_like_gray;
            likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(likeRes, 0, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedsUpdate(FeedsUpdateEvent event) {
        // Only updates with a matching tid are applied. The event's model object replaces the
        // stored one, so later renders use it. Delivery is on the main thread because the handler
        // touches views.
        if (feedsModel != null && feedsModel.tid == event.feedsModel.tid) {
            setData(event.feedsModel);
        }

    }

}
