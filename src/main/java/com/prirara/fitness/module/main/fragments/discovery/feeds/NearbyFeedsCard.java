/*
 * A list-row view that shows one nearby feed post: the author's avatar and name, an address or bio
 * line, the text, media, like and comment counts, the distance and a follow toggle. Every
 * constructor calls init, which inflates the layout and wires the click handlers once. setData
 * stores a FeedsModel and render copies it into the child views. The click handlers read whatever
 * model is bound at click time. The card listens on the default EventBus only while attached to a
 * window. A follow or unfollow result is posted as UserRelationChangeEvent, which this card and
 * any other attached card for the same uid receive to update and redraw.
 */
package com.prirara.fitness.module.main.fragments.discovery.feeds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.friend.UnFollowResponseInfo;
import com.prirara.fitness.util.ManagerUtil;
import com.prirara.fitness.util.SafeUtil;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.moment.MomentMediaPagerGroup;
import com.prirara.lib.imageviewer.ImageLoadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyFeedsCard extends LinearLayout {
    private RoundImageView avatarImageView;
    private TextView nameTextView;
    private TextView descTextView;
    private TextView distanceTextView;

    private TextView contentTextView;

    private TextView likeTextView;
    private TextView commentTextView;

    private MomentMediaPagerGroup momentMediaGroup;
    public TextView followButton;

    /**
     * The currently bound feed. It stays null until setData, and every click handler and event
     * handler checks it for null before use.
     */
    private FeedsModel feedsModel;
    private ImageView extraImageView;

    public NearbyFeedsCard(Context context) {
        super(context);

        init();
    }

    public NearbyFeedsCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public NearbyFeedsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // isInEditMode skips EventBus in the layout editor preview. Registering here and
        // unregistering on detach means only cards on screen react to feed and relation events.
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
     * Inflates the layout with this view as its parent, then looks up the children and sets the
     * listeners. Every constructor runs this, so cards created in code and from XML behave the
     * same.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_nearby_feeds_card, this);

        avatarImageView = (RoundImageView) findViewById(R.id.avatar_image);
        nameTextView = (TextView) findViewById(R.id.user_name_text);
        descTextView = (TextView) findViewById(R.id.user_desc_text);

        contentTextView = (TextView) findViewById(R.id.content_text);
        distanceTextView = (TextView) findViewById(R.id.distance_text);

        likeTextView = (TextView) findViewById(R.id.like_count_text_view);
        commentTextView = (TextView) findViewById(R.id.comment_text_view);

        momentMediaGroup = (MomentMediaPagerGroup) findViewById(R.id.moment_image_group);

        extraImageView = (ImageView) findViewById(R.id.extra_image);

        followButton = (TextView) findViewById(R.id.follow_text);
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (feedsModel != null && feedsModel.userInfoModel != null) {
                    // The model and uid are captured at click time because the card may be rebound
                    // to another feed before the network reply arrives. The reply then updates the
                    // feed that was clicked, not whichever one is bound at that moment.
                    final FeedsModel clickedFeeds = feedsModel;
                    final long uid = feedsModel.userInfoModel.uid;
                    final int relation = feedsModel.userInfoModel.relation;

                    // Relation 1 or 3 sends unFollow. Every other value sends follow.
                    if (relation == 1 || relation == 3) {
                        // 取消关注
                        FriendProtocol.unFollow(uid, new RequestListener<UnFollowResponseInfo>() {
                            @Override
                            public void onSuccess(UnFollowResponseInfo responseInfo) {
                                // 更新关注状态
                                clickedFeeds.userInfoModel.relation = responseInfo.getNewRelation();

                                // Saves the user record with the new relation through UserInfoDao,
                                // then broadcasts the change. Every attached card showing this
                                // uid, including this one, redraws through
                                // onEvent(UserRelationChangeEvent).
                                UserInfoDao userInfoDao = new UserInfoDao();
                                userInfoDao.insertOrUpdate(clickedFeeds.userInfoModel);

                                EventBus.getDefault().post(new UserRelationChangeEvent(uid, responseInfo.getNewRelation()));
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                Toast.makeText(getContext(), "取消关注失败：" + errorCode, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // 关注
                        FriendProtocol.follow(uid, new RequestListener<FollowResponseInfo>() {
                            @Override
                            public void onSuccess(FollowResponseInfo responseInfo) {
                                // 更新关注状态
                                clickedFeeds.userInfoModel.relation = responseInfo.getNewRelation();

                                UserInfoDao userInfoDao = new UserInfoDao();
                                userInfoDao.insertOrUpdate(clickedFeeds.userInfoModel);

                                EventBus.getDefault().post(new UserRelationChangeEvent(uid, responseInfo.getNewRelation()));
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                Toast.makeText(getContext(), "取消关注失败：" + errorCode, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                }
            }
        });

        extraImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedsModel != null) {
                    // On the viewer's own post (feed uid equal to the login uid) this opens the
                    // delete dialog; on anyone else's it opens the report dialog. Both dialogs are
                    // keyed by the feed's tid.
                    if (feedsModel.uid != UserManager.getInstance().getLoginUid()) {
                        // 别人
                        SafeUtil.showReportFeedsDialog(getContext(), feedsModel.tid);
                    } else {
                        // 自己
                        ManagerUtil.showDeleteFeedsDialog(getContext(), feedsModel.tid, null);
                    }
                }
            }
        });

        avatarImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedsModel != null && feedsModel.userInfoModel != null) {
                    // Role 0 opens the user page and role 3 the club page, both by uid. Any other
                    // role makes the avatar tap do nothing.
                    if (feedsModel.userInfoModel.role == 0) {
                        long uid = feedsModel.userInfoModel.uid;
                        UserDetailActivity.launch(getContext(), uid);
                    } else if (feedsModel.userInfoModel.role == 3) {
                        long uid = feedsModel.userInfoModel.uid;
                        ClubActivity.launch(getContext(), uid);
                    }
                }
            }
        });

        // A tap on the card body opens the feed detail by tid. Child views that have their own
        // listeners, such as the avatar, the extra image and the follow button, handle their own
        // taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedsModel != null) {
                    FeedsDetailActivity.launch(getContext(), feedsModel.tid);
                }
            }
        });
    }

    /**
     * Replaces the bound model and redraws at once. Passing null leaves the old contents on screen
     * because render does nothing for null, but later clicks and events then see no model.
     */
    public void setData(FeedsModel feedsModel) {
        this.feedsModel = feedsModel;

        render();
    }

    private void render() {
        if (feedsModel != null) {
            String address = feedsModel.address;
            // A non-empty address takes the description line and gets a location icon. Otherwise
            // the icon is cleared and the user block below fills the line with the user's desc, or
            // with an empty string when there is no user info. Example: address "" and desc
            // "runner" shows "runner" with no icon.
            if (!TextUtils.isEmpty(address)) {
                descTextView.setText(address);
                descTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
            } else {
                descTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Defaults to 0, so a feed without user info gets the unfollowed button style.
            int relation = 0;

            if (feedsModel.userInfoModel != null) {
                ImageLoadManager.getInstance().loadImage(
                        avatarImageView, ImageUtil.getImageUrl(feedsModel.userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                        R.drawable.default_avatar, R.drawable.default_avatar);
                nameTextView.setText(feedsModel.userInfoModel.userName);

                if (TextUtils.isEmpty(address)) {
                    descTextView.setText(feedsModel.userInfoModel.desc);
                }

                relation = feedsModel.userInfoModel.relation;
            } else {
                // Without user info the avatar loader is called with a null URL and the default
                // drawables, and the name is cleared. This stops a reused card from keeping the
                // previous author's name.
                ImageLoadManager.getInstance().loadImage(avatarImageView, null, R.drawable.default_avatar, R.drawable.default_avatar);
                nameTextView.setText("");
                if (TextUtils.isEmpty(address)) {
                    descTextView.setText("");
                }
            }

            contentTextView.setText(feedsModel.text);
            // Empty text sets GONE, which removes the text view from the layout rather than
            // leaving a blank gap.
            contentTextView.setVisibility(TextUtils.isEmpty(feedsModel.text) ? GONE
                    : VISIBLE);

            likeTextView.setText(String.valueOf(feedsModel.likeCount));
            commentTextView.setText(String.valueOf(feedsModel.commentCount));

            momentMediaGroup.setImageList(feedsModel.imageList);
            momentMediaGroup.setVideoUrl(feedsModel.videoBean);

            distanceTextView.setText(Math.ceil(feedsModel.distance) + "m");
            distanceTextView.setText(Utils.getDistanceGapDesc(feedsModel.distance));

            // INVISIBLE rather than GONE hides the follow button on the viewer's own posts while
            // keeping its space in the row.
            if (feedsModel.uid == UserManager.getInstance().getLoginUid()) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }

            // Relation 0 or 2 gets the outlined follow prompt with no icon. Relation 3 gets the
            // mutual label and every other value the followed label; both use a check icon, white
            // text and a solid background.
            if (relation == 0 || relation == 2) {
                // 未关注
                followButton.setText("+ 关注");
                followButton.setTextColor(getResources().getColor(R.color.tomato));
                followButton.setBackgroundResource(R.drawable.red_border_btn_bg);
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                if (relation == 3) {
                    followButton.setText("互相关注");
                } else {
                    followButton.setText("已关注");
                }
                followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_correct, 0, 0, 0);
                followButton.setTextColor(getResources().getColor(R.color.white));
                followButton.setBackgroundResource(R.drawable.red_solid_btn_bg);
            }
        }
    }

    /**
     * Swaps in the updated model when its tid matches this card's feed tid, then redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsUpdateEvent event) {
        if (feedsModel != null && event.feedsModel.tid == feedsModel.tid) {
            setData(event.feedsModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRelationChangeEvent event) {
        if (feedsModel != null && feedsModel.userInfoModel != null) {
            if (event.uid == feedsModel.userInfoModel.uid) {
                // Updates the bound model in place, so a later follow click reads the new
                // relation, then redraws the card. Events for other uids are ignored.
                feedsModel.userInfoModel.relation = event.newRelation;

                render();
            }
        }
    }
}
