/*
 * Shows one club article in a list as a card, with author header, activity or event block, like
 * and comment counts and snapshot comments. Construction inflates and binds the layout and
 * attaches three click listeners: avatar, whole card and extra image. setData stores the model and
 * renders it. While attached to a window, the card is registered on the default EventBus. Matching
 * feed, club and user-info events replace part of the stored model and render it again, so the
 * card follows changes made elsewhere without a new setData call.
 */
package com.prirara.fitness.widget.article;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.event.club.ClubUpdateEvent;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.core.event.userinfo.ClubUserInfoUpdateEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.club.ClubArticleDetailActivity;
import com.prirara.fitness.module.feeds.FeedsUtil;
import com.prirara.fitness.util.ManagerUtil;
import com.prirara.fitness.util.SafeUtil;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.feeds.FeedsSnapshotCommentLayout;
import com.prirara.fitness.widget.moment.MomentMediaPagerGroup;
import com.prirara.lib.imageviewer.ImageLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListCard extends LinearLayout {

    @Bind(R.id.avatar_image)
    RoundImageView avatarImageView;

    @Bind(R.id.user_name_text)
    TextView nameTextView;

    @Bind(R.id.user_desc_text)
    TextView descTextView;

    @Bind(R.id.time_text)
    TextView timeTextView;

    @Bind(R.id.moment_image_group)
    MomentMediaPagerGroup momentMediaGroup;

    @Bind(R.id.content_text_view)
    TextView contentTextView;

    @Bind(R.id.like_count_text_view)
    TextView likeCountTextView;

    @Bind(R.id.like_image_view)
    ImageView likeImageView;

    @Bind(R.id.comment_image_view)
    ImageView commentImageView;

    @Bind(R.id.show_all_comment_btn)
    TextView showAllCommentBtn;

    @Bind(R.id.snapshot_comment_layout)
    FeedsSnapshotCommentLayout snapshotCommentLayout;

    @Bind(R.id.v_user_icon)
    TextView vipTextView;

    @Bind(R.id.article_activity_container)
    ViewGroup articleActivityContainer;

    @Bind(R.id.activity_icon_image)
    ImageView activityIconImageView;

    @Bind(R.id.activity_title_text)
    TextView activityTitleTextView;

    @Bind(R.id.activity_content_text)
    TextView activityContentTextView;

    @Bind(R.id.divider)
    View divider;

    @Bind(R.id.extra_image)
    ImageView extraImageView;

    /**
     * Shared by render, the click listeners and the event handlers. Each of them does nothing
     * while it is null, so clicks and events before the first setData are ignored.
     */
    private ArticleModel articleModel;

    /**
     * A tap on the avatar opens the club screen for the article's club id.
     */
    private OnClickListener onAvatarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (articleModel != null) {
                ClubActivity.launch(getContext(), articleModel.clubId);
            }
        }
    };

    /**
     * A tap anywhere else on the card opens the article detail screen for the article's id.
     */
    private OnClickListener onCardClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (articleModel != null) {
                ClubArticleDetailActivity.launch(getContext(), articleModel.id);
            }
        }
    };

    public ArticleListCard(Context context) {
        super(context);
        init();
    }

    public ArticleListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this card itself, so the layout's views become
        // direct children and binding searches the whole card.
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_club_article_list_item, this, true);
        ButterKnife.bind(this, contentView);

        avatarImageView.setOnClickListener(onAvatarClickListener);

        setOnClickListener(onCardClickListener);

        // The extra image offers a report dialog for another user's feed and a delete dialog for
        // the logged-in user's own feed. It does nothing if the article has no feed.
        extraImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleModel != null && articleModel.feedsModel != null) {
                    if (articleModel.feedsModel.uid != UserManager.getInstance().getLoginUid()) {
                        SafeUtil.showReportFeedsDialog(getContext(), articleModel.feedsModel.tid);
                    } else {
                        ManagerUtil.showDeleteFeedsDialog(getContext(), articleModel.feedsModel.tid, null);
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipping registration in edit mode keeps layout previews from touching the EventBus.
        // Unregistering below mirrors the same check, so the register and unregister calls stay
        // paired.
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

    public void setData(ArticleModel articleModel) {
        this.articleModel = articleModel;
        render();
    }

    /**
     * Each call overwrites most views from the current model, so it can be called again after an
     * event changes one part of the model. With a null model nothing changes.
     */
    private void render() {
        if (articleModel != null) {

            // The sum stays 0 when there is no feed, which hides the divider below.
            int likeAndCommentCount = 0;
            if (articleModel.feedsModel != null) {

                likeAndCommentCount = articleModel.feedsModel.likeCount + articleModel.feedsModel.commentCount;

                contentTextView.setText(articleModel.summary);

                // A like count of 0 hides the count text entirely rather than showing "0".
                if (articleModel.feedsModel.likeCount > 0) {
                    likeCountTextView.setVisibility(View.VISIBLE);
                    likeCountTextView.setText(FeedsUtil.getLikeCountDescription(articleModel.feedsModel.likeCount));
                } else {
                    likeCountTextView.setVisibility(View.GONE);
                }

                if (articleModel.feedsModel.liked) {
                    likeImageView.setImageResource(R.drawable.icon_like_big_red);
                    likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feeds_like_red, 0, 0, 0);
                } else {
                    likeImageView.setImageResource(R.drawable.icon_like_big_gray);
                    likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feeds_like_gray, 0, 0, 0);
                }

                // The show-all button appears only above three comments. Five comments gives
                // "查看全部5条评论".
                if (articleModel.feedsModel.commentCount > 3) {
                    showAllCommentBtn.setVisibility(View.VISIBLE);
                    showAllCommentBtn.setText("查看全部" + String.valueOf(articleModel.feedsModel.commentCount) + "条评论");
                } else {
                    showAllCommentBtn.setVisibility(View.GONE);
                }

                timeTextView.setText(TimeUtil.formatDateByGap(articleModel.feedsModel.publishTimeStamp));

                // A non-empty address takes the description line with a location icon. The user's
                // own description is used only when the address is empty.
                String locationText = articleModel.feedsModel.address;
                if (!TextUtils.isEmpty(locationText)) {
                    descTextView.setText(locationText);
                    descTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
                } else {
                    descTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                // The badge shows only when user info exists and its role is above 1. Role 2 shows
                // it, role 1 hides it.
                vipTextView.setVisibility(articleModel.feedsModel.userInfoModel != null
                        && articleModel.feedsModel.userInfoModel.role > 1 ? VISIBLE : GONE);

                snapshotCommentLayout.setData(articleModel.feedsModel.commentModels);

                if (articleModel.feedsModel.userInfoModel != null) {

                    nameTextView.setText(articleModel.feedsModel.userInfoModel.userName);

                    if (TextUtils.isEmpty(locationText)) {
                        descTextView.setText(articleModel.feedsModel.userInfoModel.desc);
                    }

                    ImageLoadManager.getInstance()
                            .loadImage(avatarImageView,
                                    ImageUtil.getImageUrl(articleModel.feedsModel.userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                                    R.drawable.transparent, R.drawable.default_avatar);
                }
            }

            // A feed with 3 likes and 0 comments gives a sum of 3, so the divider shows.
            if (likeAndCommentCount == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // The snapshot layout hides when the feed is absent or its comment list is null or
            // empty, even though setData above received the same list.
            if (articleModel.feedsModel == null ||
                    articleModel.feedsModel.commentModels == null
                    || articleModel.feedsModel.commentModels.isEmpty()) {

                snapshotCommentLayout.setVisibility(View.GONE);
            } else {
                snapshotCommentLayout.setVisibility(View.VISIBLE);
            }

            // Both branches hide the media group and show the activity container with the
            // thumbnail and title. Type 0 fills the content line with the summary. Any other type
            // fills it with a date range and an address.
            if (articleModel.articleType == 0) {
                momentMediaGroup.setVisibility(View.GONE);
                articleActivityContainer.setVisibility(View.VISIBLE);

                ImageLoadManager.getInstance()
                        .loadImage(activityIconImageView, articleModel.thumbUrl, R.drawable.default_avatar, R.drawable.default_avatar);
                activityTitleTextView.setText(articleModel.title);
                activityContentTextView.setText(articleModel.summary);

            } else {
                momentMediaGroup.setVisibility(View.GONE);
                articleActivityContainer.setVisibility(View.VISIBLE);

                activityTitleTextView.setText(articleModel.title);

                ImageLoadManager.getInstance()
                        .loadImage(activityIconImageView, articleModel.thumbUrl, R.drawable.default_avatar, R.drawable.default_avatar);

                // Both dates use the yyyy/MM/dd pattern joined by a dash, and the address goes on
                // a second line after a newline.
                String contentText = "时间："
                        + TimeUtil.formatDate(articleModel.activityStartTime, "yyyy/MM/dd") + "-"
                        + TimeUtil.formatDate(articleModel.activityEndTime, "yyyy/MM/dd");
                contentText += ("\n地点：" + articleModel.activityAddress);
                activityContentTextView.setText(contentText);
            }
        }
    }

    /**
     * Only events whose feed tid equals the article's tid are taken. The new feed model replaces
     * the old one before rendering. ThreadMode.MAIN delivers the event on the main thread, which
     * the view updates require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedsUpdate(FeedsUpdateEvent event) {
        if (articleModel != null && event.feedsModel.tid == articleModel.tid) {
            articleModel.feedsModel = event.feedsModel;
            render();
        }
    }

    /**
     * Matching is by club id. The stored club detail is replaced and the card rendered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClubUpdate(ClubUpdateEvent event) {
        if (articleModel != null && event.clubDetailModel.clubId == articleModel.clubId) {
            articleModel.clubDetailModel = event.clubDetailModel;
            render();
        }
    }

    /**
     * The event's user id is compared with the article's club id. When they match, the feed's user
     * info is replaced, which updates the name, description and avatar on the next render.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClubUserInfoUpdateEvent event) {
        if (articleModel != null
                && articleModel.feedsModel != null
                && event.userInfoModel.uid == articleModel.clubId) {
            articleModel.feedsModel.userInfoModel = event.userInfoModel;
            render();
        }
    }
}
