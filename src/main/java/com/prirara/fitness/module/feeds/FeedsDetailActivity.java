/*
 * Shows one feed post above its comments and lets the user like, comment, reply, delete, share or
 * report. The post is drawn into a header view placed on top of a pull-to-refresh comment list,
 * and a shared input box sends comments. onCreate reads the feed id from the intent and loads the
 * cached FeedsModel from FeedsDao, closing if none exists. Otherwise it wires listeners, renders
 * the cached data, then fetches the author profile and a fresh post from the network. Each
 * successful action changes feedsModel, saves it and posts a FeedsUpdateEvent; render copies
 * feedsModel into the views.
 */
package com.prirara.fitness.module.feeds;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.toolbox.DiskBasedCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.CommentDao;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.model.CommentModel;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.input.CommonInputBox;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.feeds.DeleteFeedsCommentRequestInfo;
import com.prirara.fitness.protocol.feeds.DeleteFeedsCommentResponseInfo;
import com.prirara.fitness.protocol.feeds.LikeFeedsResponseInfo;
import com.prirara.fitness.protocol.feeds.PublishCommentRequestInfo;
import com.prirara.fitness.protocol.feeds.PublishCommentResponseInfo;
import com.prirara.fitness.protocol.feeds.UnLikeFeedsResponseInfo;
import com.prirara.fitness.util.ManagerUtil;
import com.prirara.fitness.util.SafeUtil;
import com.prirara.fitness.util.TimeUtil;
import com.prirara.fitness.util.TouchViewUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;
import com.prirara.fitness.widget.dialog.ShareDialog;
import com.prirara.fitness.widget.moment.MomentMediaPagerGroup;
import com.prirara.lib.imageviewer.ImageLoadManager;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;
import com.zalrator.keyboard.KeyboardUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情
 *
 */
public class FeedsDetailActivity extends TitleBarActivity {

    /**
     * The list's refreshable ListView carries the post header as a header view, so every list
     * position is offset by the header count.
     */
    @Bind(R.id.comment_list)
    com.handmark.pulltorefresh.library.PullToRefreshListView commentListView;

    /**
     * This and the other header fields below are looked up in initView from the inflated header
     * layout, not from the activity's content view.
     */
    RoundImageView avatarImageView;

    TextView vipTextView;

    TextView userNameTextView;

    TextView descTextView;

    TextView timeTextView;

    ImageView likeImageView;

    ImageView commentImageView;

    ImageView extraImageView;

    View userInfoArea;

    TextView contentTextView;

    MomentMediaPagerGroup momentMediaGroup;

    TextView likeCountTextView;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    @Bind(R.id.common_input_box)
    CommonInputBox commonInputBox;

    /**
     * Current post. It is non-null once onCreate gets past its check, because later assignments
     * only store non-null results. Like, comment and delete callbacks change it in place and then
     * save it.
     */
    private FeedsModel feedsModel;

    private FeedsDao feedsDao;

    private CommentDao commentDao;

    private CommentAdapter commentAdapter;

    /**
     * 动态ID
     */
    public final static String KEY_FEEDS_ID = "feeds_id";

    /**
     * Read once from the intent; it is 0 when the extra is missing, and the DAO lookup then
     * decides whether the screen stays open.
     */
    private long feedsId;

    /**
     * Dereferences commentListView, so it must run after view binding has filled that field;
     * onCreate calls it right after setContentView.
     */
    private void initView() {

        View headerView = getLayoutInflater().inflate(R.layout.view_feeds_detail_header, null);

        avatarImageView = (RoundImageView) headerView.findViewById(R.id.avatar_image);

        userNameTextView = (TextView) headerView.findViewById(R.id.user_name_text);

        descTextView = (TextView) headerView.findViewById(R.id.user_desc_text);

        timeTextView = (TextView) headerView.findViewById(R.id.time_text);

        likeImageView = (ImageView) headerView.findViewById(R.id.like_image_view);

        commentImageView = (ImageView) headerView.findViewById(R.id.comment_image_view);

        timeTextView = (TextView) headerView.findViewById(R.id.time_text);

        contentTextView = (TextView) headerView.findViewById(R.id.content_text_view);

        momentMediaGroup = (MomentMediaPagerGroup) headerView.findViewById(R.id.moment_image_group);

        userInfoArea = headerView.findViewById(R.id.user_info_area);

        likeCountTextView = (TextView) headerView.findViewById(R.id.like_count_text_view);

        extraImageView = (ImageView) headerView.findViewById(R.id.extra_image);

        vipTextView = (TextView) headerView.findViewById(R.id.v_user_icon);

        // The header is added before the adapter is set, since ListView on older Android releases
        // rejects headers added after setAdapter.
        commentListView.getRefreshableView().addHeaderView(headerView);

        commentAdapter = new CommentAdapter(this);

        commentListView.setAdapter(commentAdapter);

    }

    /**
     * Only the id travels in the intent. The screen reads the post from the local FeedsDao, so a
     * post not yet cached there gets an error toast and the screen closes.
     */
    public static void launch(Context context, long feedsId) {

        Intent intent = new Intent(context, FeedsDetailActivity.class);

        intent.putExtra(KEY_FEEDS_ID, feedsId);

        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {

        /*设置标题及其他属性*/
        titleBar.setTitle("动态详情");

        titleBar.getRightImgButton().setVisibility(View.VISIBLE);

        titleBar.getRightImgButton().setImageResource(R.drawable.icon_share_red);

        titleBar.getRightImgButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picks the thumbnail URL: the video thumbnail when a video exists, otherwise the
                // first image's URL, otherwise an empty string.
                if (feedsModel != null) {
                    String url = "";
                    if (feedsModel.videoBean != null) {
                        url = MomentMediaPagerGroup.getMomentsVideoThumbUrl(feedsModel.videoBean);
                    } else if (feedsModel.imageList != null && feedsModel.imageList.size() > 0) {
                        url = ImageUtil.getImageUrl(feedsModel.imageList.get(0).imageUrl,
                                ImageUtil.BUCKET_TYPE.article, 2);
                    }
                    // Looks for a file already downloaded by the image viewer, named the way
                    // Volley's DiskBasedCache names files for that URL. If decoding yields null,
                    // the small app icon is used instead.
                    String cacheFilePath = ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY + "/" +
                            DiskBasedCache.getFilenameForKey(url);
                    Bitmap thumbBitmap = ImageUtil.decodeByMaxSize(cacheFilePath, 100, 100);
                    if (thumbBitmap == null) {
                        thumbBitmap = BitmapFactory.decodeResource(BaseApp.getGlobalContext().getResources(), R.drawable.app_icon_small);
                    }
                    ShareDialog.Builder builder = new ShareDialog.Builder(FeedsDetailActivity.this);
                    // The share carries the post text, a web address built from the current web
                    // prefix and the post's tid, the thumbnail bitmap and the image URL.
                    builder.setShareData("分享文章", feedsModel.text,
                            NetworkUtil.getCurrentWebUrlPrefix() + "/share/trend.html?trend_id=" + feedsModel.tid,
                            thumbBitmap, url).create().show();
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feeds_detail);

        initView();

        feedsDao = new FeedsDao();
        commentDao = new CommentDao();

        feedsId = getIntent().getLongExtra(KEY_FEEDS_ID, 0);

        // Only the local database is consulted here; nothing has been fetched yet, so the post
        // must already be stored.
        feedsModel = feedsDao.queryForTid(feedsId);

        // Finishing here also skips bindEvent and both network loads, so no listener or request is
        // created for a missing post.
        if (feedsModel == null) {
            showToast("数据错误");
            finish();
        } else {
            // Listeners come first, so a refresh finishing early finds the pull listener in place.
            // render then shows cached data at once, and the two network calls redraw when they
            // answer.
            bindEvent();
            render();

            loadUserInfo();

            refreshFeedsDetail();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        KeyboardUtil.detachListener(this, onGlobalLayoutListener);

    }

    private void bindEvent() {


        userInfoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // feedsModel is non-null here because bindEvent only runs after the null check in
                // onCreate.
                UserDetailActivity.launch(FeedsDetailActivity.this, feedsModel.uid);

            }
        });


        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down re-fetches the post and its comments; refreshFeedsDetail ends the pull
                // indicator on both success and error.
                refreshFeedsDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        commonInputBox.setOnSendButtonClickListener(new CommonInputBox.OnSendButtonClickListener() {
            @Override
            public void onClick(String content, long toUid) {

                // An empty string is ignored without a message, and whitespace-only text gets a
                // toast. After a send, the hint is cleared and the reply target is reset to 0, so
                // the next comment is not addressed to the previous reply target.
                if (!TextUtils.isEmpty(content)) {
                    if (TextUtils.isEmpty(content.trim())) {
                        showToast("评论不能全是空格");
                    } else {
                        publishComment(content, toUid);
                        commonInputBox.setHint("");
                        commonInputBox.setToUid(0);
                    }
                }

            }
        });

        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (feedsModel != null) {
                    // Disabled until the request answers, so repeated taps cannot send a second
                    // like or unlike for the same state. Both success and error paths re-enable
                    // it.
                    likeImageView.setEnabled(false);
                    if (feedsModel.liked) {
                        FeedsProtocolUtil.unLikeFeeds(feedsId, new RequestListener<UnLikeFeedsResponseInfo>() {
                            @Override
                            public void onSuccess(UnLikeFeedsResponseInfo data) {
                                likeImageView.setEnabled(true);
                                feedsModel.liked = false;
                                // Flag and count change only after the server agrees. For example,
                                // liked true with likeCount 3 becomes false with 2; render
                                // redraws, the model is saved, and the event carries a copy
                                // re-read from the DAO.
                                feedsModel.likeCount--;
                                render();
                                feedsDao.insertOrUpdate(feedsModel);

                                EventBus.getDefault().post(new FeedsUpdateEvent(feedsDao.queryForTid(feedsId)));
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                showToast("取消点赞失败:" + errorCode);
                                likeImageView.setEnabled(true);
                            }
                        });
                    } else {
                        FeedsProtocolUtil.likeFeeds(feedsId, new RequestListener<LikeFeedsResponseInfo>() {
                            @Override
                            public void onSuccess(LikeFeedsResponseInfo data) {
                                likeImageView.setEnabled(true);
                                feedsModel.liked = true;
                                // Mirror of the unlike path: liked false with likeCount 3 becomes
                                // true with 4 before the redraw, save and event.
                                feedsModel.likeCount++;
                                render();
                                feedsDao.insertOrUpdate(feedsModel);

                                EventBus.getDefault().post(new FeedsUpdateEvent(feedsDao.queryForTid(feedsId)));
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                showToast("点赞失败:" + errorCode);
                                likeImageView.setEnabled(true);
                            }
                        });
                    }
                }

            }
        });

        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ListView positions include header views. With one header, position 1 maps to
                // comment 0, and a tap on the header gives -1 and is ignored.
                int realPosition = position - commentListView.getRefreshableView().getHeaderViewsCount();
                if (realPosition < 0 || commentAdapter.getCount() <= realPosition) {
                    return;
                }

                final CommentModel commentModel = commentAdapter.getItem(realPosition);

                // Another user's comment starts a reply: the hint shows the sender's name, or the
                // uid when no user info is attached, and that uid becomes the reply target.
                if (commentModel != null && commentModel.uid != UserManager.getInstance().getLoginUid()) {
                    commonInputBox.setHint("回复 " + (commentModel.senderUserInfo != null ?
                            commentModel.senderUserInfo.userName : commentModel.uid));
                    commonInputBox.setToUid(commentModel.uid);
                    commonInputBox.showKeyboard();
                } else if (commentModel != null && commentModel.uid == UserManager.getInstance().getLoginUid()) {
                    ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(FeedsDetailActivity.this);
                    ArrayList<ActionSheetDialog.ActionSheetItem> items = new ArrayList<>();
                    items.add(new ActionSheetDialog.ActionSheetItem("删除评论", 0));
                    builder.setNegativeText("取消").setActionSheetItems(items)
                            .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                                @Override
                                public void onItemClick(int position, ActionSheetDialog.ActionSheetItem item) {
                                    // Any item choice deletes, as the sheet holds just the delete
                                    // item.
                                    deleteComment(feedsId, commentModel.id);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                    builder.create().show();
                }
            }
        });

        extraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (feedsModel != null) {
                    // Other people's posts offer a report dialog; the viewer's own post offers a
                    // delete dialog.
                    if (feedsModel.uid != UserManager.getInstance().getLoginUid()) {
                        SafeUtil.showReportFeedsDialog(FeedsDetailActivity.this, feedsModel.tid);
                    } else {
                        ManagerUtil.showDeleteFeedsDialog(FeedsDetailActivity.this, feedsModel.tid, null);
                    }
                }

            }
        });

        commentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonInputBox.showKeyboard();
            }
        });

    }


    /**
     * Redraws every header view from feedsModel and can be called any number of times; each
     * network and action callback ends by calling it.
     */
    private void render() {

        if (feedsModel != null) {

            contentTextView.setText(feedsModel.text);

            momentMediaGroup.setImageList(feedsModel.imageList);
            momentMediaGroup.setVideoUrl(feedsModel.videoBean);

            // When an address exists, the description line shows it with a location icon.
            // Otherwise the icon is cleared, and once user info is present the user's desc fills
            // the line.
            String location = feedsModel.address;
            if (!TextUtils.isEmpty(location)) {
                descTextView.setText(location);
                descTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
            } else {
                descTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (feedsModel.userInfoModel != null) {
                userNameTextView.setText(feedsModel.userInfoModel.userName);
                if (TextUtils.isEmpty(location)) {
                    descTextView.setText(feedsModel.userInfoModel.desc);
                }
                timeTextView.setText(TimeUtil.formatDateByGap(feedsModel.publishTimeStamp));
                ImageLoadManager.getInstance().loadImage(avatarImageView, ImageUtil.getImageUrl(feedsModel.userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar, R.drawable.default_avatar);
                // A role above 0 shows the badge, and a post with no user info hides it.
                vipTextView.setVisibility(feedsModel.userInfoModel.role > 0 ? View.VISIBLE : View.GONE);
            } else {
                vipTextView.setVisibility(View.GONE);
            }

            /*点赞*/
            if (feedsModel.likeCount > 0) {

                likeCountTextView.setVisibility(View.VISIBLE);
                likeCountTextView.setText(FeedsUtil.getLikeCountDescription(feedsModel.likeCount));
            } else {
                likeCountTextView.setVisibility(View.GONE);
            }

            // The like icon and the counter's small icon switch together between red and gray with
            // the liked flag.
            if (feedsModel.liked) {
                likeImageView.setImageResource(R.drawable.icon_like_big_red);
                likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feeds_like_red, 0, 0, 0);
            } else {
                likeImageView.setImageResource(R.drawable.icon_like_big_gray);
                likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feeds_like_gray, 0, 0, 0);
            }
        }

        // Reloads comments stored locally for feedsId on every call, replacing whatever list the
        // adapter held at that moment.
        commentAdapter.setData(new CommentDao().queryForFeedsId(feedsId));
        commentAdapter.notifyDataSetChanged();

    }

    private void loadUserInfo() {

        // The author's profile comes from the network even when user info is cached. On success it
        // is attached to whichever feedsModel is current when the callback runs, saved, and drawn.
        UserManager.getInstance().getUserInfoByNet(feedsModel.uid, new IListener<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel userInfoModel) {

                feedsModel.userInfoModel = userInfoModel;
                new FeedsDao().insertOrUpdate(feedsModel);
                render();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("拉取失败，错误码" + errorCode);
            }
        });
    }

    /**
     * Used at start and on pull-down. Both the success and error paths call onRefreshComplete, so
     * the pull indicator always ends.
     */
    private void refreshFeedsDetail() {

        FeedsProtocolUtil.getFeeds(feedsId, new IListener<FeedsModel>() {
            @Override
            public void onSuccess(FeedsModel feedsModel) {

                // A null result keeps the old model but still finishes the refresh and redraws. A
                // non-null one puts its comments in the adapter and replaces the field; the
                // parameter shadows the field, hence the qualified name.
                if (feedsModel != null) {
                    commentAdapter.setData(feedsModel.commentModels);

                    FeedsDetailActivity.this.feedsModel = feedsModel;
                }

                commentAdapter.notifyDataSetChanged();

                commentListView.onRefreshComplete();

                render();

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("拉取失败，错误码:" + errorCode);
                commentListView.onRefreshComplete();
            }
        });

    }

    private void publishComment(final String comment, final long toUid) {

        // A toUid of 0 comes from the input box after a reset; any other value is the uid picked
        // by tapping a comment.
        PublishCommentRequestInfo requestInfo = new PublishCommentRequestInfo(feedsId, comment, toUid);
        RequestTask<PublishCommentRequestInfo, PublishCommentResponseInfo> task =
                new RequestTask<>(requestInfo, PublishCommentResponseInfo.class.getName(),
                        new RequestListener<PublishCommentResponseInfo>() {
                            @Override
                            public void onSuccess(PublishCommentResponseInfo response) {

                                // The new comment is built locally from the login uid, the reply
                                // target, the server-assigned id and the text, so the list grows
                                // without a re-fetch.
                                final CommentModel commentModel = CommentModel.create(UserManager.getInstance().getLoginUid(),
                                        toUid, response.getCommentId(), feedsId, comment);

                                commentAdapter.appendData(commentModel);

                                commentAdapter.notifyDataSetChanged();

                                ListView listView = commentListView.getRefreshableView();

                                // Scrolls to the new last row. For example, with 5 comments after
                                // the append and one header, position 4 plus 1 selects list row 5,
                                // the new comment.
                                int position = commentAdapter.getCount() - 1;

                                listView.setSelection(position + commentListView.getRefreshableView().getHeaderViewsCount());

                                // Saving the comment, raising commentCount, saving the post and
                                // posting the event are queued together in one Runnable, after the
                                // visible list has already changed.
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentDao.insertOrUpdate(commentModel);

                                        feedsModel.commentCount++;

                                        feedsDao.insertOrUpdate(feedsModel);

                                        EventBus.getDefault().post(new FeedsUpdateEvent(feedsDao.queryForTid(feedsId)));
                                    }
                                });


                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                showToast("发布评论失败：" + errorCode);
                            }
                        });
        NetRequester.getInstance().send(task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsDeleteEvent event) {
        if (feedsModel != null && feedsModel.tid == event.feedsTid) {
            finish();
        }
    }

    @Override
    protected boolean preHandleEvent(MotionEvent ev) {

        // A touch-down outside the expanded input box only hides the keyboard and returns true,
        // skipping the base handling; every other event goes to the base class.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (commonInputBox.isExpanded() && !TouchViewUtil.isTouchInView(commonInputBox, ev)) {
                commonInputBox.hideKeyboard();
                return true;
            }
        }
        return super.preHandleEvent(ev);
    }

    /**
     * The feedsId parameter shadows the field; the only caller passes the field's own value.
     */
    private void deleteComment(long feedsId, final long commentId) {

        DeleteFeedsCommentRequestInfo requestInfo = new DeleteFeedsCommentRequestInfo(feedsId, commentId);
        RequestTask<DeleteFeedsCommentRequestInfo, DeleteFeedsCommentResponseInfo> task =
                new RequestTask<>(requestInfo, DeleteFeedsCommentResponseInfo.class.getName(),
                        new RequestListener<DeleteFeedsCommentResponseInfo>() {
                            @Override
                            public void onSuccess(DeleteFeedsCommentResponseInfo response) {

                                // Local changes happen only after the server confirms. The comment
                                // leaves the database and the adapter by id, then, for example,
                                // commentCount 4 becomes 3.
                                showToast("删除成功");

                                commentDao.deleteById(commentId);
                                commentAdapter.removeData(commentId);
                                commentAdapter.notifyDataSetChanged();
                                // as after publishing one: the count and the other screens follow
                                feedsModel.commentCount--;
                                feedsDao.insertOrUpdate(feedsModel);
                                EventBus.getDefault().post(new FeedsUpdateEvent(feedsDao.queryForTid(feedsId)));
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                showToast("删除失败:" + errorCode);
                            }
                        });
        NetRequester.getInstance().send(task);
    }
}
