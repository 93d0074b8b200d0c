/*
 * Shows a pull-to-refresh list of nearby article events, fetched in pages of PAGE_SIZE around the
 * device's current location. A pull-down or a location-permission event calls refresh, which asks
 * the host activity for a location and then has doRefresh request the first page and replace the
 * list. Reaching the last row calls loadMore, which requests from currentStartId and appends. Both
 * paths parse and save articles inside a ThreadUtils.post task, then apply results in a
 * ThreadUtils.postUI task. The flags isRefreshing, isLoadingMore and hasMore, plus the
 * loadMoreGeneration counter, decide which request may start and which response is applied;
 * refreshLoadingMoreState mirrors them in the footer text.
 */
package com.prirara.fitness.module.main.fragments.discovery.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.protobuf.ByteString;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.access.ArticleDao;
import com.prirara.fitness.core.database.model.ArticleModel;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.protocol.nearby.GetNearbyArticleEventRequestInfo;
import com.prirara.fitness.protocol.nearby.GetNearbyArticleEventResponseInfo;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.ArticleOuterClass;
import sport.Common;

public class NearbyEventFragment extends BaseFragment {


    /**
     * Assigned by NearbyEventFragment$$ViewBinder and cleared by its unbind.
     */
    @Bind(R.id.nearby_event_list)
    PullToRefreshListView nearbyEventListView;

    /**
     * Footer label written only by refreshLoadingMoreState; it is null until init inflates the
     * footer, so that method must not run earlier.
     */
    private TextView loadingMoreText;

    private ArticleEventAdapter adapter;
    private final int PAGE_SIZE = 20;
    /**
     * True from the start of refresh until the first page is applied or fails; it blocks a second
     * refresh and any loadMore in that window.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Set to false after an empty page or a failed location fix, which stops loadMore and shows
     * the "all loaded" footer text.
     */
    private boolean hasMore = true;
    /**
     * Start id for the next loadMore, taken from the last response's getNextId; doRefresh always
     * starts at 0 instead.
     */
    private long currentStartId = 0;
    /**
     * This is bumped on every refresh so that a load-more response started before it is dropped.
     */
    private int loadMoreGeneration = 0;

    private ByteString currentCursor;
    /**
     * Position from the latest successful fix and sent with every request; it stays null until the
     * first fix, which is why loadMore checks it.
     */
    private Common.PBPosition currentLocation;

    ArticleDao articleDao;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_activity, container, false);
    }

    @Override
    protected void init() {
        articleDao = new ArticleDao();
        // Shows the refresh indicator at once, before the location request has even started.
        nearbyEventListView.setRefreshing(true);
        View footer = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) footer.findViewById(R.id.message);
        // Called only after loadingMoreText is assigned just above, since it writes to that label.
        refreshLoadingMoreState();
        nearbyEventListView.getRefreshableView().addFooterView(footer);
        adapter = new ArticleEventAdapter(getContext());
        nearbyEventListView.setAdapter(adapter);

        // Only pull-down does anything; paging comes from the last-item listener below, not from
        // pull-up.
        nearbyEventListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        nearbyEventListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts header rows of the inner ListView, so they are
                // subtracted: with one header, a click at 3 is adapter item 2. The range check
                // drops the footer row, e.g. with 5 items it lands at index 5, which fails the < 5
                // test.
                position = position - nearbyEventListView.getRefreshableView().getHeaderViewsCount();
                if (position >= 0 && position < adapter.getCount()) {
                    ArticleModel articleModel = adapter.getItem(position);
                    if (articleModel != null) {
                        String url = NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html?article_id=" + articleModel.id;
                        BrowserActivity.launch(getContext(), url);
                    }
                }
            }
        });

        nearbyEventListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });

        // Without location permission, no request is made here; the grant starts the first refresh.
        if (PermissionUtil.hasLocationPermission(getBaseActivity())) {
            this.refresh();
        } else {
            PermissionUtil.requestLocationPermission(getBaseActivity());
        }

    }

    /**
     * Runs on the main thread when a GotLBSPermissionEvent arrives; if a refresh is already
     * running, refresh ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotLBSPermissionEvent event) {
        refresh();
    }

    private void refresh() {
        if (!isRefreshing) {
            // Resets paging before anything else: bumping the generation makes any load-more still
            // in flight discard its result, and clearing isLoadingMore lets a new load-more start
            // once this refresh ends.
            hasMore = true;
            isLoadingMore = false;
            loadMoreGeneration++;
            refreshLoadingMoreState();
            nearbyEventListView.setRefreshing(true);
            isRefreshing = true;
            getBaseActivity().requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only a zero error code counts as a fix; on that path the new position is
                    // stored before doRefresh builds its request from it.
                    if (aMapLocation.getErrorCode() == 0) {
                        Common.PBPosition.Builder builder = Common.PBPosition.newBuilder();
                        currentLocation = builder.setLat(aMapLocation.getLatitude()).setLon(aMapLocation.getLongitude()).build();
                        doRefresh();
                    } else {
                        // On a failed fix the previous currentLocation is kept, but hasMore=false
                        // stops paging until the next successful refresh.
                        isRefreshing = false;
                        hasMore = false;
                        nearbyEventListView.onRefreshComplete();
                        refreshLoadingMoreState();
                    }

                }
            });
        }
    }

    private void doRefresh() {
        // Start id 0 asks for the first page.
        loadArticleList(0, new RequestListener<GetNearbyArticleEventResponseInfo>() {
            @Override
            public void onSuccess(final GetNearbyArticleEventResponseInfo response) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each article is parsed and saved to ArticleDao before the UI task runs,
                        // so the database holds the page before the list shows it.
                        final ArrayList<ArticleModel> articleModels = new ArrayList<>();
                        if (response.getArticleList() != null) {
                            for (ArticleOuterClass.Article article : response.getArticleList()) {
                                articleModels.add(ArticleModel.parseFrom(article));
                            }
                        }
                        articleDao.insertOrUpdateAll(articleModels);
                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {
                                // isRefreshing is cleared only here on the UI task, after setData,
                                // so a loadMore cannot append to the old list before it is
                                // replaced.
                                isRefreshing = false;
                                nearbyEventListView.onRefreshComplete();
                                adapter.setData(articleModels);
                                adapter.notifyDataSetChanged();
                                nearbyEventListView.onRefreshComplete();
                                // Any non-empty page keeps paging on, even one shorter than
                                // PAGE_SIZE: with 7 articles hasMore stays true, the next loadMore
                                // gets 0 and only then sets it false.
                                if (articleModels.size() > 0) {
                                    hasMore = true;
                                } else {
                                    hasMore = false;
                                }
                                currentStartId = response.getNextId();
                                refreshLoadingMoreState();
                            }
                        });

                    }
                });

            }

            @Override
            public void onError(int errorCode, String message) {
                // The wrapper in loadArticleList has already shown its own toast and ended the
                // indicator, so the user sees this second toast as well, carrying the error code.
                isRefreshing = false;
                showToast("拉取列表失败，请稍后重试:" + errorCode);
                nearbyEventListView.onRefreshComplete();
                refreshLoadingMoreState();
            }
        });

    }

    /**
     * The isLoadingMore flag is set before the request so that repeated last-item callbacks are
     * ignored. Results are appended, not replaced. Nothing is asked before the first fix.
     */
    private void loadMore() {
        // All four must hold: no load in progress, more pages expected, no refresh running, and a
        // known location.
        if (!isLoadingMore && hasMore && !isRefreshing && currentLocation != null) {
            isLoadingMore = true;
            refreshLoadingMoreState();
            // Captures the generation at request time so the callbacks can tell whether a refresh
            // happened since.
            final int generation = loadMoreGeneration;
            loadArticleList(currentStartId, new RequestListener<GetNearbyArticleEventResponseInfo>() {
                @Override
                public void onSuccess(final GetNearbyArticleEventResponseInfo response) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            final ArrayList<ArticleModel> articleModels = new ArrayList<>();
                            if (response.getArticleList() != null) {
                                for (ArticleOuterClass.Article article : response.getArticleList()) {
                                    articleModels.add(ArticleModel.parseFrom(article));
                                }
                            }
                            articleDao.insertOrUpdateAll(articleModels);
                            ThreadUtils.postUI(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops a stale page: if loadMore captured 3 and a refresh
                                    // moved the counter to 4, the result is not appended, though
                                    // the articles were already saved above. isLoadingMore was
                                    // already reset by that refresh.
                                    if (generation != loadMoreGeneration) {
                                        return;
                                    }
                                    isLoadingMore = false;
                                    adapter.appendData(articleModels);
                                    adapter.notifyDataSetChanged();
                                    nearbyEventListView.onRefreshComplete();
                                    nearbyEventListView.onRefreshComplete();
                                    if (articleModels.size() > 0) {
                                        hasMore = true;
                                    } else {
                                        hasMore = false;
                                    }
                                    // Moves the cursor past the page just appended, for the next
                                    // loadMore.
                                    currentStartId = response.getNextId();
                                    refreshLoadingMoreState();
                                }
                            });

                        }
                    });

                }

                @Override
                public void onError(int errorCode, String message) {
                    // A stale error is ignored here, though the wrapper's own toast has already
                    // been shown.
                    if (generation != loadMoreGeneration) {
                        return;
                    }
                    showToast("拉取更多失败，请稍后重试");
                    isLoadingMore = false;
                    nearbyEventListView.onRefreshComplete();
                    refreshLoadingMoreState();
                }
            });
        }
    }

    /**
     * Builds the request from startId, PAGE_SIZE and currentLocation, then sends it through the
     * NetRequester singleton. The inner listener forwards success unchanged; on error it first
     * shows a toast and ends the indicator, then forwards, so every caller's onError runs after
     * that.
     */
    private void loadArticleList(long startId, final RequestListener<GetNearbyArticleEventResponseInfo> listener) {

        GetNearbyArticleEventRequestInfo requestInfo = new GetNearbyArticleEventRequestInfo(startId, PAGE_SIZE, currentLocation);
        RequestTask<GetNearbyArticleEventRequestInfo, GetNearbyArticleEventResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetNearbyArticleEventResponseInfo.class.getName(), new RequestListener<GetNearbyArticleEventResponseInfo>() {
            @Override
            public void onSuccess(GetNearbyArticleEventResponseInfo response) {
                listener.onSuccess(response);

            }

            @Override
            public void onError(int errorCode, String message) {

                showToast("拉取动态失败");
                nearbyEventListView.onRefreshComplete();
                listener.onError(errorCode, message);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * Order sets priority: when hasMore is false the label reads "all data loaded" even while
     * isLoadingMore is true; otherwise it reads "loading..." or "pull up to load more".
     */
    private void refreshLoadingMoreState() {
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if (isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }
    }


}
