/*
 * Shows one user's profile header above a paged list of that user's feeds, and lets the viewer
 * follow, unfollow, greet or chat with them. onCreate reads the uid, draws any locally cached
 * profile, then fetches a fresh profile and the first feed page from the network. Each successful
 * profile load or relation change calls renderUserInfo again. Feed paging shares currentStartId,
 * hasMore, isRefreshing, isLoadingMore and refreshGeneration between pull-to-refresh and the
 * last-item-visible load-more, and the footer label is redrawn from those flags. Follow changes
 * are saved to the local user table, re-rendered and posted on EventBus.
 */
package com.prirara.fitness.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.MessageListModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.chat.MessageListUpdateEvent;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.chat.ChatConstants;
import com.prirara.fitness.module.chat.ChatDataBaseUtil;
import com.prirara.fitness.module.chat.ChatProtocolUtil;
import com.prirara.fitness.module.chat.singlechat.SingleChatActivity;
import com.prirara.fitness.module.fans.FansListActivity;
import com.prirara.fitness.module.feeds.FeedsUtil;
import com.prirara.fitness.module.follow.FollowListActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.setting.ModifyTextActivity;
import com.prirara.fitness.protocol.chat.SendSingleChatResponseInfo;
import com.prirara.fitness.protocol.feeds.GetUserFeedsListRequestInfo;
import com.prirara.fitness.protocol.feeds.GetUserFeedsListResponseInfo;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.friend.UnFollowResponseInfo;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.city.CityManager;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.SmallLikeSportsLinearLayout;
import com.prirara.fitness.widget.dialog.FitnessDialog;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户详情主页
 */
public class UserDetailActivity extends TitleBarActivity implements View.OnClickListener{

    /**
     * Intent extra key for the profile's uid. launch writes it and initData reads it.
     */
    public static final String KEY_UID = "chatGuid";
    /**
     * Page size sent with every feed request, for both refresh and load-more.
     */
    private static final int PAGE_COUNT = 10;
    /**
     * Holds the tid of the last feed currently listed and is sent as the start of the next page.
     * It is set back to 0 when a refresh returns no feeds.
     */
    private long currentStartId = 0;
    /**
     * Only a load-more that returns an empty page, or one ending in null, clears this. Each
     * refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * While true, a second pull-down is ignored and load-more is refused, so the first page cannot
     * race a later one.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Incremented by every refresh. Load-more callbacks compare it with the value captured when
     * they were sent and drop their result if a refresh has started since.
     */
    private int refreshGeneration = 0;
    private long uid;
    /**
     * Starts from the local cache and may be null until loadUserInfo succeeds. The button handlers
     * check it before acting.
     */
    private UserInfoModel userInfoModel;

    @Bind(R.id.user_detail_list)
    PullToRefreshListView userDetailListView;

    /**
     * These header views are looked up by hand in initUI because they live in the inflated list
     * header rather than the activity layout.
     */
    TextView userDescTextView;
    TextView userNameTextView;
    ImageView vipUserImageView;
    TextView userLocationTextView;
    TextView userCareerTextView;

    View followsCountArea;
    TextView followsCountTextView;

    TextView fansCountTextView;
    View fansCountArea;

    RoundImageView avatarImageView;

    UserDetailAdapter adapter;

    @Bind(R.id.user_detail_left_btn)
    View leftBtn;

    @Bind(R.id.user_detail_left_text)
    TextView leftTextView;

    @Bind(R.id.user_detail_right_btn)
    View rightBtn;

    @Bind(R.id.user_detail_right_text)
    TextView rightTextView;

    @Bind(R.id.user_detail_bottom_area)
    View bottomArea;

    /**
     * Footer label in the list. Only setLoadingMoreState changes its text.
     */
    private TextView loadingMoreText;

    SmallLikeSportsLinearLayout likeSportsLinearLayout;


    /**
     * Opens the profile screen for uid. The viewer's own uid is accepted as well, and isHost then
     * hides the bottom action area.
     */
    public static void launch(Context context,long uid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initData must run before initUI, whose renderUserInfo reads uid and
        // the cached model. initUI must run before bindEvent, which attaches listeners to the
        // header views that initUI creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        initData();
        initUI();
        bindEvent();
        loadUserInfo();
        refreshFeeds();
    }

    private void bindEvent() {
        userDetailListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down during an unfinished refresh is ignored. Otherwise it reloads both
                // the profile and the first feed page.
                if (!isRefreshing) {
                    loadUserInfo();
                    refreshFeeds();
                    isLoadingMore = false;
                    setLoadingMoreState();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        userDetailListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMoreFeeds();
            }
        });
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        followsCountArea.setOnClickListener(this);
        fansCountArea.setOnClickListener(this);
        avatarImageView.setOnClickListener(this);

        // A long press on the name copies the numeric uid to the clipboard and consumes the event.
        userNameTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.copyToClipBoard(String.valueOf(uid));
                showToast("账号已复制:"+uid);
                return true;
            }
        });
    }

    private void initData() {
        // If the extra is missing, uid is 0, and that value is then used for the cache lookup and
        // for every request.
        uid = getIntent().getLongExtra(KEY_UID, 0);
        // Lets the header be drawn before the network answers. The result is null when this user
        // is not cached.
        userInfoModel = new UserInfoDao().queryByUid(uid);
    }

    private void initUI() {
        // The header is inflated without a parent and then added to the ListView. The social data
        // area is inflated straight into the header's container.
        final ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.view_user_detail_header, null);
        ViewGroup containerView = (ViewGroup) headerView.findViewById(R.id.container);
        getLayoutInflater().inflate(R.layout.view_other_person_social_data_area,containerView);
        userNameTextView = (TextView) headerView.findViewById(R.id.user_name_text);
        userDescTextView = (TextView) headerView.findViewById(R.id.user_desc_text);
        vipUserImageView = (ImageView) headerView.findViewById(R.id.v_user_icon);
        userCareerTextView = (TextView) headerView.findViewById(R.id.user_career_text);
        userLocationTextView = (TextView) headerView.findViewById(R.id.user_location_text);

        followsCountArea = headerView.findViewById(R.id.follows_count_area);
        followsCountTextView = (TextView) headerView.findViewById(R.id.follows_count_text);
        fansCountArea = headerView.findViewById(R.id.fans_count_area);
        fansCountTextView = (TextView) headerView.findViewById(R.id.fans_count_text);
        avatarImageView = (RoundImageView) headerView.findViewById(R.id.avatar_image);

        likeSportsLinearLayout = (SmallLikeSportsLinearLayout) headerView.findViewById(R.id.sport_list);

        // The header is added before setAdapter and the footer after it.
        userDetailListView.getRefreshableView().addHeaderView(headerView);
        // The adapter starts with no data, and refreshFeeds fills it.
        adapter = new UserDetailAdapter(this,null);
        userDetailListView.setAdapter(adapter);

        View loadingMoreView = getLayoutInflater().inflate(R.layout.default_footer_layout,null);
        loadingMoreText = (TextView) loadingMoreView.findViewById(R.id.message);
        // At this point hasMore is true and isLoadingMore is false, so the footer starts as
        // "上拉加载更多".
        setLoadingMoreState();
        userDetailListView.getRefreshableView().addFooterView(loadingMoreView);
        // Draws the cached profile, if any, so the header isn't blank while loadUserInfo runs.
        renderUserInfo();
    }

    /**
     * Redraws every header field and both buttons from userInfoModel, so it can be called again
     * after any change. It is called from initUI, loadUserInfo, follow and unFollow.
     */
    private void renderUserInfo() {
        // On one's own profile the follow and greet buttons are hidden.
        if(isHost()) {
            bottomArea.setVisibility(View.GONE);
        }else{
            bottomArea.setVisibility(View.VISIBLE);
        }
        // With no model, only the bottom area's visibility is updated and the header keeps its
        // previous content.
        if(userInfoModel != null) {
            titleBar.setTitle(userInfoModel.userName);
            userDescTextView.setText(TextUtils.isEmpty(userInfoModel.desc)?"还未设置签名":userInfoModel.desc);
            userNameTextView.setText(userInfoModel.userName);
            fansCountTextView.setText(String.valueOf(userInfoModel.fansNum));
            followsCountTextView.setText(String.valueOf(userInfoModel.followNum));
            ImageLoadManager.getInstance().loadImage(avatarImageView, ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.default_avatar, R.drawable.default_avatar);

            int drawableId = 0;
            String rightBtnText = "";

            // Builds "province|city" and leaves out the city when its name equals the text built
            // so far. For example, province A with city B gives "A|B", and province A with city A
            // gives "A". With no province found but city B found, the result is "|B".
            String areaName = "";
            {
                CityManager.Province province = CityManager.getProvince(userInfoModel.province);
                if (province != null) {
                    areaName += province.provinceName;
                }

                CityManager.City city = CityManager.getCity(userInfoModel.city);
                if (city != null && city.cityName != null && !city.cityName.equals(areaName)) {
                    areaName += "|" + city.cityName;
                }
            }

            // The badge icon is shown only for role > 0.
            vipUserImageView.setVisibility(userInfoModel.role > 0?View.VISIBLE:View.GONE);
            userLocationTextView.setText(TextUtils.isEmpty(areaName)?"还未填写":areaName);

            // Relation 0 or 2 shows the follow button, 1 shows followed, and 3 shows mutual
            // follow.
            if(userInfoModel.relation == 0 || userInfoModel.relation == 2){
                drawableId = R.drawable.icon_user_detail_follow;
                rightBtnText = "关注";
            }else if(userInfoModel.relation == 1){
                drawableId = R.drawable.icon_user_detail_followed;
                rightBtnText = "已关注";
            }else if(userInfoModel.relation == 3){
                drawableId = R.drawable.icon_user_detail_follow_each_other;
                rightBtnText = "互相关注";
            }

            // Only relation 3 offers chat; every other value offers a greeting, which matches the
            // branch taken in onLeftBtnCLick.
            if(userInfoModel.relation == 3){
                leftTextView.setText("聊天");
            }else{
                leftTextView.setText("打招呼");
            }

            rightTextView.setText(rightBtnText);
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawableId),null,null,null);

            likeSportsLinearLayout.setSportsIdList(userInfoModel.likedSports);

            // clubId > 0 marks the user with a fixed label. Otherwise the view is INVISIBLE rather
            // than GONE, so the layout keeps its space.
            if(userInfoModel.clubId > 0){
                userCareerTextView.setVisibility(View.VISIBLE);
                userCareerTextView.setText("认证教练");
            }else{
                userCareerTextView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * True when the shown uid is the logged-in user's uid.
     */
    private boolean isHost(){
        return uid == UserManager.getInstance().getLoginUid();
    }

    /**
     * On success the fresh profile replaces the cached one and the header is redrawn. On error
     * only a toast with the code appears, and the cached display stays.
     */
    private void loadUserInfo() {
        UserManager.getInstance().getUserInfoByNet(uid, new IListener<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                userInfoModel = response;
                renderUserInfo();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("拉取失败，错误码" + errorCode);
            }
        });
    }

    /**
     * Reloads the first page from start 0. It first resets the paging flags so the footer shows
     * the idle label, and marks a refresh as running so load-more waits.
     */
    private void refreshFeeds() {
        hasMore = true;
        isLoadingMore = false;
        setLoadingMoreState();
        isRefreshing = true;
        // Any load-more still in flight now carries an older generation and will discard its
        // result.
        refreshGeneration++;
        loadFeedsList(0,new RequestListener<GetUserFeedsListResponseInfo>() {
            @Override
            public void onSuccess(GetUserFeedsListResponseInfo response) {
                // The raw details are converted into FeedsModel items before use. On success they
                // replace the adapter's list rather than being appended.
                FeedsUtil.convertAndSaveFeeds(response.rsp.getDetailsList(), new IListener<ArrayList<FeedsModel>>() {
                    @Override
                    public void onSuccess(ArrayList<FeedsModel> response) {
                        isRefreshing = false;
                        adapter.setData(response);
                        adapter.notifyDataSetChanged();
                        userDetailListView.onRefreshComplete();
                        // For example, a first page whose last feed has tid 500 sets
                        // currentStartId to 500, and the next load-more starts there. An empty
                        // page sets it to 0.
                        if (response.size() > 0 && response.get(response.size() - 1) != null) {
                            currentStartId = response.get(response.size() - 1).tid;
                        } else {
                            currentStartId = 0;
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        isRefreshing = false;
                        userDetailListView.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On a network failure loadFeedsList has already shown its own toast and completed
                // the refresh view, so the user sees two messages.
                isRefreshing = false;
                showToast("拉取动态列表失败，请稍后重试");
                userDetailListView.onRefreshComplete();
            }
        });
    }

    /**
     * Runs only when no load-more is in flight, more data may exist, and no refresh is running. It
     * sends currentStartId as the start and appends the returned page.
     */
    private void loadMoreFeeds() {
        if(!isLoadingMore && hasMore && !isRefreshing){
            isLoadingMore = true;
            setLoadingMoreState();
            // The generation is captured now so the callbacks below can tell whether a refresh
            // replaced the list in the meantime.
            final int generation = refreshGeneration;
            loadFeedsList(currentStartId,new RequestListener<GetUserFeedsListResponseInfo>() {
                @Override
                public void onSuccess(GetUserFeedsListResponseInfo response) {

                    FeedsUtil.convertAndSaveFeeds(response.rsp.getDetailsList(), new IListener<ArrayList<FeedsModel>>() {
                        @Override
                        public void onSuccess(ArrayList<FeedsModel> response) {
                            // Skipped when stale so an old page is not appended to the refreshed
                            // list. The refresh has already reset isLoadingMore in that case.
                            if (generation != refreshGeneration) return;

                            adapter.appendData(response);
                            adapter.notifyDataSetChanged();

                            // Only an empty page ends paging. A short page, such as 4 of 10, still
                            // advances currentStartId and allows one more request, and that
                            // request's empty reply sets hasMore to false.
                            if (response.size() > 0 && response.get(response.size() - 1) != null) {
                                currentStartId = response.get(response.size() - 1).tid;
                            } else {
                                hasMore = false;
                            }
                            isLoadingMore = false;
                            setLoadingMoreState();
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            if (generation != refreshGeneration) return;
                            isLoadingMore = false;
                            setLoadingMoreState();
                        }
                    });

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (generation != refreshGeneration) return;
                    showToast("拉取更多失败，请稍后重试");
                    isLoadingMore = false;
                    setLoadingMoreState();
                }
            });
        }
    }

    /**
     * Sends one page request for this uid at startIndex with PAGE_COUNT items. It wraps the
     * caller's listener to log the count on success and, on failure, to toast and stop the
     * pull-to-refresh spinner before forwarding the error.
     */
    private void loadFeedsList(long startIndex,final RequestListener<GetUserFeedsListResponseInfo> listener) {
        GetUserFeedsListRequestInfo getUserFeedsListRequestInfo = new GetUserFeedsListRequestInfo(uid,startIndex, PAGE_COUNT,true);
        RequestTask<GetUserFeedsListRequestInfo,GetUserFeedsListResponseInfo> requestTask = new RequestTask<>(getUserFeedsListRequestInfo, GetUserFeedsListResponseInfo.class.getName(), new RequestListener<GetUserFeedsListResponseInfo>() {
            @Override
            public void onSuccess(GetUserFeedsListResponseInfo response) {
                Log.e(BaseActivity.TAG,"load feeds success,count is "+response.rsp.getDetailsCount());
                listener.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("拉取动态失败");
                userDetailListView.onRefreshComplete();
                listener.onError(errorCode,errorMsg);
            }
        });

        NetRequester.getInstance().send(requestTask);
    }



    /**
     * The end-of-data label takes priority over the loading label, and the loading label over the
     * idle one.
     */
    private void setLoadingMoreState() {
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if (isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }
    }

    /**
     * A null model shows an error toast. Mutual followers open the chat; anyone else gets a
     * greeting editor prefilled with a default text.
     */
    private void onLeftBtnCLick() {
        if(userInfoModel == null){
            showToast("用户信息错误，请稍后再试");
            return;
        }else{
            if(userInfoModel.relation == 3){
                SingleChatActivity.launch(this,uid);
            }else{
                // The edited text comes back through onActivityResult.
                ModifyTextActivity.launch(this, 5,"你好，能交个朋友吗？");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the greeting request when it returns OK with data.
        if(requestCode == ModifyTextActivity.REQUEST_CODE_GREET && resultCode == RESULT_OK && data != null){
            final String resultText = data.getStringExtra("result_text");
            ChatProtocolUtil.sendSingleTextMessage(uid, resultText, new RequestListener<SendSingleChatResponseInfo>() {
                @Override
                public void onSuccess(SendSingleChatResponseInfo response) {
                    showToast("打招呼成功");
                    // On a successful send the greeting is also recorded locally: a chat row keyed
                    // by the viewer's uid and the current time, a message-list entry, and an event
                    // so the message list can update.
                    SingleChatModel singleChatModel = new SingleChatModel();
                    singleChatModel.id = SingleChatModel.generateChatId(UserManager.getInstance().getLoginUid(),System.currentTimeMillis());
                    singleChatModel.timestamp = System.currentTimeMillis();
                    singleChatModel.senderUid = UserManager.getInstance().getLoginUid();
                    singleChatModel.friendUid = uid;
                    singleChatModel.type = ChatConstants.MESSAGE_TYPE_GREET;
                    singleChatModel.content = resultText;
                    singleChatModel.senderUserInfo = new UserInfoDao().queryByUid(singleChatModel.senderUid);
                    SingleChatDao singleChatDao = new SingleChatDao();
                    singleChatDao.insertOrUpdate(singleChatModel);
                    MessageListModel messageListModel = ChatDataBaseUtil.saveMessageListModel(new MessageListDao(), singleChatModel, 0);

                    EventBus.getDefault().post(new MessageListUpdateEvent(messageListModel));
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
            // Sending a greeting also follows the user unless the relation is 1 or 3. This follow
            // request is started at once and does not wait for the send to finish.
            if(userInfoModel != null && userInfoModel.relation != 1 && userInfoModel.relation != 3){
                follow();
            }
        }
    }

    /**
     * Relation 1 or 3 asks for confirmation to unfollow, with a longer warning for mutual
     * followers. Any other relation asks for confirmation to follow.
     */
    private void onRightBtnCLick() {
        if(userInfoModel == null){
            showToast("用户信息错误，请稍后再试");
            return;
        }else if(userInfoModel.relation == 3 || userInfoModel.relation == 1){
            String msg = "取消关注后无法订阅对方的动态，是否取消";
            if(userInfoModel.relation == 3){
                msg = "取消关注后不能和对方发送消息，且无法订阅对方的动态，是否取消";
            }
            FitnessDialog dialog = new FitnessDialog.Builder(this)
                    .setContent(msg)
                    .setNegativeButton("否",null)
                    .setPositiveButton("是", new FitnessDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(FitnessDialog dialog, View view) {
                            dialog.dismiss();
                            unFollow();
                        }
                    })
                    .create();
            dialog.show();
        }else{
            FitnessDialog dialog = new FitnessDialog.Builder(this)
                    .setContent("关注可订阅对方动态")
                    .setNegativeButton("取消",null)
                    .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(FitnessDialog dialog, View view) {
                            dialog.dismiss();
                            follow();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Dispatches the five views registered in bindEvent by their ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_detail_left_btn:
                onLeftBtnCLick();
                break;
            case R.id.user_detail_right_btn:
                onRightBtnCLick();
                break;
            case R.id.fans_count_area:
                FansListActivity.launch(this,uid);
                break;
            case R.id.follows_count_area:
                FollowListActivity.launch(this,uid);
                break;
            case R.id.avatar_image:
                viewAvatar();
                break;
        }
    }

    /**
     * Opens the viewer on a one-image list holding the head image, starting at index 0. Nothing
     * happens when no profile is loaded.
     */
    private void viewAvatar() {
        if(userInfoModel != null) {
            ArrayList<ImageDataBean> imageBeanArrayList = new ArrayList<>();
            ImageDataBean imageDataBean = new ImageDataBean();
            imageDataBean.setUrl(ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head));
            imageBeanArrayList.add(imageDataBean);
            ImageViewerActivity.launch(this, 0, R.drawable.transparent, imageBeanArrayList);
        }
    }

    /**
     * Left empty because the title is set in renderUserInfo once a profile is available.
     */
    @Override
    protected void initTitleBar() {

    }


    /**
     * The server's reply holds the new relation. It is written to the model, saved locally,
     * re-rendered and broadcast with the uid. Callers reach this only after checking that
     * userInfoModel is not null, since the success callback dereferences it.
     */
    private void follow(){
        FriendProtocol.follow(uid, new RequestListener<FollowResponseInfo>() {
            @Override
            public void onSuccess(FollowResponseInfo response) {
                userInfoModel.relation = response.rsp.getRelation();
                UserInfoDao userInfoDao = new UserInfoDao();
                userInfoDao.insertOrUpdate(userInfoModel);
                renderUserInfo();

                EventBus.getDefault().post(new UserRelationChangeEvent(userInfoModel.uid,userInfoModel.relation));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("关注失败，错误码"+errorCode);
            }
        });
    }

    /**
     * Mirrors follow: it stores, re-renders and broadcasts the relation returned by the server. It
     * is reached only from the confirmation dialog shown after the null check.
     */
    private void unFollow(){
        FriendProtocol.unFollow(uid, new RequestListener<UnFollowResponseInfo>() {
            @Override
            public void onSuccess(UnFollowResponseInfo response) {
                userInfoModel.relation = response.rsp.getRelation();
                UserInfoDao userInfoDao = new UserInfoDao();
                userInfoDao.insertOrUpdate(userInfoModel);
                renderUserInfo();
                EventBus.getDefault().post(new UserRelationChangeEvent(userInfoModel.uid,userInfoModel.relation));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast("取消关注失败，错误码"+errorCode);

            }
        });
    }


    /**
     * Runs on the main thread. It removes a deleted feed by tid and refreshes the list only if the
     * adapter actually held that feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsDeleteEvent event) {
        if (adapter != null) {
            boolean changed = adapter.removeData(event.feedsTid);
            if (changed) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
