/*
 * Shows one club's detail screen: a pull-to-refresh list whose header holds the club's avatar,
 * name, address, phone, banner, coaches, features and syllabus, and whose rows are the club's
 * articles. onCreate builds the header and footer, binds listeners, renders any cached
 * ClubDetailModel from the database and asks for the club's user info. Each onResume and each
 * pull-down then calls refreshData, which fetches the detail and the first article page side by
 * side. Scrolling to the end calls loadMore for further pages using the shared currentStartId
 * cursor, and the loadGeneration counter lets a refresh discard pages still in flight. render
 * copies clubDetailModel into the header and bottom buttons and runs again after every change to
 * that model, including follow, unfollow and coach info updates.
 */
package com.prirara.fitness.module.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.toolbox.DiskBasedCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.ArticleDao;
import com.prirara.fitness.core.database.access.ClubDetailDao;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.database.model.ClubDetailModel;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.club.ClubUpdateEvent;
import com.prirara.fitness.core.event.userinfo.ClubUserInfoUpdateEvent;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.qrcode.ClubQrCodeActivity;
import com.prirara.fitness.protocol.club.GetClubArticleListRequestInfo;
import com.prirara.fitness.protocol.club.GetClubArticleListResponseInfo;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.friend.UnFollowResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.TouchViewUtil;
import com.prirara.fitness.util.Utils;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.TitleBar;
import com.prirara.fitness.widget.carousel.SimpleCarouselAdapter;
import com.prirara.fitness.widget.carousel.SimpleCarouselWidget;
import com.prirara.fitness.widget.dialog.FitnessDialog;
import com.prirara.fitness.widget.dialog.ShareDialog;
import com.prirara.lib.imageviewer.ImageLoadManager;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import sport.ArticleOuterClass;

/**
 * 健身房详情界面
 */
public class ClubActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the club ID; launch writes it and onCreate reads it.
     */
    public static final String KEY_CLUB_ID = "club_id";

    @Bind(R.id.club_feeds_list_view)
    PullToRefreshListView clubFeedsListView;
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.club_left_btn)
    View leftBtn;
    @Bind(R.id.club_left_text)
    TextView leftText;
    @Bind(R.id.club_middle_btn)
    View middleBtn;
    @Bind(R.id.club_right_btn)
    View rightBtn;
    @Bind(R.id.club_right_text)
    TextView rightTextView;

    private RoundImageView clubAvatarImageView;
    TextView clubNameTextView;
    private TextView navigationTextView;
    private TextView locationTextView;
    /**
     * Footer text that refreshLoadingMoreState keeps in step with the paging flags.
     */
    private TextView loadingMoreText;

    private View phoneNumArea;
    private TextView phoneNumTextView;

    private SimpleCarouselWidget bannerWidget;
    private ClubCoachListView coachListView;
    private ClubFeatureListView featureListView;
    private ClubSyllabusView syllabusView;
    /**
     * Article rows; a refresh replaces its data, loadMore appends to it.
     */
    ClubFeedsAdapter adapter;

    /**
     * Set while a refresh is in flight and cleared only by the article page callbacks, so the club
     * detail request alone never ends a refresh; refreshData and loadMore both check it so loads
     * do not overlap.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Becomes false once a page comes back empty; loadMore then stops asking and the footer shows
     * the all-loaded text.
     */
    private boolean hasMore = true;
    /**
     * True when the first page after a refresh is empty; refreshLoadingMoreState then hides the
     * footer text.
     */
    private boolean isListEmpty = false;
    /**
     * Start ID for the next page: 0 asks for the first page, later values come from each accepted
     * response's next start ID.
     */
    private long currentStartId = 0;
    /**
     * Bumped by each refresh, so a page asked for before it is dropped when it arrives.
     */
    private int loadGeneration = 0;
    /**
     * Articles requested per page, for both refresh and loadMore.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Club whose detail and articles are shown; the same ID is passed when following, unfollowing
     * and loading the club's user info.
     */
    private long clubId;

    ClubDetailDao clubDetailDao;
    ArticleDao articleDao;

    /**
     * Club currently shown; null until the database or network supplies one, and every click
     * handler that reads it checks for null first.
     */
    private ClubDetailModel clubDetailModel;

    /**
     * Starts the screen for one club; callers need only a Context and the club ID.
     */
    public static void launch(Context context, long clubId) {
        Intent intent = new Intent(context, ClubActivity.class);
        intent.putExtra(KEY_CLUB_ID, clubId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);

        clubDetailDao = new ClubDetailDao();
        articleDao = new ArticleDao();

        // A missing extra leaves the club ID at 0.
        clubId = getIntent().getLongExtra(KEY_CLUB_ID, 0l);

        // Order matters: initUI assigns the header views, including phoneNumArea and
        // navigationTextView, that bindEvent attaches listeners to, so calling bindEvent first
        // would hit null fields.
        initUI();
        bindEvent();
        // The cached detail is shown first; refreshData in onResume later replaces it with the
        // network copy.
        initFromDB();
        loadClubUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen; refreshData ignores the call while
        // a refresh is still in flight.
        refreshData();
    }

    private void initUI() {
        // The bar starts in its see-through look with white icons; the scroll listener swaps icons
        // and title as the banner leaves view.
        titleBar.getLeftImgButton().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.back_white), null, null, null);
        TouchViewUtil.setTouchState(titleBar.getLeftImgButton(), R.drawable.back_white, R.drawable.back_white);
        titleBar.hideDivider();
        titleBar.getRightImgButton().setVisibility(View.VISIBLE);
        titleBar.getRightImgButton().setImageResource(R.drawable.icon_share);
        titleBar.getRightImgButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shared until a club is loaded.
                if (clubDetailModel != null) {
                    String iconUrl = ImageUtil.getImageUrl(clubDetailModel.clubIconUrl, ImageUtil.BUCKET_TYPE.head);
                    // Looks for the avatar in the image cache directory under the file name the
                    // disk cache derives from the URL and decodes it at most 100 by 100; if it was
                    // never cached or fails to decode, the small app icon is used instead.
                    String localFilePath = ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY + "/" + DiskBasedCache.getFilenameForKey(iconUrl);
                    Bitmap bitmap = ImageUtil.decodeByMaxSize(localFilePath, 100, 100);
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(BaseApp.getGlobalContext().getResources(), R.drawable.app_icon_small);
                    }
                    new ShareDialog.Builder(ClubActivity.this)
                            .setShareData(clubDetailModel.clubName, clubDetailModel.address, NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html?club_id=" + clubDetailModel.clubId,
                                    bitmap, iconUrl
                            )
                            .setNeedShareToAppFriend(true)
                            .setOnClickListener(new ShareDialog.OnShareListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onShareToAppFriend() {
                                    // Sharing to a friend inside the app opens the club's QR code
                                    // screen rather than sending anything directly.
                                    ClubQrCodeActivity.launch(ClubActivity.this, clubId);
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMessage) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            })
                            .create().show();
                }
            }
        });

        // Header and footer are both added before setAdapter, which ListView required on older
        // platform versions.
        View header = getLayoutInflater().inflate(R.layout.view_club_header, null);
        clubFeedsListView.getRefreshableView().addHeaderView(header);

        locationTextView = (TextView) header.findViewById(R.id.club_location_text);
        clubAvatarImageView = (RoundImageView) header.findViewById(R.id.club_avatar_image);
        clubNameTextView = (TextView) header.findViewById(R.id.club_name_text);
        navigationTextView = (TextView) header.findViewById(R.id.navigation_text);
        phoneNumArea=header.findViewById(R.id.phone_num_area);
        phoneNumTextView=(TextView)header.findViewById(R.id.phone_number_text);
        bannerWidget = (SimpleCarouselWidget) header.findViewById(R.id.club_banner);
        coachListView = (ClubCoachListView) header.findViewById(R.id.coach_list);
        featureListView = (ClubFeatureListView) header.findViewById(R.id.feature_list);
        syllabusView = (ClubSyllabusView) header.findViewById(R.id.syllabus_view);

        View footer = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) footer.findViewById(R.id.message);
        // Sets the footer text from the starting flags (more to load, not loading) before any page
        // arrives.
        refreshLoadingMoreState();
        clubFeedsListView.getRefreshableView().addFooterView(footer);

        adapter = new ClubFeedsAdapter(this);
        clubFeedsListView.setAdapter(adapter);
    }

    private void bindEvent() {

        // The phone row goes through this activity's onClick, which switches on the view ID.
        phoneNumArea.setOnClickListener(this);

        titleBar.getLeftImgButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clubFeedsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull during a refresh is ignored. Otherwise isLoadingMore is cleared because
                // the generation bump in refreshData makes any loadMore still in flight drop its
                // result, so that callback would never reset the flag.
                if (!isRefreshing) {
                    isLoadingMore = false;
                    refreshData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        clubFeedsListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // On every scroll the title bar is restyled from where the banner sits on screen.
                Rect rect = new Rect();
                bannerWidget.getGlobalVisibleRect(rect);
                Log.e("test", "bottom:" + rect.bottom + ",top:" + rect.top);
                int alphaColor;
                // When the banner's bottom is above the screen or its top is at 0, the bar is
                // solid white with the title, the divider and red icons.
                if (rect.bottom < 0 || rect.top == 0) {
                    alphaColor = Color.WHITE;
                    titleBar.setTitle("俱乐部详情");
                    titleBar.showDivider();
                    titleBar.getLeftImgButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_red, 0, 0, 0);
                    titleBar.getRightImgButton().setImageResource(R.drawable.icon_share_red);
                } else {
                    // percent is how far the banner's bottom has moved out of the span of status
                    // bar plus banner height: with a 25 px status bar and a 300 px banner, a
                    // bottom at 325 gives 0 and a bottom at 162.5 gives 0.5; results outside 0..1
                    // are clamped.
                    float percent = 1 - (float) rect.bottom / (getResources().getDimension(R.dimen.statusbar_height) + bannerWidget.getHeight());
                    if (percent < 0) {
                        percent = 0;
                    } else if (percent > 1) {
                        percent = 1;
                    }
                    // white title bar, fading in as the banner scrolls away
                    alphaColor = (int) (percent * 255) << 24 | 0x00FFFFFF;
                    Log.e("test", "percent:" + percent);
                    titleBar.setTitle("");
                    titleBar.hideDivider();
                    titleBar.getLeftImgButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.back_white, 0, 0, 0);
                    titleBar.getRightImgButton().setImageResource(R.drawable.icon_share);
                }
                // In the fading case percent 0.5 gives alpha 127, so the color is 0x7FFFFFFF, and
                // percent 1 gives 0xFFFFFFFF, the same opaque white as the solid case.
                titleBar.setContainerBgColor(alphaColor);
                // loadMore guards itself, so calling it on every scroll near the end still sends
                // one request at a time. With an empty adapter the bound is -1 and any scroll
                // qualifies, but hasMore is already false after an empty refresh.
                if (clubFeedsListView.getRefreshableView().getLastVisiblePosition() >= adapter.getCount() - 1) {
                    loadMore();
                }
            }
        });
        clubFeedsListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the trial card page in the in-app browser: the query page if the card was
                // already acquired, otherwise the page to get one, each with the club ID.
                if (clubDetailModel == null) {
                    return;
                }
                String url;
                if(clubDetailModel!=null&&clubDetailModel.isExpCardAquired){
                    url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/query_7day_exp.html?club_id="+clubDetailModel.clubId;
                }else {
                    url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/7day_exp_card.html?club_id="+clubDetailModel.clubId;
                }
                BrowserActivity.launch(ClubActivity.this,url);
            }
        });
        middleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clubDetailModel == null) {
                    return;
                }
                // Appointment page for this club, opened in the in-app browser.
                String url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/appointment_arrival_club.html?club_id="+clubDetailModel.clubId;
                BrowserActivity.launch(ClubActivity.this,url);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clubDetailModel == null) {
                    return;
                }
                // Unfollow asks for confirmation first; follow is sent at once. On success both
                // persist the new flag, re-render to swap the button label, and post
                // UserRelationChangeEvent with the server's new relation.
                if (clubDetailModel.isFollowed) {
                    new FitnessDialog.Builder(ClubActivity.this)
                            .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(FitnessDialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(FitnessDialog dialog, View view) {
                                    FriendProtocol.unFollow(clubId, new RequestListener<UnFollowResponseInfo>() {
                                        @Override
                                        public void onSuccess(UnFollowResponseInfo response) {
                                            showToast("已取消关注");
                                            // The flag is written to whichever model is current
                                            // when the response arrives, which a refresh may have
                                            // replaced meanwhile.
                                            if (clubDetailModel != null) {
                                                clubDetailModel.isFollowed = false;
                                                clubDetailDao.insertOrUpdate(clubDetailModel);
                                                render();
                                                EventBus.getDefault().post(new UserRelationChangeEvent(clubDetailModel.clubId, response.getNewRelation()));
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String message) {
                                            showToast("取消关注失败：" + errorCode);
                                        }
                                    });
                                    // The dialog closes as soon as the request is sent, without
                                    // waiting for the result.
                                    dialog.dismiss();
                                }
                            })
                            .setContent("确定要取消关注吗？")
                            .create().show();
                } else {
                    FriendProtocol.follow(clubId, new RequestListener<FollowResponseInfo>() {
                        @Override
                        public void onSuccess(FollowResponseInfo response) {
                            showToast("已关注");
                            if (clubDetailModel != null) {
                                clubDetailModel.isFollowed = true;
                                clubDetailDao.insertOrUpdate(clubDetailModel);
                                render();
                                EventBus.getDefault().post(new UserRelationChangeEvent(clubDetailModel.clubId, response.getNewRelation()));
                            }
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            showToast("关注失败：" + errorCode);
                        }
                    });
                }

            }
        });
        navigationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clubDetailModel!=null) {
                    try {
                        Intent intentNavi = new Intent();
                        // Prefers the first map app package, then the second. If neither is
                        // installed the intent has no action or data, startActivity throws, and
                        // the catch asks the user to install one.
                        if (Utils.isAppExist(ClubActivity.this, "com.autonavi.minimap")) {
                            intentNavi.setAction("android.intent.action.VIEW");

                            intentNavi.addCategory("android.intent.category.DEFAULT");

                            // The address is URI-encoded because it goes into a query parameter.
                            Uri uri = Uri.parse("androidamap://navi?sourceApplication=com.prirara.fitness&poiname=" +
                                    Uri.encode(clubDetailModel.address) + "&lat=" + clubDetailModel.latitude + "" +
                                    "&lon=" + clubDetailModel.longitude + "&dev=0&style=2");

                            intentNavi.setData(uri);
                        } else if (Utils.isAppExist(ClubActivity.this, "com.baidu.BaiduMap")) {
                            intentNavi.setData(Uri.parse("baidumap://map/navi?location=" + clubDetailModel.latitude + "," + clubDetailModel.longitude));
                        }
                        startActivity(intentNavi);
                    } catch (Exception e) {
                        showToast("请先安装高德地图或百度地图");
                        e.printStackTrace();
                    }
                }
            }
        });

        bannerWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ImageDataBean> arrayList = new ArrayList<>();
                ArrayList<SimpleCarouselAdapter.CarouselData> carouselDatas = bannerWidget.getDataList();
                // Null entries, such as the placeholder render adds for an empty banner, are
                // skipped; if none remain, one placeholder entry keeps the viewer's list
                // non-empty, shown with the default club image passed below.
                for(SimpleCarouselAdapter.CarouselData carouselData:carouselDatas){
                    if(carouselData!=null) {
                        ImageDataBean imageDataBean = new ImageDataBean();
                        imageDataBean.setUrl(carouselData.imageUrl);
                        arrayList.add(imageDataBean);
                    }
                }
                if(arrayList.size()==0){
                    ImageDataBean imageDataBean = new ImageDataBean();
                    imageDataBean.setUrl("");
                    arrayList.add(imageDataBean);
                }
                ImageViewerActivity.launch(ClubActivity.this,position,R.drawable.default_club_img,arrayList);

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the phone row is routed here.
        switch (v.getId()){
            case R.id.phone_num_area:
                callPhone();
                break;
        }
    }

    /**
     * Tries to place the call directly. If starting that intent throws (for example without call
     * permission), it falls back to the dialer with the number filled in, and shows the failure
     * toast only if both attempts throw.
     */
    private void callPhone(){
        if(clubDetailModel!=null){
            try{
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:"+clubDetailModel.phoneNumber));
                startActivity(intent);
            }catch (Exception e){
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:"+clubDetailModel.phoneNumber));
                    startActivity(intent);
                }catch (Exception e1){
                    showToast("拨号失败");
                }
            }
        }
    }

    /**
     * 从本地加载数据
     */
    private void initFromDB() {
        // Null when the club was never cached; render then sets only the trial card label.
        clubDetailModel = clubDetailDao.queryByClubId(clubId);
        render();
    }

    /**
     * 加载数据
     */
    private void refreshData() {
        // Sends the detail and the first article page together; isRefreshing stays set until the
        // article page answers, whatever the detail request does.
        if (!isRefreshing) {
            isRefreshing = true;
            // Bumped before loadClubFeeds, so the new first-page request captures the new value
            // while any loadMore in flight keeps the old one.
            loadGeneration++;
            ClubProtocolUtil.getClubDetail(clubId, new IListener<ClubDetailModel>() {
                @Override
                public void onSuccess(ClubDetailModel response) {
                    clubDetailModel = response;
                    render();
                    // Coach IDs are gathered off the UI thread; as map keys, each coach appears
                    // once even when teaching several syllabus entries.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<Long, Boolean> uidList = new HashMap<>();
                            if (clubDetailModel.syllabusList != null) {
                                for (ClubSyllabusModel syllabusModel : clubDetailModel.syllabusList) {
                                    uidList.put(syllabusModel.coachUid, true);
                                }
                            }
                            // ClubUpdateEvent hands the fresh model to other subscribers before
                            // coach info is fetched.
                            EventBus.getDefault().post(new ClubUpdateEvent(clubDetailModel));
                            UserManager.getInstance().batchGetUserInfoByNet(uidList.keySet(), new IListener<ArrayList<UserInfoModel>>() {
                                @Override
                                public void onSuccess(ArrayList<UserInfoModel> response) {
                                    // Once coach info arrives, the club is read back from the
                                    // database and rendered again.
                                    clubDetailModel = clubDetailDao.queryByClubId(clubId);
                                    render();
                                }

                                @Override
                                public void onError(int errorCode, String message) {
                                    Logger.d(TAG, "batch load coach userinfo failed,errorCode:" + errorCode);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String message) {
                    // A detail failure only shows the error code; the header keeps what it already
                    // showed.
                    showToast("拉取失败：" + errorCode);
                }
            });
            loadClubFeeds(0, PAGE_SIZE, new IListener<ArrayList<ArticleModel>>() {
                @Override
                public void onSuccess(ArrayList<ArticleModel> models) {
                    // A refresh replaces the rows rather than appending to them.
                    adapter.setData(models);
                    adapter.notifyDataSetChanged();
                    // An empty first page means no further pages and an empty list, which hides
                    // the footer text.
                    if (models.size() == 0) {
                        hasMore = false;
                        isListEmpty = true;
                    } else {
                        hasMore = true;
                        isListEmpty = false;
                    }
                    isLoadingMore = false;
                    isRefreshing = false;
                    clubFeedsListView.onRefreshComplete();
                    refreshLoadingMoreState();
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On failure the flags and the pull indicator are still reset so later pulls
                    // and pages can run; hasMore and isListEmpty keep their previous values.
                    isLoadingMore = false;
                    isRefreshing = false;
                    clubFeedsListView.onRefreshComplete();
                    refreshLoadingMoreState();
                }
            });
        }
    }

    private void loadMore() {
        // Only one page at a time, none after an empty page, and none while a refresh runs.
        if (!isLoadingMore && hasMore && !isRefreshing) {
            isLoadingMore = true;
            refreshLoadingMoreState();
            loadClubFeeds(currentStartId, PAGE_SIZE, new IListener<ArrayList<ArticleModel>>() {
                @Override
                public void onSuccess(ArrayList<ArticleModel> models) {
                    adapter.appendData(models);
                    adapter.notifyDataSetChanged();
                    isLoadingMore = false;
                    // Only an empty page ends paging; a short non-empty page still lets one more
                    // request go out.
                    if (models.size() == 0) {
                        hasMore = false;
                    }
                    refreshLoadingMoreState();
                }

                @Override
                public void onError(int errorCode, String message) {
                    isLoadingMore = false;
                    refreshLoadingMoreState();
                }
            });
        }
    }

    private void loadClubFeeds(long startId, int pageSize, final IListener<ArrayList<ArticleModel>> listener) {
        // Captures the generation at send time; the checks below drop any result from a request
        // sent before a later refresh.
        final int generation = loadGeneration;
        GetClubArticleListRequestInfo requestInfo = new GetClubArticleListRequestInfo(clubId, startId, pageSize);
        RequestTask<GetClubArticleListRequestInfo, GetClubArticleListResponseInfo> requestTask = new RequestTask<GetClubArticleListRequestInfo, GetClubArticleListResponseInfo>(requestInfo, GetClubArticleListResponseInfo.class.getName(), new RequestListener<GetClubArticleListResponseInfo>() {
            @Override
            public void onSuccess(final GetClubArticleListResponseInfo response) {
                // Checked before the cursor is touched, so a stale page cannot move
                // currentStartId.
                if (generation != loadGeneration) {
                    return;
                }
                // Paging cursor shared by refresh and loadMore. It is set by the latest refresh's
                // response or a page asked for after it, before the parsed models reach the listener.
                currentStartId = response.getNextStartId();
                // Parsing and saving run on a background thread, and delivery returns to the UI
                // thread because the listeners change the adapter and views.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        final ArrayList<ArticleModel> models = new ArrayList<ArticleModel>();
                        if (response.getArticleList() != null) {
                            for (ArticleOuterClass.Article article : response.getArticleList()) {
                                models.add(ArticleModel.parseFrom(article));
                            }
                        }
                        // Every accepted page is saved to the article database before it is shown.
                        articleDao.insertOrUpdateAll(models);
                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again, since a refresh may have started while this page
                                // was being parsed and saved.
                                if (generation != loadGeneration) {
                                    return;
                                }
                                listener.onSuccess(models);
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(int errorCode, String message) {
                // Stale errors are dropped too, so they cannot reset the flags of a newer refresh.
                if (generation != loadGeneration) {
                    return;
                }
                listener.onError(errorCode, message);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    private void render() {
        if (clubDetailModel != null) {
            ImageLoadManager.getInstance().loadImage(clubAvatarImageView, ImageUtil.getImageUrl(clubDetailModel.clubIconUrl, ImageUtil.BUCKET_TYPE.head), R.drawable.transparent, R.drawable.default_avatar);
            clubNameTextView.setText(clubDetailModel.clubName);
            phoneNumTextView.setText(clubDetailModel.phoneNumber);
            locationTextView.setText(clubDetailModel.address);
            // An empty banner list gets one null entry, so the carousel still has one slide, drawn
            // with the default resource set below.
            ArrayList<SimpleCarouselAdapter.CarouselData> bannerArrayList = SimpleCarouselAdapter.CarouselData.parseByUrlList(clubDetailModel.bannerUrlList);
            if (bannerArrayList.size() == 0) {
                bannerArrayList.add(null);
            }
            bannerWidget.setResId(R.drawable.default_club_img, R.drawable.default_club_img);
            bannerWidget.setData(bannerArrayList);
            coachListView.setCoachUidList(clubDetailModel.coachList);
            featureListView.setSportList(clubDetailModel.clubFeatureInfos);
            syllabusView.setClubDetailModel(clubDetailModel);

            // The button text follows isFollowed, so follow and unfollow only update the flag and
            // call render.
            if (clubDetailModel.isFollowed) {
                rightTextView.setText("取消关注");
            } else {
                rightTextView.setText("关注");
            }
        }
        // Outside the null check, so the left button label is set even before any club loads,
        // showing the free card text.
        if(clubDetailModel!=null&&clubDetailModel.isExpCardAquired){
            leftText.setText("我的体验卡");
        }else{
            leftText.setText("免费体验卡");
        }
    }

    private void refreshLoadingMoreState() {
        // Visibility depends only on isListEmpty; the text prefers the all-loaded message over the
        // loading one, and the loading one over the pull-up hint.
        if (isListEmpty) {
            loadingMoreText.setVisibility(View.GONE);
        } else {
            loadingMoreText.setVisibility(View.VISIBLE);
        }
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else {
            if (isLoadingMore) {
                loadingMoreText.setText("加载中...");
            } else {
                loadingMoreText.setText("上拉加载更多");
            }
        }
    }

    private void loadClubUserInfo() {
        // Loads the club's own user record by the club ID and posts it as ClubUserInfoUpdateEvent;
        // failures are ignored.
        UserManager.getInstance().getUserInfoByNet(clubId, new IListener<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                EventBus.getDefault().post(new ClubUserInfoUpdateEvent(response));
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }
}
