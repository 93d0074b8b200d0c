/*
 * Shows a paged list of chosen feeds under a title bar. refreshFeeds loads the first page and
 * loadMoreFeeds loads the page at currentStartId; both send their request through loadFeedsList.
 * For each response, user info for the uids in response.rsp is fetched with
 * UserManager.batchGetUserInfoByNet. Only when that succeeds are feed models built, stored through
 * FeedsDao and shown. loadGeneration ties each response to the refresh it belongs to, so responses
 * from before a newer refresh are dropped. The flags hasMore, isRefreshing and isLoadingMore
 * decide the footer text and whether another page may be requested.
 */
package com.prirara.fitness.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.feeds.FeedsListAdapter;
import com.prirara.fitness.protocol.chosen.GetChosenFeedsRequestInfo;
import com.prirara.fitness.protocol.chosen.GetChosenFeedsResponseInfo;

import java.util.ArrayList;

import sport.Homepage;

public class ChosenFeedsListActivity extends TitleBarActivity {

    /**
     * Page size sent with every request.
     */
    private static final int PAGE_COUNT = 30;
    @Bind(R.id.chosen_feeds_list)
    PullToRefreshListView chosenFeedsListView;

    /**
     * Written from response.getNextStartId() in loadFeedsList on every successful response that
     * is still current, refresh included.
     */
    private long currentStartId = 0L;
    /**
     * Set to false by any empty response. Only refreshFeeds sets it back to true, and until then
     * loadMoreFeeds does nothing.
     */
    private boolean hasMore = true;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Incremented only by refreshFeeds. loadFeedsList and loadMoreFeeds each capture it when a
     * request starts and drop any callback whose captured value no longer matches.
     */
    private int loadGeneration = 0;
    /**
     * Footer text view. Assigned in init before the first setLoadingMoreState call, which writes
     * to it.
     */
    private TextView loadingMoreText;
    FeedsListAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChosenFeedsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("精选动态");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_feeds_list);
        init();
    }

    /**
     * The footer is added before setAdapter, and the first refreshFeeds call comes after the
     * adapter exists, because its callbacks call setData on it.
     */
    private void init() {
        View view = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) view.findViewById(R.id.message);
        setLoadingMoreState();
        chosenFeedsListView.getRefreshableView().addFooterView(view);
        chosenFeedsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down is ignored while a refresh is already running.
                if (!isRefreshing) {
                    refreshFeeds();
                    isLoadingMore = false;
                    setLoadingMoreState();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        chosenFeedsListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // May fire repeatedly; loadMoreFeeds returns early while a load is running or
                // paging has ended.
                loadMoreFeeds();
            }
        });
        // The adapter starts empty; the first refresh fills it through setData.
        ArrayList<FeedsModel> items = new ArrayList<FeedsModel>();
        adapter = new FeedsListAdapter(this, items);
        chosenFeedsListView.setAdapter(adapter);
        refreshFeeds();
    }

    private void refreshFeeds() {
        // Paging restarts, and the footer drops any loading text left by an abandoned load-more.
        hasMore = true;
        isLoadingMore = false;
        setLoadingMoreState();
        chosenFeedsListView.setRefreshing(true);
        isRefreshing = true;
        // Incremented after the flags are set and before loadFeedsList captures it. This request's
        // callbacks are therefore current, and any earlier refresh or load-more that returns later
        // is dropped.
        loadGeneration++;
        // Start id 0L asks for the first page.
        loadFeedsList(0L, new RequestListener<GetChosenFeedsResponseInfo>() {
            @Override
            public void onSuccess(final GetChosenFeedsResponseInfo response) {
                // The uids come from response.rsp's trend list, while the models are built later
                // from getFeedsList. If the user-info lookup fails, the whole refresh fails and
                // nothing is shown or stored.
                ArrayList<Long> uidList = new ArrayList<Long>();
                if (response.rsp != null && response.rsp.getTrendsList() != null) {
                    for (Homepage.PickTrend pickTrend : response.rsp.getTrendsList()) {
                        uidList.add(pickTrend.getTrend().getTrend().getUid());
                    }
                }
                UserManager.getInstance().batchGetUserInfoByNet(uidList, new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> headResponse) {
                        ArrayList<FeedsModel> feedsModels = new ArrayList<FeedsModel>();
                        if (response.getFeedsList() != null) {
                            for (Homepage.PickTrend pickTrend : response.getFeedsList()) {
                                feedsModels.add(FeedsModel.convert(pickTrend.getTrend()));
                            }
                        }
                        // stored, because the detail screen opens only stored feeds
                        new FeedsDao().insertOrUpdateAll(feedsModels);
                        // currentStartId was already set from this response by loadFeedsList
                        // before this callback ran.
                        isRefreshing = false;
                        // An empty first page ends paging, as an empty further page does.
                        hasMore = feedsModels.size() > 0;
                        adapter.setData(feedsModels);
                        adapter.notifyDataSetChanged();
                        chosenFeedsListView.onRefreshComplete();
                        setLoadingMoreState();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The adapter keeps its old items, but currentStartId has already moved to
                        // this response's next start id.
                        isRefreshing = false;
                        showToast("拉取动态列表失败，请稍后重试");
                        chosenFeedsListView.onRefreshComplete();
                        setLoadingMoreState();
                    }
                });

            }

            @Override
            public void onError(int errorCode, String message) {
                isRefreshing = false;
                showToast("拉取动态列表失败，请稍后重试");
                chosenFeedsListView.onRefreshComplete();
                setLoadingMoreState();
            }
        });
    }

    private void loadMoreFeeds() {
        // Returns unless paging is still open and neither a refresh nor another load-more is
        // running.
        if (hasMore == false || isRefreshing == true || isLoadingMore == true) {
            return;
        }
        isLoadingMore = true;
        setLoadingMoreState();
        // Equals the value loadFeedsList captures for this same request, so both checks agree on
        // which refresh the page belongs to.
        final int generation = loadGeneration;
        loadFeedsList(currentStartId, new RequestListener<GetChosenFeedsResponseInfo>() {
            @Override
            public void onSuccess(final GetChosenFeedsResponseInfo response) {
                ArrayList<Long> uidList = new ArrayList<Long>();
                if (response.rsp != null && response.rsp.getTrendsList() != null) {
                    for (Homepage.PickTrend pickTrend : response.rsp.getTrendsList()) {
                        uidList.add(pickTrend.getTrend().getTrend().getUid());
                    }
                }
                UserManager.getInstance().batchGetUserInfoByNet(uidList, new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> headResponse) {
                        ArrayList<FeedsModel> feedsModels = new ArrayList<FeedsModel>();
                        if (response.getFeedsList() != null) {
                            for (Homepage.PickTrend pickTrend : response.getFeedsList()) {
                                feedsModels.add(FeedsModel.convert(pickTrend.getTrend()));
                            }
                        }
                        // Stored before the generation check, so a page fetched before a newer
                        // refresh is still saved, just not appended.
                        new FeedsDao().insertOrUpdateAll(feedsModels);
                        // Catches a refresh that started while the user-info lookup was running.
                        // loadFeedsList's check only covers the time before the feeds response
                        // arrived.
                        if (generation != loadGeneration) {
                            return;
                        }
                        isLoadingMore = false;
                        // Any non-empty page keeps paging open; the next request sends the
                        // currentStartId that loadFeedsList set from this response.
                        hasMore = response.getFeedsList().size() == 0 ? false : true;
                        adapter.appendData(feedsModels);
                        adapter.notifyDataSetChanged();
                        setLoadingMoreState();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // A stale failure leaves the flags to the newer refresh.
                        if (generation != loadGeneration) {
                            return;
                        }
                        isLoadingMore = false;
                        showToast("拉取动态列表失败，请稍后重试");
                        setLoadingMoreState();
                    }
                });

            }

            @Override
            public void onError(int errorCode, String message) {
                // No generation check is needed here, because loadFeedsList drops stale errors
                // before calling this; it has also already ended the pull indicator.
                isLoadingMore = false;
                showToast("拉取动态列表失败，请稍后重试");
                setLoadingMoreState();
            }
        });
    }

    /***
     * 实时拉取动态列表
     *
     * @param startId
     * @param listener
     */
    private void loadFeedsList(long startId,
                               final RequestListener<GetChosenFeedsResponseInfo> listener) {
        //构建请求体
        final int generation = loadGeneration;
        // The current generation is captured just above, so this request's callbacks can be
        // compared against later refreshes.
        GetChosenFeedsRequestInfo requestInfo = new GetChosenFeedsRequestInfo(startId, PAGE_COUNT);
        //创建请求
        RequestTask<GetChosenFeedsRequestInfo, GetChosenFeedsResponseInfo> requestTask = new RequestTask<GetChosenFeedsRequestInfo, GetChosenFeedsResponseInfo>(requestInfo, GetChosenFeedsResponseInfo.class.getName(), new RequestListener<GetChosenFeedsResponseInfo>() {
            @Override
            public void onSuccess(GetChosenFeedsResponseInfo response) {
                // A dropped response neither moves currentStartId nor reaches the caller, so a
                // late load-more page cannot overwrite the cursor set by a newer refresh.
                if (generation != loadGeneration) {
                    return;
                }
                Log.e(BaseActivity.TAG, "load feeds success,count is " + response.rsp.getTrendsCount());
                // Example: a response with next start id 5120 makes the next loadMoreFeeds request
                // send startId 5120.
                currentStartId = response.getNextStartId();
                listener.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (generation != loadGeneration) {
                    return;
                }
                // Shown for every failed current request, before the caller's onError shows its
                // own message.
                showToast("拉取动态失败");
                chosenFeedsListView.onRefreshComplete();
                listener.onError(errorCode, message);
            }
        });
        //发送网络请求
        NetRequester.getInstance().send(requestTask);

    }

    private void setLoadingMoreState() {
        // hasMore false takes priority over a running load, so the "all loaded" text replaces the
        // loading text.
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if (isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }

    }

}
