/*
 * Shows groups near the user's current location in a pull-to-refresh list with paging. A refresh
 * asks the hosting activity for a location, then requests the first page of PAGE_SIZE groups.
 * Scrolling to the last item requests the next page, using the cursor from the previous response.
 * Each response is parsed and written to GroupInfoDao in a runnable given to ThreadUtils.post, and
 * the adapter is updated in a nested ThreadUtils.postUI runnable. The flags and the loadGeneration
 * counter keep requests from overlapping and keep a page requested before a refresh from joining
 * the new list.
 */
package com.prirara.fitness.module.main.fragments.discovery.group;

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
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.module.group.GroupSettingActivity;
import com.prirara.fitness.protocol.nearby.GetNearbyGroupRequestInfo;
import com.prirara.fitness.protocol.nearby.GetNearbyGroupResponseInfo;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Common;
import sport.Group;

public class NearbyGroupFragment extends BaseFragment {

    private final int PAGE_SIZE = 20;
    @Bind(R.id.nearby_group_list)
    PullToRefreshListView nearbyGroupListView;
    /**
     * isRefreshing blocks a second refresh, and any load-more, while the first page is pending.
     * isLoadingMore allows one page request at a time. hasMore is cleared when the server returns
     * an empty cursor or locating fails.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;
    /**
     * Each refresh increments this counter. A load-more remembers the value it started with and
     * drops its result if the value has changed since.
     */
    private int loadGeneration = 0;
    private NearbyGroupAdapter adapter;
    private GroupInfoDao groupInfoDao;
    private TextView loadingMoreText;
    private Common.PBPosition currentLocation;
    /**
     * Paging cursor from the last applied response. It is null for the first page, and a null or
     * empty cursor means there are no further pages.
     */
    private ByteString currentCursor;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_group, container, false);
    }

    @Override
    protected void init() {
        // The footer shows the paging state text. It is attached before setAdapter, which older
        // ListView versions require for footers.
        View view = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        groupInfoDao = new GroupInfoDao();

        loadingMoreText = (TextView) view.findViewById(R.id.message);
        setLoadingMoreState();
        nearbyGroupListView.getRefreshableView().addFooterView(view);
        adapter = new NearbyGroupAdapter(getContext());
        nearbyGroupListView.setAdapter(adapter);
        nearbyGroupListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            // Left empty because further pages are requested from the last-item-visible listener,
            // not from the pull-up gesture.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        nearbyGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts header rows, so they are subtracted: with one header,
                // position 3 maps to item 2. Clicks on headers or on the footer fall outside the
                // adapter range and are ignored.
                position = position - nearbyGroupListView.getRefreshableView().getHeaderViewsCount();
                if (position < 0 || position >= adapter.getCount()) {
                    return;
                }

                GroupInfoModel groupInfoModel = adapter.getItem(position);
                if (groupInfoModel != null) {
                    // Members go straight to the group chat, while others get the group settings
                    // screen.
                    if (groupInfoModel.isInGroup()) {
                        GroupChatActivity.launch(getContext(), groupInfoModel.groupId);
                    } else {
                        GroupSettingActivity.launch(getContext(), groupInfoModel.groupId);
                    }
                }
            }
        });
        nearbyGroupListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });

        // Without location permission, the first load waits until GotLBSPermissionEvent arrives.
        if (PermissionUtil.hasLocationPermission(getBaseActivity())) {
            refresh();
        } else {
            PermissionUtil.requestLocationPermission(getBaseActivity());
        }
    }

    /**
     * Runs on the main thread, since refresh updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotLBSPermissionEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeniedLBSPermissionEvent event) {
        showToast("未获得定位权限，请去设置中开启");
    }

    /**
     * Only one refresh runs at a time. Incrementing loadGeneration and clearing isLoadingMore
     * invalidates any page request still in flight. loadMore can start again once the new first
     * page has arrived and isRefreshing is cleared.
     */
    private void refresh() {
        if (!isRefreshing) {
            nearbyGroupListView.setRefreshing(true);
            isRefreshing = true;
            loadGeneration++;
            isLoadingMore = false;
            setLoadingMoreState();
            getBaseActivity().requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Error code 0 marks a usable location. Any other code ends the refresh and
                    // clears hasMore, so the footer shows the end text and loadMore stays off
                    // until a later refresh succeeds.
                    if (aMapLocation.getErrorCode() == 0) {
                        Common.PBPosition.Builder builder = Common.PBPosition.newBuilder();
                        currentLocation = builder.setLat(aMapLocation.getLatitude())
                                .setLon(aMapLocation.getLongitude())
                                .build();
                        doRefresh();
                    } else {
                        isRefreshing = false;
                        hasMore = false;
                        nearbyGroupListView.onRefreshComplete();
                        setLoadingMoreState();
                    }
                }
            });
        }
    }

    private void doRefresh() {
        // A null cursor asks for the first page.
        loadData(PAGE_SIZE, null, new RequestListener<GetNearbyGroupResponseInfo>() {
            @Override
            public void onSuccess(final GetNearbyGroupResponseInfo response) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        currentCursor = response.getCursor();
                        final ArrayList<GroupInfoModel> groupInfoModels = new ArrayList<GroupInfoModel>();
                        if (response.getGroupList() != null) {
                            for (Group.PBGroupNearInfo pbGroup : response.getGroupList()) {
                                groupInfoModels.add(GroupInfoModel.parseFrom(pbGroup));
                            }
                        }

                        // Parsed groups are stored before the list shows them.
                        groupInfoDao.insertOrUpdateAll(groupInfoModels);

                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {

                                // setData replaces the whole list, discarding pages loaded before
                                // this refresh.
                                adapter.setData(groupInfoModels);
                                adapter.notifyDataSetChanged();
                                isRefreshing = false;
                                nearbyGroupListView.onRefreshComplete();
                                // An empty cursor ends paging. A non-empty one turns paging back
                                // on, even after an earlier failure had cleared hasMore.
                                if (currentCursor == null || currentCursor.size() == 0) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                                setLoadingMoreState();
                            }
                        });
                    }
                });
            }

            // On failure the old rows and hasMore stay as they were. This path also runs when
            // loadData finds no location.
            @Override
            public void onError(int errorCode, String message) {
                showToast("拉取失败");
                isRefreshing = false;
                nearbyGroupListView.onRefreshComplete();
            }
        });
    }

    private void loadMore() {
        // Paging waits for a pending refresh, skips while a page is already in flight, and stops
        // once hasMore is false.
        if (!isRefreshing && !isLoadingMore && hasMore) {
            isLoadingMore = true;
            final int generation = loadGeneration;
            setLoadingMoreState();
            loadData(PAGE_SIZE, currentCursor, new RequestListener<GetNearbyGroupResponseInfo>() {
                @Override
                public void onSuccess(final GetNearbyGroupResponseInfo response) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            final ByteString nextCursor = response.getCursor();
                            final ArrayList<GroupInfoModel> groupInfoModels = new ArrayList<GroupInfoModel>();
                            if (response.getGroupList() != null) {
                                for (Group.PBGroupNearInfo pbGroup : response.getGroupList()) {
                                    groupInfoModels.add(GroupInfoModel.parseFrom(pbGroup));
                                }
                            }

                            groupInfoDao.insertOrUpdateAll(groupInfoModels);

                            ThreadUtils.postUI(new Runnable() {
                                @Override
                                public void run() {

                                    // A refresh since this request started has replaced the list
                                    // and reset isLoadingMore, so this page belongs to the old
                                    // list and is dropped. It has still been written to the DAO
                                    // above.
                                    if (generation != loadGeneration) {
                                        return;
                                    }
                                    currentCursor = nextCursor;
                                    adapter.appendData(groupInfoModels);
                                    adapter.notifyDataSetChanged();
                                    isLoadingMore = false;
                                    nearbyGroupListView.onRefreshComplete();
                                    // Only a refresh can turn paging back on after this clears
                                    // hasMore.
                                    if (currentCursor == null || currentCursor.size() == 0) {
                                        hasMore = false;
                                    }
                                    setLoadingMoreState();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Stale failures are ignored for the same reason as stale results.
                    if (generation != loadGeneration) {
                        return;
                    }
                    showToast("拉取失败");
                    nearbyGroupListView.onRefreshComplete();
                    isLoadingMore = false;
                    setLoadingMoreState();
                }
            });
        }
    }

    /**
     * With no location yet, the listener's onError is called at once on the caller's thread with
     * code -200, so callers handle it like a failed request. Otherwise the request carries the
     * cursor and count, then longitude before latitude, and is handed to NetRequester.
     */
    private void loadData(final int count, final ByteString cursor, final RequestListener<GetNearbyGroupResponseInfo> listener) {
        if (currentLocation == null) {
            listener.onError(-200, "没有定位信息");
        } else {
            GetNearbyGroupRequestInfo requestInfo = new GetNearbyGroupRequestInfo(cursor, count, currentLocation.getLon(), currentLocation.getLat());
            RequestTask<GetNearbyGroupRequestInfo, GetNearbyGroupResponseInfo> requestTask = new RequestTask<GetNearbyGroupRequestInfo, GetNearbyGroupResponseInfo>(requestInfo, GetNearbyGroupResponseInfo.class.getName(), listener);
            NetRequester.getInstance().send(requestTask);
        }
    }

    /**
     * Three footer texts are possible. The end text shows whenever hasMore is false, even if a
     * load is marked in progress. Otherwise isLoadingMore picks between a loading text and a
     * pull-up prompt.
     */
    private void setLoadingMoreState() {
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
}
