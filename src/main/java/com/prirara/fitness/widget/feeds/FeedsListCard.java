/*
 * A list-item card that renders one FeedsModel: text, like state and count, a comment snapshot,
 * publish time, location or user description, avatar, role badge and media. Each constructor
 * inflates the layout into the card, binds the views, then wires the clicks: the avatar opens a
 * user or club page by role, the card opens the detail screen, and the extra icon offers report or
 * delete depending on who posted. setData stores the model, which each click handler and the event
 * handler read. While attached, the card listens on the default EventBus and re-renders when an
 * update arrives for the same post.
 */
package com.prirara.fitness.widget.feeds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.feeds.FeedsUtil;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.ManagerUtil;
import com.prirara.fitness.util.SafeUtil;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.moment.MomentMediaPagerGroup;
import com.prirara.lib.imageviewer.ImageLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedsListCard extends LinearLayout {
	@Bind(R.id.content_text_view)
	TextView contentTextView;
	@Bind(R.id.user_desc_text)
	TextView descTextView;
	@Bind(R.id.avatar_image)
	RoundImageView avatarImageView;
	@Bind(R.id.extra_image)
	ImageView extraImageView;
	@Bind(R.id.user_name_text)
	TextView nameTextView;
	@Bind(R.id.time_text)
	TextView timeTextView;
	@Bind(R.id.like_image_view)
	ImageView likeImageView;
	@Bind(R.id.like_count_text_view)
	TextView likeCountTextView;
	@Bind(R.id.v_user_icon)
	TextView vipTextView;
	@Bind(R.id.show_all_comment_btn)
	TextView showAllCommentBtn;
	@Bind(R.id.moment_image_group)
	MomentMediaPagerGroup momentMediaGroup;
	@Bind(R.id.snapshot_comment_layout)
	FeedsSnapshotCommentLayout snapshotCommentLayout;
	@Bind(R.id.divider)
	View divider;
	/**
	 * Last model passed to setData; null before that or after setData(null), and then the click
	 * handlers and update events do nothing.
	 */
	private FeedsModel feedsModel;

	public FeedsListCard(Context context) {
		super(context);
		init();
	}

	public FeedsListCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedsListCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// With attachToRoot true, the layout becomes a child of this card and the card itself is
		// returned, so binding searches the card's own tree.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_feeds_list_item, this, true);
		// Must run before the listeners below are attached, since the view fields are null until
		// bound.
		ButterKnife.bind(this, contentView);
		avatarImageView.setOnClickListener(onAvatarClickListener);
		setOnClickListener(onCardClickListener);
		// own feeds can be deleted, others' feeds can be reported
		extraImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (feedsModel != null) {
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
		// isInEditMode is true in the layout editor preview, where the bus is not used; tying
		// register and unregister to attach and detach keeps a detached card from receiving
		// events.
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
	 * A null model only clears the media group; the other views keep whatever the previous model
	 * put in them.
	 */
	public void setData(FeedsModel feedsModel) {
		this.feedsModel = feedsModel;
		if (feedsModel != null) {
			if (TextUtils.isEmpty(feedsModel.text)) {
				contentTextView.setVisibility(GONE);
			} else {
				contentTextView.setVisibility(VISIBLE);
				contentTextView.setText(feedsModel.text);
			}

			// A count of zero or less hides the text; a positive count is shown as formatted by
			// FeedsUtil.
			if (feedsModel.likeCount > 0) {
				likeCountTextView.setVisibility(VISIBLE);
				likeCountTextView.setText(FeedsUtil.getLikeCountDescription(feedsModel.likeCount));
			} else {
				likeCountTextView.setVisibility(GONE);
			}

			// The liked flag picks red or gray for both the large like icon and the small drawable
			// left of the count text.
			if (feedsModel.liked) {
				likeImageView.setImageResource(R.drawable.icon_like_big_red);
				likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feeds_like_red, 0, 0, 0);
			} else {
				likeImageView.setImageResource(R.drawable.icon_like_big_gray);
				likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feeds_like_gray, 0, 0, 0);
			}

			// The divider hides only when there are no likes and no comments; for example, 2 likes
			// and 0 comments keep it visible.
			if (feedsModel.likeCount + feedsModel.commentCount == 0) {
				divider.setVisibility(GONE);
			} else {
				divider.setVisibility(VISIBLE);
			}
			if (feedsModel.commentModels == null || feedsModel.commentModels.size() == 0) {
				snapshotCommentLayout.setVisibility(GONE);
			} else {
				snapshotCommentLayout.setVisibility(VISIBLE);
			}
			// More than three comments shows a button with the full count in its label, for
			// example 5 gives a label containing 5; three or fewer fit in the snapshot's three
			// rows, so it hides.
			if (feedsModel.commentCount > 3) {
				showAllCommentBtn.setVisibility(VISIBLE);
				showAllCommentBtn.setText("查看全部" + String.valueOf(feedsModel.commentCount) + "条评论");
			} else {
				showAllCommentBtn.setVisibility(GONE);
			}
			timeTextView.setText(TimeUtil.formatDateByGap(feedsModel.publishTimeStamp));
			String location = feedsModel.address;

			// A non-empty address takes precedence on the description line with a location icon;
			// otherwise the icon is cleared and the user's description is used below, so the same
			// emptiness check is repeated there.
			if (!TextUtils.isEmpty(location)) {
				descTextView.setText(location);
				descTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
			} else {
				descTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			if (feedsModel.userInfoModel != null) {
				nameTextView.setText(feedsModel.userInfoModel.userName);
				if (TextUtils.isEmpty(location)) {
					descTextView.setText(feedsModel.userInfoModel.desc);
				}
			} else {
				// Without user info, the name and, when there is no address, the description are
				// set to empty so text from an earlier model does not remain.
				nameTextView.setText("");
				if (TextUtils.isEmpty(location)) {
					descTextView.setText("");
				}
			}
			// The avatar URL comes from headUrl, or an empty string without user info, through
			// ImageUtil with the head bucket; default_avatar is passed for both drawable
			// arguments.
			ImageLoadManager.getInstance().loadImage(avatarImageView,
					ImageUtil.getImageUrl(feedsModel.userInfoModel != null ? feedsModel.userInfoModel.headUrl : "", ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar,
					R.drawable.default_avatar);


			// The badge shows only when role is above 1: role 3 shows it, role 0 hides it.
			vipTextView.setVisibility(feedsModel.userInfoModel != null && feedsModel.userInfoModel.role > 1 ? VISIBLE : GONE);

			// The list is passed even when null or empty; the snapshot layout then hides all of
			// its rows.
			snapshotCommentLayout.setData(feedsModel.commentModels);
			momentMediaGroup.setImageList(feedsModel.imageList);
			momentMediaGroup.setVideoUrl(feedsModel.videoBean);
			
		} else {
			momentMediaGroup.setImageList(null);
			momentMediaGroup.setVideoUrl(null);
		}
	}

	/**
	 * Roles other than 0 and 3 do nothing on click; for role 3 the user info's uid is passed on as
	 * the club id.
	 */
	private OnClickListener onAvatarClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (feedsModel != null && feedsModel.userInfoModel != null) {
				// role 0 is a user, role 3 is a club
				if (feedsModel.userInfoModel.role == 0) {
					long uid = feedsModel.userInfoModel.uid;
					UserDetailActivity.launch(getContext(), uid);
				} else if (feedsModel.userInfoModel.role == 3) {
					long cid = feedsModel.userInfoModel.uid;
					ClubActivity.launch(getContext(), cid);
				}
			}
		}
	};

	/**
	 * Opens the detail screen for the current model's tid; ignored while no model is set.
	 */
	private OnClickListener onCardClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (feedsModel != null) {
				FeedsDetailActivity.launch(getContext(), feedsModel.tid);
			}
		}
	};

	/**
	 * MAIN thread mode makes setData touch the views on the main thread. Only an event whose tid
	 * matches the current model is applied, and it replaces the model, so later clicks use the
	 * updated data.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFeedsUpdate(FeedsUpdateEvent event) {
		if (feedsModel == null) {
			return;
		}
		if (event.feedsModel.tid == feedsModel.tid) {
			setData(event.feedsModel);
		}
	}
}
