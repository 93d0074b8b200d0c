/*
 * Shows nearby feed posts in a pull-to-refresh list and loads further pages when the last item
 * comes into view. A refresh first asks the activity for a location fix and stores it as a
 * PBPosition. loadData then requests the first page with a null cursor, and loadMore later sends
 * the stored cursor for each next page. FeedsUtil converts each response into models for the
 * adapter, and the uids in the response are then fetched in one batch to fill in user info. Flags
 * allow one refresh and one page load at a time, and a generation counter drops pages that were
 * requested before a newer refresh.
 */
package com.prirara.fitness.module.main.fragments.discovery.feeds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.protobuf.ByteString;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.database.model.NearbyFeedsModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.module.feeds.FeedsUtil;
import com.prirara.fitness.protocol.aggregate.GetAggregateNearbyFeedsRequestInfo;
import com.prirara.fitness.protocol.aggregate.GetAggregateNearbyFeedsResponseInfo;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Common;

public class NearbyFeedsFragment extends BaseFragment {
    @Bind(R.id.nearby_feeds_list)
    PullToRefreshListView nearbyFeedsListView;

    private NearbyFeedsAdapter adapter;
    /**
     * Number of feeds requested per call, used for both the first page and later pages.
     */
    private final int PAGE_SIZE = 20;
    private TextView loadingMoreText;

    /**
     * Server cursor for the next page. A null or empty cursor in a response means there are no
     * further pages.
     */
    private ByteString currentCursor;
    /**
     * The last location fix. It stays null until the first successful fix, and loadData fails
     * without it.
     */
    private Common.PBPosition currentLocation;

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;
    /**
     * Increases on every refresh. loadMore keeps a copy of it so it can discard a page whose
     * request started before a newer refresh.
     */
    private int refreshGeneration = 0;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_feeds, container, false);
    }

    @Override
    protected void init() {
        // Shows the refresh indicator right away. onRefreshComplete in the refresh and load
        // callbacks clears it.
        nearbyFeedsListView.setRefreshing(true);

        View footerView = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        // The footer's message view shows the paging state that refreshLoadingMoreState sets.
        loadingMoreText = (TextView) footerView.findViewById(R.id.message);
        refreshLoadingMoreState();
        nearbyFeedsListView.getRefreshableView().addFooterView(footerView);

        adapter = new NearbyFeedsAdapter(getContext());
        nearbyFeedsListView.setAdapter(adapter);

        nearbyFeedsListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        refresh();
                    }

                    // Pull-up does nothing. Further pages are fetched by the last-item-visible
                    // listener below.
                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                    }
                });

        nearbyFeedsListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        loadMore();
                    }
                });

        // Without location permission the first load waits for GotLBSPermissionEvent, whose
        // handler calls refresh.
        if (PermissionUtil.hasLocationPermission(getBaseActivity())) {
            refresh();
        } else {
            PermissionUtil.requestLocationPermission(getBaseActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotLBSPermissionEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeniedLBSPermissionEvent event) {
        showToast("未获得定位权限，请去设置中开启");
    }

    /**
     * Does nothing while a refresh is already in flight. The generation is increased before the
     * location request, so any page load already running is dropped when it returns.
     */
    private void refresh() {
        if (!isRefreshing) {
            isRefreshing = true;
            refreshGeneration++;

            getBaseActivity().requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Error code 0 means the fix is usable. Any other code ends the refresh with
                    // hasMore false, so the footer shows the all-loaded text and loadMore stays
                    // blocked until a later refresh succeeds.
                    if (location.getErrorCode() == 0) {
                        Common.PBPosition.Builder builder = Common.PBPosition.newBuilder();
                        currentLocation = builder.setLat(location.getLatitude()).setLon(location.getLongitude()).build();

                        doRefresh();
                    } else {
                        isRefreshing = false;
                        hasMore = false;
                        nearbyFeedsListView.onRefreshComplete();

                        refreshLoadingMoreState();
                    }
                }
            });
        }
    }

    /**
     * Loads the first page with a null cursor and replaces the adapter contents. Both failure
     * paths clear isRefreshing so the user can pull again, but hasMore and the footer keep their
     * previous state.
     */
    private void doRefresh() {
        loadData(PAGE_SIZE, null, new RequestListener<GetAggregateNearbyFeedsResponseInfo>() {
            @Override
            public void onSuccess(final GetAggregateNearbyFeedsResponseInfo responseInfo) {
                FeedsUtil.convertAndSaveAggregatedNearbyFeeds(responseInfo.getAggregateList(), new IListener<ArrayList<NearbyFeedsModel>>() {
                    @Override
                    public void onSuccess(ArrayList<NearbyFeedsModel> feedsModels) {
                        adapter.replaceData(feedsModels);
                        adapter.notifyDataSetChanged();

                        isRefreshing = false;
                        nearbyFeedsListView.onRefreshComplete();

                        currentCursor = responseInfo.getCursor();
                        // Example: an empty cursor ByteString sets hasMore to false, so the footer
                        // switches to the all-loaded text and loadMore stops sending requests.
                        if (currentCursor == null || currentCursor.size() == 0) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        refreshLoadingMoreState();

                        // User info for the uids in the response is fetched only after the list is
                        // shown, so cards appear first and fill in when it arrives.
                        batchLoadUserInfo(responseInfo.getUidList());
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        showToast("拉取失败");

                        isRefreshing = false;
                        nearbyFeedsListView.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast("拉取失败");

                isRefreshing = false;
                nearbyFeedsListView.onRefreshComplete();
            }
        });
    }

    private void loadMore() {
        // Runs only when no refresh or page load is in flight and more pages exist. The last-item
        // listener can fire many times, but isLoadingMore keeps it to one request.
        if (!isRefreshing && !isLoadingMore && hasMore) {
            isLoadingMore = true;
            refreshLoadingMoreState();
            final int generation = refreshGeneration;

            loadData(PAGE_SIZE, currentCursor, new RequestListener<GetAggregateNearbyFeedsResponseInfo>() {
                @Override
                public void onSuccess(final GetAggregateNearbyFeedsResponseInfo responseInfo) {
                    FeedsUtil.convertAndSaveAggregatedNearbyFeeds(responseInfo.getAggregateList(), new IListener<ArrayList<NearbyFeedsModel>>() {
                        @Override
                        public void onSuccess(ArrayList<NearbyFeedsModel> feedsModels) {
                            // A refresh started after this page was requested, so the adapter
                            // already holds the new first page and its cursor. Example: generation
                            // 3 is captured, a refresh raises it to 4, and this page is dropped;
                            // only the loading flag is cleared.
                            if (generation != refreshGeneration) {
                                isLoadingMore = false;
                                refreshLoadingMoreState();
                                return;
                            }
                            adapter.appendData(feedsModels);
                            adapter.notifyDataSetChanged();

                            isLoadingMore = false;
                            refreshLoadingMoreState();

                            nearbyFeedsListView.onRefreshComplete();

                            currentCursor = responseInfo.getCursor();
                            if (currentCursor == null || currentCursor.size() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            refreshLoadingMoreState();

                            batchLoadUserInfo(responseInfo.getUidList());
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            showToast("拉取失败");

                            nearbyFeedsListView.onRefreshComplete();

                            isLoadingMore = false;
                            refreshLoadingMoreState();
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    showToast("拉取失败");

                    nearbyFeedsListView.onRefreshComplete();

                    isLoadingMore = false;
                    refreshLoadingMoreState();
                }
            });
        }
    }

    /**
     * Without a location, the listener's onError is called at once with code -200 and no request
     * is sent. The request constructor takes longitude before latitude.
     */
    private void loadData(int pageSize, ByteString cursor, RequestListener<GetAggregateNearbyFeedsResponseInfo> listener) {
        if (currentLocation == null) {
            listener.onError(-200, "没有定位信息");
        } else {
            GetAggregateNearbyFeedsRequestInfo requestInfo =
                    new GetAggregateNearbyFeedsRequestInfo(cursor, pageSize, currentLocation.getLon(), currentLocation.getLat());
            RequestTask<GetAggregateNearbyFeedsRequestInfo, GetAggregateNearbyFeedsResponseInfo> requestTask =
                    new RequestTask<GetAggregateNearbyFeedsRequestInfo, GetAggregateNearbyFeedsResponseInfo>(requestInfo, GetAggregateNearbyFeedsResponseInfo.class.getName(), listener);
            NetRequester.getInstance().send(requestTask);
        }
    }

    private void refreshLoadingMoreState() {
        // hasMore is checked first, so once no pages remain the footer shows the all-loaded text
        // even while a load is in flight.
        if (!hasMore) {
            loadingMoreText.setText("已加载完所有数据");
        } else if (isLoadingMore) {
            loadingMoreText.setText("加载中...");
        } else {
            loadingMoreText.setText("上拉加载更多");
        }
    }

    private void batchLoadUserInfo(List<Long> uidList) {
        // The map's keys remove duplicate uids: [5, 7, 5] becomes {5, 7}. A null or empty list
        // sends no request, and a failed request leaves the cards unchanged.
        HashMap<Long, Boolean> map = new HashMap<>();

        if (uidList != null && uidList.size() > 0) {
            for(long uid : uidList) {
                map.put(uid, true);
            }
        }

        if (map.size() > 0) {
            UserManager.getInstance().batchGetUserInfoByNet(map.keySet(), new IListener<ArrayList<UserInfoModel>>() {
                @Override
                public void onSuccess(ArrayList<UserInfoModel> userInfoModels) {
                    adapter.updateUserInfo(userInfoModels);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedsDeleteEvent event) {
        // The list is notified only when the adapter reports that it removed a feed with that tid.
        boolean result = adapter.removeFeedsData(event.feedsTid);
        if (result) {
            adapter.notifyDataSetChanged();
        }
    }
}
