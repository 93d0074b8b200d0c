/*
 * Shows the handpicked screen: a pull-to-refresh list of feed cards under a header with a banner
 * carousel, the first three articles and a titled feeds block, plus a footer showing load-more
 * status. init wires the views and listeners, then refreshData fires three independent network
 * requests whose listeners fill the banner, the articles and the list. Feed paging runs on the
 * shared flags isRefreshing, isLoadingMore and hasMore, the cursor currentStartId and the counter
 * refreshGeneration. Together they allow one refresh at a time and discard load-more pages that a
 * newer refresh has overtaken. Fetched feeds are stored through FeedsDao before the adapter shows
 * them, and a FeedsDeleteEvent removes a card from the list.
 */
package com.prirara.fitness.module.main.fragments.chosen;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.feeds.FeedsDetailActivity;
import com.prirara.fitness.module.location.LBSManager;
import com.prirara.fitness.protocol.chosen.GetChosenArticleRequestInfo;
import com.prirara.fitness.protocol.chosen.GetChosenArticlesResponseInfo;
import com.prirara.fitness.protocol.chosen.GetChosenBannerRequestInfo;
import com.prirara.fitness.protocol.chosen.GetChosenBannerResponseInfo;
import com.prirara.fitness.protocol.chosen.GetChosenFeedsRequestInfo;
import com.prirara.fitness.protocol.chosen.GetChosenFeedsResponseInfo;
import com.prirara.fitness.protocol.group.CreateGroupResponseInfo;
import com.prirara.fitness.widget.AdditionWindow;
import com.prirara.fitness.widget.ChosenArticleWidget;
import com.prirara.fitness.widget.carousel.SimpleCarouselAdapter;
import com.prirara.fitness.widget.carousel.SimpleCarouselWidget;
import com.prirara.fitness.widget.feeds.FeedsCard;
import com.prirara.fitness.widget.feeds.TitledDoubleFeedsViewGroup;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.ArticleOuterClass;
import sport.Homepage;

/**
 * 精选页
 */
public class ChosenFragment extends BaseFragment {

    /**
     * Page size for each feeds request, used both by a refresh from start id 0 and by each
     * load-more page.
     */
    private static final int CHOSEN_FEEDS_PAGE_COUNT = 10;

    /**
     * Not private because ChosenFragment$$ViewBinder assigns this field directly.
     */
    @Bind(R.id.open_publish_text)
    TextView openPublishTextView;

    private PullToRefreshListView feedsPullToRefreshListView;
    /**
     * Its data is replaced on refresh, appended on load-more and trimmed by delete events.
     */
    ChosenFeedsCardsAdapter chosenFeedsCardsAdapter;
    private SimpleCarouselWidget bannerWidget;
    private ChosenArticleWidget articleWidget;
    private TextView loadingMoreText;

    private boolean isRefreshing = false; // 是否正在刷新
    private boolean isLoadingMore = false; // 是否正在加载更多
    /**
     * Set false once a page comes back empty and set true again only by a successful non-empty
     * refresh; it changes nothing but the footer text.
     */
    private boolean hasMore = true;  // 列表中是否有更多元素
    /**
     * Taken from nextStartId of the latest non-empty page; a refresh ignores it and asks from 0.
     */
    private long currentStartId = 0; // 下一页的起始ID
    /**
     * Each request captures this value when it is sent; a load-more reply that finds a different
     * value was overtaken by a refresh and is dropped. Example: load-more sent at 3, refresh bumps
     * it to 4, reply sees 3 != 4.
     */
    private int refreshGeneration = 0; // 每次刷新递增

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chosen, container, false);
    }

    @Override
    protected void init() {
        feedsPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.hot_feeds_list_view);
        // set up feeds listview
        chosenFeedsCardsAdapter = new ChosenFeedsCardsAdapter(getContext(), null);
        chosenFeedsCardsAdapter.setOnItemClickListener(new FeedsCard.OnFeedsItemClickListener() {
            @Override
            public void onClick(FeedsModel feedsModel) {
                FeedsDetailActivity.launch(getContext(), feedsModel.tid);
            }
        });
        feedsPullToRefreshListView.setAdapter(chosenFeedsCardsAdapter);
        View headView = getLayoutInflater().inflate(R.layout.chosen_header_layout, null);
        feedsPullToRefreshListView.getRefreshableView().addHeaderView(headView);

        articleWidget = (ChosenArticleWidget) headView.findViewById(R.id.chosen_article_widget);
        // the block's rows are the list below; it shows its title and the way to the whole list
        ((TitledDoubleFeedsViewGroup) headView.findViewById(R.id.chosen_feeds_group)).setTitle("精选动态");
        bannerWidget = (SimpleCarouselWidget) headView.findViewById(R.id.banner_carousel);
        bannerWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleCarouselAdapter.CarouselData carouselData = bannerWidget.getItem(position);
                if (carouselData != null
                        && carouselData.data != null
                        && carouselData.data instanceof String) {

                    if(((String) carouselData.data).startsWith("sport://")) {
                        // app内的跳转
                        Uri data = Uri.parse((String) carouselData.data);
                        if(data != null) {
                            String type = data.getHost();
                            if("club".equals(type)) {
                                try {
                                    String requestText = data.getPath().replaceAll("/", "").replaceAll("\\\\", "");
                                    long clubId = Long.parseLong(requestText);

                                    ClubActivity.launch(getContext(), clubId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("链接配置错误：" + carouselData.data);
                                }

                            }
                        } else {
                            showToast("链接配置错误：" + carouselData.data);
                        }
                    } else {
                        // 浏览器内跳转
                        BrowserActivity.launch(getContext(), (String) carouselData.data);
                    }
                }
            }
        });

        View footerView = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) footerView.findViewById(R.id.message);
        // With hasMore true and nothing loading, this first call shows the pull-up prompt.
        setLoadingMoreState();
        feedsPullToRefreshListView.getRefreshableView().addFooterView(footerView);

        bindEvent();
        // Starts the first load of banner, articles and feeds as soon as the views exist.
        refreshData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Keeps the carousel in step with the fragment's resume; onFragmentPause does the same for
        // pause.
        bannerWidget.onResume();
    }

    /**
     * The three requests complete independently and in any order; only the feeds load sets
     * isRefreshing.
     */
    private void refreshData() {
        loadBannerData();
        loadArticleData();
        loadChosenFeeds(true);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        bannerWidget.onPause();
    }

    private void bindEvent() {
        feedsPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Skips a second refresh while one runs; loadChosenFeeds checks the same flag, but
                // banner and articles would otherwise be requested again.
                if(!isRefreshing) {
                    refreshData();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });

        // Can fire repeatedly at the list end; the guards in loadChosenFeeds keep those calls from
        // stacking requests.
        feedsPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadChosenFeeds(false);
            }
        });

        openPublishTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is built on the hosting base activity.
                AdditionWindow additionWindow = new AdditionWindow(getBaseActivity());
                additionWindow.show();
            }
        });

        openPublishTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Requests a location through LBSManager; returning false leaves the long press
                // unconsumed, so lifting the finger also runs the click listener above.
                LBSManager.getInstance().requestLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                    }
                });

                return false;
            }
        });

    }

    /**
     * Each success rebuilds the whole carousel from the response's banner list; a failure only
     * logs and keeps the current banners.
     */
    private void loadBannerData() {
        GetChosenBannerRequestInfo requestInfo = new GetChosenBannerRequestInfo();
        RequestTask<GetChosenBannerRequestInfo, GetChosenBannerResponseInfo> requestTask = new RequestTask<GetChosenBannerRequestInfo, GetChosenBannerResponseInfo>(requestInfo,
                GetChosenBannerResponseInfo.class.getName(), new RequestListener<GetChosenBannerResponseInfo>() {
            @Override
            public void onSuccess(GetChosenBannerResponseInfo response) {
                Log.e("GetBanner", "success,count is " + response.getBannerList().size());
                ArrayList<SimpleCarouselAdapter.CarouselData> dataSet = new ArrayList<SimpleCarouselAdapter.CarouselData>();
                for (Homepage.Banner banner : response.getBannerList()) {
                    dataSet.add(new SimpleCarouselAdapter.CarouselData(banner.getJumpUrl(), banner.getImageUrl()));
                }
                bannerWidget.setData(dataSet);
            }

            @Override
            public void onError(int errorCode, String errorInformation) {
                // TODO:错误处理
                Log.e("GetBanner", "failed,errorCode is " + errorCode);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * The first handpicked articles, for the header's three cards.
     */
    private void loadArticleData() {
        GetChosenArticleRequestInfo requestInfo = new GetChosenArticleRequestInfo(0, 3);
        RequestTask<GetChosenArticleRequestInfo, GetChosenArticlesResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetChosenArticlesResponseInfo.class.getName(), new RequestListener<GetChosenArticlesResponseInfo>() {
            @Override
            public void onSuccess(GetChosenArticlesResponseInfo response) {
                ArrayList<ArticleModel> articles = new ArrayList<>();
                for (ArticleOuterClass.Article article : response.getArticleList()) {
                    articles.add(ArticleModel.parseFrom(article));
                }
                // Each success replaces the widget's whole article list with the parsed articles.
                articleWidget.setArticleList(articles);
            }

            // A failed request leaves the current cards in place.
            @Override
            public void onError(int errorCode, String errorInformation) {
                Log.e("GetHandpickArticles", "failed,errorCode is " + errorCode);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * refresh true reloads from start id 0 and replaces the list; false appends the page after
     * currentStartId. A running refresh blocks both kinds, a running load-more blocks only another
     * load-more, so a refresh may overtake a load-more in flight.
     */
    private void loadChosenFeeds(final boolean refresh) {

        if (isRefreshing) {
            return; // 刷新中，不允许任何操作
        }

        if (!refresh) {
            if (isLoadingMore) {
                return;
            }
        }

        if (refresh) {
            isRefreshing = true;
            // Bumped before capture, so load-more replies sent earlier see a different number.
            refreshGeneration++;
        } else {
            isLoadingMore = true;
            // The footer switches to the loading text at once.
            setLoadingMoreState();
        }
        final int generation = refreshGeneration;

        GetChosenFeedsRequestInfo requestInfo = new GetChosenFeedsRequestInfo(refresh ? 0 : currentStartId, CHOSEN_FEEDS_PAGE_COUNT);
        RequestTask<GetChosenFeedsRequestInfo, GetChosenFeedsResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetChosenFeedsResponseInfo.class.getName(), new RequestListener<GetChosenFeedsResponseInfo>() {
            @Override
            public void onSuccess(GetChosenFeedsResponseInfo response) {
                // A stale load-more clears its flag and leaves list and cursor untouched, so the
                // next load-more asks from the cursor the refresh set.
                if (!refresh && generation != refreshGeneration) {
                    isLoadingMore = false;
                    setLoadingMoreState();
                    return;
                }
                Log.e("GetChosenFeeds", "success,count is " + response.getFeedsList().size());
                // A non-empty page is stored and shown; an empty one ends paging.
                if (response.getFeedsList() != null && response.getFeedsList().size() > 0) {
                    // 到此,已返回数据

                    final ArrayList<FeedsModel> newDatas = new ArrayList<>();
                    for(Homepage.PickTrend pickTrend : response.getFeedsList()) {
                        newDatas.add(FeedsModel.convert(pickTrend.getTrend()));
                    }

                    final FeedsDao dao = new FeedsDao();
                    // The cursor moves now, before the database write, so it already points past
                    // this page when the posted work runs.
                    currentStartId = response.getNextStartId();

                    // The DAO write runs in the posted task, and the adapter update is posted
                    // through postUI only after insertOrUpdateAll returns, so cards shown are
                    // already stored.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            dao.insertOrUpdateAll(newDatas);

                            ThreadUtils.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    // A refresh replaces the adapter data, sets hasMore back to
                                    // true and ends the pull animation.
                                    if (refresh) {
                                        chosenFeedsCardsAdapter.setData(newDatas);
                                        chosenFeedsCardsAdapter.notifyDataSetChanged();
                                        hasMore = true;
                                        isRefreshing = false;
                                        feedsPullToRefreshListView.onRefreshComplete();
                                    } else {
                                        // Checked again because a refresh can start while the page
                                        // is being stored; the stale page is then not appended,
                                        // but isLoadingMore is still cleared.
                                        if (generation == refreshGeneration) {
                                            chosenFeedsCardsAdapter.appendData(newDatas);
                                            chosenFeedsCardsAdapter.notifyDataSetChanged();
                                        }
                                        isLoadingMore = false;
                                    }

                                    setLoadingMoreState();
                                }
                            });

                        }
                    });
                } else {

                    // 到此，说明列表已无数据可加载
                    if(refresh) {
                        // An empty refresh clears the list instead of leaving old cards.
                        chosenFeedsCardsAdapter.setData(new ArrayList<FeedsModel>());
                        chosenFeedsCardsAdapter.notifyDataSetChanged();
                        isRefreshing = false;
                        feedsPullToRefreshListView.onRefreshComplete();
                    } else {
                        isLoadingMore = false;
                    }

                    // Set for both kinds, so the footer keeps the all-loaded text until a later
                    // non-empty refresh.
                    hasMore = false;

                    setLoadingMoreState();
                }

            }

            // The running flag is cleared and the footer redrawn, while list, cursor and hasMore
            // stay as they were, so pulling or scrolling sends the request again.
            @Override
            public void onError(int errorCode, String errorInformation) {
                // TODO:错误处理
                if(refresh) {
                    isRefreshing = false;
                    feedsPullToRefreshListView.onRefreshComplete();
                    setLoadingMoreState();
                } else {
                    isLoadingMore = false;
                    setLoadingMoreState();
                }
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * hasMore false outranks a running load: with hasMore false and isLoadingMore true the footer
     * still shows the all-loaded text.
     */
    private void setLoadingMoreState() {

        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if(isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }
    }

    /**
     * Runs on the main thread; removeData reports whether the adapter held that tid, and only then
     * is the list redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsDeleteEvent event) {
        boolean hasModify = chosenFeedsCardsAdapter.removeData(event.feedsTid);
        if(hasModify) {
            chosenFeedsCardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns a create-group reply into a toast with the new group id or the error code.
     */
    class CreateGroupListener implements RequestListener<CreateGroupResponseInfo> {

        @Override
        public void onSuccess(CreateGroupResponseInfo response) {
            showToast("创建群" + response.getGroupId() + "成功");
        }

        @Override
        public void onError(int errorCode, String errorInformation) {
            showToast("创建群失败,code:" + errorCode);
        }
    }
}
