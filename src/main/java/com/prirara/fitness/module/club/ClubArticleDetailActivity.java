/*
 * Shows one club article with its like state and comment thread, and lets the user like it,
 * comment on it, reply, delete their own comments, share it, report it or delete it. onCreate
 * reads the article id from the intent and loads the cached ArticleModel from ArticleDao,
 * finishing at once if none is stored. It then wires listeners, renders the cached copy, and
 * requests a fresh copy from the server. render fills the list header and reloads the comments
 * from CommentDao. Each like, comment or delete goes out through NetRequester or
 * FeedsProtocolUtil, and only its success callback changes the local model, the adapter or the
 * database.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.prirara.fitness.core.database.access.ArticleDao;
import com.prirara.fitness.core.database.access.CommentDao;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.database.model.CommentModel;
import com.prirara.fitness.core.event.feeds.FeedsUpdateEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.feeds.CommentAdapter;
import com.prirara.fitness.module.feeds.FeedsProtocolUtil;
import com.prirara.fitness.module.feeds.FeedsUtil;
import com.prirara.fitness.module.input.CommonInputBox;
import com.prirara.fitness.protocol.club.GetArticleRequestInfo;
import com.prirara.fitness.protocol.club.GetArticleResponseInfo;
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

/**
 * 文章动态详情界面
 */
public class ClubArticleDetailActivity extends TitleBarActivity {
    /**
     * Intent extra key that launch writes and onCreate reads; a missing extra reads back as 0.
     */
    public static final String KEY_ARTICLE_ID = "article_id";
    @Bind(R.id.comment_list)
    PullToRefreshListView commentListView;
    @Bind(R.id.common_input_box)
    CommonInputBox commonInputBox;
    /**
     * Backs the rows below the header: render replaces its data from the database, publishComment
     * appends to it, and deleteComment removes from it.
     */
    private CommentAdapter commentAdapter;

    /**
     * These header views are looked up by hand in initView because they live in the inflated list
     * header, not in the activity layout that ButterKnife binds.
     */
    View userInfoArea;
    ImageView extraImageView;
    RoundImageView avatarImageView;
    ImageView likeImageView;
    ImageView commentImageView;
    TextView userNameTextView;
    TextView timeTextView;
    TextView likeCountTextView;
    TextView contentTextView;
    TextView descTextView;

    MomentMediaPagerGroup momentMediaGroup;
    ViewGroup articleActivityContainer;
    ImageView activityIconImageView;
    TextView activityTitleTextView;
    TextView activityContentTextView;

    /**
     * Created in onCreate after initView; render and the callbacks use them, so they must exist
     * before bindEvent and render run.
     */
    private ArticleDao articleDao;
    private FeedsDao feedsDao;
    private CommentDao commentDao;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Used both for the initial database lookup and for every GetArticleRequestInfo sent by
     * refreshArticle.
     */
    private long articleId;
    /**
     * Starts as the cached copy and is replaced wholesale by each successful refresh; every click
     * handler null-checks it before use.
     */
    private ArticleModel articleModel;

    /**
     * Stops pull-to-refresh from sending a second request while the one started in onCreate, or an
     * earlier pull, is still pending; both request callbacks reset it.
     */
    private boolean isRefreshing = false;

    public static void launch(Context context, long articleId) {
        Intent intent = new Intent(context, ClubArticleDetailActivity.class);
        intent.putExtra(KEY_ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    /**
     * The header is inflated without a parent and added to the inner ListView, so it takes list
     * positions ahead of the comments; the item click handler subtracts the header count for this
     * reason.
     */
    private void initView() {
        View headerView = getLayoutInflater().inflate(R.layout.view_club_article_detail_header, null);

        avatarImageView = (RoundImageView) headerView.findViewById(R.id.avatar_image);
        userNameTextView = (TextView) headerView.findViewById(R.id.user_name_text);
        descTextView = (TextView) headerView.findViewById(R.id.user_desc_text);
        timeTextView = (TextView) headerView.findViewById(R.id.time_text);
        likeImageView = (ImageView) headerView.findViewById(R.id.like_image_view);
        commentImageView = (ImageView) headerView.findViewById(R.id.comment_image_view);
        extraImageView = (ImageView) headerView.findViewById(R.id.extra_image);
        timeTextView = (TextView) headerView.findViewById(R.id.time_text);
        contentTextView = (TextView) headerView.findViewById(R.id.content_text_view);
        momentMediaGroup = (MomentMediaPagerGroup) headerView.findViewById(R.id.moment_image_group);
        userInfoArea = headerView.findViewById(R.id.user_info_area);
        likeCountTextView = (TextView) headerView.findViewById(R.id.like_count_text_view);
        articleActivityContainer = (ViewGroup) headerView.findViewById(R.id.article_activity_container);
        activityIconImageView = (ImageView) headerView.findViewById(R.id.activity_icon_image);
        activityTitleTextView = (TextView) headerView.findViewById(R.id.activity_title_text);
        activityContentTextView = (TextView) headerView.findViewById(R.id.activity_content_text);

        // The header is added before setAdapter because older Android ListView versions reject
        // headers added after an adapter is set.
        commentListView.getRefreshableView().addHeaderView(headerView);
        commentAdapter = new CommentAdapter(this);
        commentListView.setAdapter(commentAdapter);
    }

    @Override
    protected void initTitleBar() {
        // The title reads "article details". The right button becomes a share button that only
        // acts once articleModel is present.
        titleBar.setTitle("文章详情");
        titleBar.getRightImgButton().setVisibility(View.VISIBLE);
        titleBar.getRightImgButton().setImageResource(R.drawable.icon_share_red);
        titleBar.getRightImgButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(articleModel != null) {
                    String cacheImageUrl = articleModel.thumbUrl;
                    // Finds the thumbnail already in the local image cache, using the file name
                    // Volley's DiskBasedCache derives from the URL, so sharing needs no download.
                    String imageThumbURL = ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY + "/" + DiskBasedCache.getFilenameForKey(cacheImageUrl);
                    Bitmap bitmap = ImageUtil.decodeByMaxSize(imageThumbURL, 100, 100);
                    // When the cached thumbnail cannot be decoded to a bitmap of at most 100 by
                    // 100, the small app icon is shared instead.
                    if(bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(BaseApp.getGlobalContext().getResources(), R.drawable.app_icon_small);
                    }
                    ShareDialog.Builder builder = new ShareDialog.Builder(ClubArticleDetailActivity.this);
                    // The shared link is the current web prefix plus the share page path with this
                    // article's id, and the article summary is the share description.
                    builder.setShareData(
                            "分享文章",
                            articleModel.summary,
                            NetworkUtil.getCurrentWebUrlPrefix() + "/share/article.html?article_id=" + articleModel.id,
                            bitmap,cacheImageUrl).create().show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setContentView and come before bindEvent and render, because both
        // of those use the header views it finds.
        setContentView(R.layout.activity_feeds_detail);

        initView();
        articleDao = new ArticleDao();
        feedsDao = new FeedsDao();
        commentDao = new CommentDao();
        // If the extra is missing the id is 0, and if no article is stored for that id, the
        // activity shows a data-error toast and finishes.
        articleId = getIntent().getLongExtra(KEY_ARTICLE_ID, 0);
        articleModel = articleDao.queryByArticleId(articleId);
        if(articleModel == null) {
            showToast("数据错误");
            finish();
            // Returning here skips bindEvent, render and the network refresh, so a finishing
            // activity sends no request.
            return;
        }

        bindEvent();
        // The cached article is drawn first so the screen is filled at once; refreshArticle then
        // overwrites it when the server answers.
        render();

        refreshArticle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the stored global-layout listener to KeyboardUtil for removal when the activity
        // goes away.
        KeyboardUtil.detachListener(this, onGlobalLayoutListener);
    }

    private void bindEvent() {
        userInfoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(articleModel != null) {
                    ClubActivity.launch(ClubArticleDetailActivity.this, articleModel.clubId);
                }
            }
        });
        // Only pulling down refreshes; pull-up is a deliberate no-op because comments are not
        // paged here.
        commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshArticle();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Both the media group's own click and its proxy click open the article's web page in
        // BrowserActivity.
        View.OnClickListener momentsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(articleModel != null) {
                    String url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html?article_id=" + articleModel.id;
                    BrowserActivity.launch(ClubArticleDetailActivity.this, url);

                }
            }
        };
        momentMediaGroup.setOnClickListener(momentsClickListener);
        momentMediaGroup.setProxyOnClickListener(momentsClickListener);

        commonInputBox.setOnSendButtonClickListener(new CommonInputBox.OnSendButtonClickListener() {
            @Override
            public void onClick(String text, long toUid) {
                // Null or empty text is ignored silently, while text of only spaces shows a toast.
                // For example, "  " is not empty but trims to "", so it is rejected. After a valid
                // send, the hint and target uid are reset to 0 so the next comment is not a reply.
                if (!TextUtils.isEmpty(text)) {
                    if (TextUtils.isEmpty(text.trim())) {
                        showToast("评论不能全是空格");
                    } else {
                        publishComment(text, toUid);
                        commonInputBox.setHint("");
                        commonInputBox.setToUid(0);
                    }
                }
            }
        });

        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleModel == null || articleModel.feedsModel == null) {
                    showToast("数据");
                } else {
                    // Disabled until a callback arrives so repeated taps cannot send overlapping
                    // like or unlike requests; each callback re-enables it.
                    likeImageView.setEnabled(false);
                    // The current liked flag decides whether this tap sends an unlike or a like.
                    if (articleModel.feedsModel.liked) {
                        FeedsProtocolUtil.unLikeFeeds(articleModel.feedsModel.tid, new RequestListener<UnLikeFeedsResponseInfo>() {
                            @Override
                            public void onSuccess(UnLikeFeedsResponseInfo response) {
                                // On success the local flag and count change, the header is
                                // redrawn, the article is saved, and a FeedsUpdateEvent lets other
                                // screens showing this feed update.
                                likeImageView.setEnabled(true);
                                articleModel.feedsModel.liked = false;
                                articleModel.feedsModel.likeCount--;
                                render();
                                articleDao.insertOrUpdate(articleModel);
                                EventBus.getDefault().post(new FeedsUpdateEvent(articleModel.feedsModel));
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                showToast("取消点赞失败:" + errorCode);
                                likeImageView.setEnabled(true);
                            }
                        });
                    } else {
                        FeedsProtocolUtil.likeFeeds(articleModel.feedsModel.tid, new RequestListener<LikeFeedsResponseInfo>() {
                            @Override
                            public void onSuccess(LikeFeedsResponseInfo response) {
                                likeImageView.setEnabled(true);
                                articleModel.feedsModel.liked = true;
                                articleModel.feedsModel.likeCount++;
                                render();
                                articleDao.insertOrUpdate(articleModel);
                                EventBus.getDefault().post(new FeedsUpdateEvent(articleModel.feedsModel));
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                // On failure nothing local changes; only a toast with the error
                                // code is shown.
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
                // Converts a list position to an adapter index. For example, with 2 header views,
                // position 2 gives offset 0, the first comment; a tap on a header gives a negative
                // offset and is ignored.
                int offset = position - commentListView.getRefreshableView().getHeaderViewsCount();
                if (offset >= 0 && commentAdapter.getCount() > offset) {
                    final CommentModel commentModel = commentAdapter.getItem(offset);
                    // A comment by someone else starts a reply to its author; the viewer's own
                    // comment opens an action sheet offering only deletion.
                    if (commentModel != null && commentModel.uid != UserManager.getInstance().getLoginUid()) {
                        // The reply hint shows the sender's user name, or the raw uid when no
                        // sender info is attached.
                        commonInputBox.setHint("回复 " + (commentModel.senderUserInfo != null ? commentModel.senderUserInfo.userName : commentModel.uid));
                        commonInputBox.setToUid(commentModel.uid);
                        commonInputBox.showKeyboard();
                    } else if (commentModel != null && commentModel.uid == UserManager.getInstance().getLoginUid()) {
                        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(ClubArticleDetailActivity.this);
                        ArrayList<ActionSheetDialog.ActionSheetItem> actionSheetItems = new ArrayList<>();
                        actionSheetItems.add(new ActionSheetDialog.ActionSheetItem("删除评论", 0));
                        builder.setNegativeText("取消").setActionSheetItems(actionSheetItems).setOnClickListener(new ActionSheetDialog.OnClickListener() {
                            @Override
                            public void onItemClick(int index, ActionSheetDialog.ActionSheetItem item) {
                                // The sheet has a single item, so any item click deletes this
                                // comment by its feed id and comment id.
                                deleteComment(commentModel.feedsId, commentModel.id);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        builder.create().show();
                    }
                }
            }
        });

        extraImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra button offers a report dialog for someone else's feed and a delete
                // dialog for the viewer's own feed.
                if(articleModel != null && articleModel.feedsModel != null) {
                    if(articleModel.feedsModel.uid != UserManager.getInstance().getLoginUid()) {
                        SafeUtil.showReportFeedsDialog(ClubArticleDetailActivity.this, articleModel.feedsModel.tid);
                    } else {
                        ManagerUtil.showDeleteFeedsDialog(ClubArticleDetailActivity.this, articleModel.feedsModel.tid, null);
                    }

                }
            }
        });


        // Opens the same article web page as a tap on the media group.
        articleActivityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleModel != null) {
                    String url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html?article_id=" + articleModel.id;
                    BrowserActivity.launch(ClubArticleDetailActivity.this, url);
                }
            }
        });

        commentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the keyboard; the reply target set by an earlier comment tap is left
                // as it is.
                commonInputBox.showKeyboard();
            }
        });
    }

    private void refreshArticle() {
        // Returns without sending anything while a refresh is already pending.
        if(!isRefreshing) {
            isRefreshing = true;
            GetArticleRequestInfo requestInfo = new GetArticleRequestInfo(articleId);
            RequestTask<GetArticleRequestInfo, GetArticleResponseInfo> requestTask = new RequestTask<>(requestInfo,
                    GetArticleResponseInfo.class.getName(), new RequestListener<GetArticleResponseInfo>() {
                @Override
                public void onSuccess(GetArticleResponseInfo response) {
                    // The response replaces the whole model and the screen is redrawn; this
                    // callback does not write the fresh copy to ArticleDao.
                    articleModel = ArticleModel.parseFrom(response.getArticle());
                    render();
                    commentListView.onRefreshComplete();
                    isRefreshing = false;
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On error the pull-to-refresh spinner is still stopped and the guard is
                    // cleared, so the user can pull again.
                    commentListView.onRefreshComplete();
                    isRefreshing = false;
                }
            });
            NetRequester.getInstance().send(requestTask);
        }
    }

    private void render() {
        // Does nothing until both the article and its feed are present, so every field read below
        // can assume a non-null feedsModel.
        if(articleModel != null && articleModel.feedsModel != null) {
            contentTextView.setText(articleModel.summary);
            momentMediaGroup.setImageList(articleModel.feedsModel.imageList);
            momentMediaGroup.setVideoUrl(articleModel.feedsModel.videoBean);
            timeTextView.setText(TimeUtil.formatDateByGap(articleModel.feedsModel.publishTimeStamp));
            // The like count label is hidden at zero and shown through FeedsUtil's description for
            // any positive count.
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

            // Type 0 shows the article title and summary in the activity container. Any other type
            // shows the title with a start-to-end date range, formatted yyyy/MM/dd, and the
            // address on a second line. Both branches hide the media group.
            if(articleModel.articleType == 0) {
                momentMediaGroup.setVisibility(View.GONE);
                articleActivityContainer.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadImage(activityIconImageView, articleModel.thumbUrl, R.drawable.default_avatar, R.drawable.default_avatar);
                activityTitleTextView.setText(articleModel.title);
                activityContentTextView.setText(articleModel.summary);
            } else {
                momentMediaGroup.setVisibility(View.GONE);
                articleActivityContainer.setVisibility(View.VISIBLE);
                activityTitleTextView.setText(articleModel.title);
                ImageLoadManager.getInstance().loadImage(activityIconImageView, articleModel.thumbUrl, R.drawable.default_avatar, R.drawable.default_avatar);
                String activityContent = "时间：" + TimeUtil.formatDate(articleModel.activityStartTime, "yyyy/MM/dd") + "-" + TimeUtil.formatDate(articleModel.activityEndTime, "yyyy/MM/dd");
                activityContent = activityContent + "\n地点：" + articleModel.activityAddress;
                activityContentTextView.setText(activityContent);

            }
            // A non-empty feed address fills the description line with a location icon; otherwise
            // the line falls back to the poster's own description with no icon.
            String location = articleModel.feedsModel.address;
            if (!TextUtils.isEmpty(location)) {
                descTextView.setText(location);
                descTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
            } else {
                descTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (articleModel.feedsModel.userInfoModel != null) {
                userNameTextView.setText(articleModel.feedsModel.userInfoModel.userName);
                if (TextUtils.isEmpty(location)) {
                    descTextView.setText(articleModel.feedsModel.userInfoModel.desc);
                }

                // The avatar URL is rewritten by ImageUtil for the head bucket before loading,
                // with the default avatar shown while loading and on failure.
                ImageLoadManager.getInstance().loadImage(avatarImageView,
                        ImageUtil.getImageUrl(articleModel.feedsModel.userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar, R.drawable.default_avatar);
            }
            // Comments are reloaded from the database by the article's tid on every render, so a
            // like or a refresh also rebuilds the comment list.
            commentAdapter.setData(commentDao.queryForFeedsId(articleModel.tid));
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void publishComment(String text, long toUid) {
        // A missing model or a tid of 0 means there is no feed to comment on, so no request is
        // sent.
        if (articleModel == null || articleModel.tid == 0) {
            showToast("文章动态数据错误");
        } else {
            final String msgText = text;
            PublishCommentRequestInfo requestInfo = new PublishCommentRequestInfo(articleModel.tid, text, toUid);
            RequestTask<PublishCommentRequestInfo, PublishCommentResponseInfo> requestTask = new RequestTask<>(requestInfo,
                    PublishCommentResponseInfo.class.getName(), new RequestListener<PublishCommentResponseInfo>() {
                @Override
                public void onSuccess(PublishCommentResponseInfo response) {
                    // Builds the new comment locally from the server-assigned comment id rather
                    // than fetching the thread again; the toUid is 0 for a plain comment and a
                    // user id for a reply.
                    final CommentModel commentModel = CommentModel.create(UserManager.getInstance().getLoginUid(), toUid, response.getCommentId(),
                            articleModel.tid, msgText);
                    commentAdapter.appendData(commentModel);
                    commentAdapter.notifyDataSetChanged();
                    // Scrolls to the newly appended comment. For example, 3 comments with 2
                    // headers select position 3 - 1 + 2 = 4.
                    commentListView.getRefreshableView().setSelection(commentAdapter.getCount() - 1 + commentListView.getRefreshableView().getHeaderViewsCount());

                    // The database writes and the comment count increment are handed to
                    // ThreadUtils.post. The event then carries the feed as reloaded from feedsDao,
                    // so listeners receive the stored copy.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            commentDao.insertOrUpdate(commentModel);
                            articleModel.feedsModel.commentCount++;
                            articleDao.insertOrUpdate(articleModel);
                            feedsDao.insertOrUpdate(articleModel.feedsModel);

                            EventBus.getDefault().post(new FeedsUpdateEvent(feedsDao.queryForTid(articleModel.tid)));
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On failure the typed comment is not added anywhere, and a toast shows the
                    // error code.
                    showToast("发布评论失败：" + errorCode);
                }
            });
            NetRequester.getInstance().send(requestTask);
        }
    }

    // A touch outside the expanded input box collapses the keyboard and consumes the event
    @Override
    protected boolean preHandleEvent(MotionEvent event) {
        boolean ret;
        if (event.getAction() == MotionEvent.ACTION_DOWN && commonInputBox.isExpanded() && !TouchViewUtil.isTouchInView(commonInputBox, event)) {
            commonInputBox.hideKeyboard();
            ret = true;
        } else {
            ret = super.preHandleEvent(event);
        }
        return ret;
    }

    /**
     * The comment is removed from the database and from the adapter only after the server
     * confirms; on failure only a toast with the error code appears.
     */
    private void deleteComment(long feedsId, final long commentId) {
        DeleteFeedsCommentRequestInfo requestInfo = new DeleteFeedsCommentRequestInfo(feedsId, commentId);
        RequestTask<DeleteFeedsCommentRequestInfo, DeleteFeedsCommentResponseInfo> requestTask = new RequestTask<>(requestInfo,
                DeleteFeedsCommentResponseInfo.class.getName(), new RequestListener<DeleteFeedsCommentResponseInfo>() {
            @Override
            public void onSuccess(DeleteFeedsCommentResponseInfo response) {
                showToast("删除成功");
                commentDao.deleteById(commentId);
                commentAdapter.removeData(commentId);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast("删除失败:" + errorCode);
            }
        });

        NetRequester.getInstance().send(requestTask);
    }
}
