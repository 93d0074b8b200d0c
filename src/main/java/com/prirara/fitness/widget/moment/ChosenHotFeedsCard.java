/*
 * Shows one feed post as a card with the author's avatar, name and description, the post text,
 * like and comment counts, a follow button and a media area, all filled from the FeedsModel passed
 * to setData. setData stores the model and render copies its fields into the views that init
 * inflated, so render runs again whenever the model changes. While attached to a window the card
 * listens on the default EventBus for FeedsUpdateEvent and re-renders when an update concerns the
 * same author. Follow taps go to the listener set through setOnFollowClickListener, while avatar
 * and extra-image taps open the author's page or a report or delete dialog directly.
 */
package com.prirara.fitness.widget.moment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.ManagerUtil;
import com.prirara.fitness.util.SafeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChosenHotFeedsCard extends LinearLayout {
    /**
     * The model currently shown; it stays null until the first non-null setData and is read by
     * every click handler and by onEvent.
     */
    private FeedsModel feedsModel;
    private RoundImageView avatarImageView;
    private TextView nameTextView;
    private TextView contentTextView;
    public TextView followButton;
    private TextView likeTextView;
    private TextView commentTextView;
    private MomentMediaPagerGroup momentMediaGroup;
    private ImageView extraImageView;

    private TextView descTextView;

    /**
     * Receives follow taps together with the current model; while it is null, follow taps do
     * nothing.
     */
    private OnFollowClickListener mOnFollowClickListener;

    private View.OnClickListener proxyFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    public ChosenHotFeedsCard(Context context) {
        super(context);
        init();
    }

    public ChosenHotFeedsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChosenHotFeedsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so the child views exist before setData or render can run.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chosen_hot_feeds_card, this);
        avatarImageView = (RoundImageView) findViewById(R.id.avatar_image);
        nameTextView = (TextView) findViewById(R.id.user_name_text);
        descTextView = (TextView) findViewById(R.id.user_desc_text);
        contentTextView = (TextView) findViewById(R.id.content_text);
        followButton = (TextView) findViewById(R.id.follow_text);
        likeTextView = (TextView) findViewById(R.id.like_count_text_view);
        commentTextView = (TextView) findViewById(R.id.comment_text_view);
        momentMediaGroup = (MomentMediaPagerGroup) findViewById(R.id.moment_image_group);
        extraImageView = (ImageView) findViewById(R.id.extra_image);

        // The model, not the view, is passed on, so the listener knows which post and author were
        // tapped.
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFollowClickListener != null) {
                    mOnFollowClickListener.onClick(feedsModel);
                }
            }
        });
        avatarImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.launch(getContext(), feedsModel.uid);
            }
        });
        extraImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedsModel != null) {
                    // Authors are compared by uid with the logged-in uid: the viewer's own post
                    // gets the delete dialog, anyone else's post gets the report dialog, both
                    // keyed by the post tid.
                    if (feedsModel.uid != UserManager.getInstance().getLoginUid()) {
                        SafeUtil.showReportFeedsDialog(getContext(), feedsModel.tid);
                    } else {
                        ManagerUtil.showDeleteFeedsDialog(getContext(), feedsModel.tid, null);

                    }

                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so a card taken off screen stops receiving
        // events; the edit-mode check keeps the layout preview away from the bus.
        if (!isInEditMode()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Uses the same check as attach, so each register is paired with exactly one unregister.
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A null argument is ignored and the card keeps showing its previous model.
     */
    public void setData(FeedsModel feedsModel) {
        if (feedsModel != null) {
            this.feedsModel = feedsModel;
            render();
        }
    }

    private void render() {
        if (feedsModel != null) {
            contentTextView.setText(feedsModel.text);
            int likeDrawable;
            if (feedsModel.liked) {
                likeDrawable = R.drawable.icon_feeds_like_red;
            } else {
                likeDrawable = R.drawable.icon_feeds_like_gray;
            }
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, 0, 0, 0);

            // Stays 0 when the model has no user info, which selects the follow style below.
            int friendshipType = 0;
            if (feedsModel.userInfoModel != null) {
                ImageLoadManager.getInstance().loadImage(avatarImageView,
                        ImageUtil.getImageUrl(feedsModel.userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head, 10),
                        R.drawable.default_avatar, R.drawable.default_avatar);
                nameTextView.setText(feedsModel.userInfoModel.userName);
                descTextView.setText(feedsModel.userInfoModel.desc);
                friendshipType = feedsModel.userInfoModel.relation;
            }

            // The button uses INVISIBLE rather than GONE on the viewer's own posts, so it keeps
            // its space in the header.
            if (feedsModel.uid == UserManager.getInstance().getLoginUid()) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // Relation values 0 and 2 get the outlined red button with no icon, and any other
            // value gets the solid red button with a check icon. Every branch sets text, color,
            // background and icon, so a reused card carries nothing over from its previous model.
            if (friendshipType == 0 || friendshipType == 2) {
                followButton.setText("+ 关注");
                followButton.setTextColor(getResources().getColor(R.color.tomato));
                followButton.setBackgroundResource(R.drawable.red_border_btn_bg);
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                followButton.setText("已关注");
                followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
                followButton.setTextColor(getResources().getColor(R.color.white));
                followButton.setBackgroundResource(R.drawable.red_solid_btn_bg);
            }

            // Counts go through String.valueOf because setText with an int would be read as a
            // string resource id.
            likeTextView.setText(String.valueOf(feedsModel.likeCount));
            commentTextView.setText(String.valueOf(feedsModel.commentCount));

            // 设置图片信息
            if (feedsModel.imageList == null || (feedsModel.imageList.size() == 0 && (feedsModel.videoBean == null || TextUtils.isEmpty(feedsModel.videoBean.videoUrl)))) {
                // Reached when the list is null, or when it is empty and there is no video URL; an
                // empty list with a video URL still takes the else branch.
                momentMediaGroup.setVisibility(GONE);
            } else {
                momentMediaGroup.setVisibility(VISIBLE);
                momentMediaGroup.setImageList(feedsModel.imageList);
                momentMediaGroup.setVideoUrl(feedsModel.videoBean);
            }
        }
    }

    /**
     * Runs on the main thread because render touches views. Matching is by author uid. The
     * author's user info is written onto the current model in place, and that is the same object
     * the caller passed to setData, so a list holding it sees the new info too. Only when the post
     * tid also matches is the whole model replaced by the event's object, which brings in its
     * counts, like state and media.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsUpdateEvent feedsUpdateEvent) {
        if (feedsModel != null && feedsUpdateEvent.feedsModel.uid == feedsModel.uid) {
            feedsModel.userInfoModel = feedsUpdateEvent.feedsModel.userInfoModel;
            if (feedsModel.tid == feedsUpdateEvent.feedsModel.tid) {
                feedsModel = feedsUpdateEvent.feedsModel;
            }
            render();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding of follow taps.
     */
    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        mOnFollowClickListener = onFollowClickListener;
    }

    /**
     * Callback for follow taps, given the model of the card that was tapped.
     */
    public interface OnFollowClickListener {
        void onClick(FeedsModel feedsModel);
    }
}
