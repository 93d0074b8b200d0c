/*
 * Shows people near the user in a pull-to-refresh list that loads the next page when its last item
 * becomes visible. A refresh first gets a location fix and stores it. It then requests the first
 * page and looks up profiles for the returned ids. It merges these by uid into NearbyPersonInfo
 * rows and replaces the adapter data. Load-more uses the stored location and the cursor from the
 * last page to append rows. The flags isRefreshing, isLoadingMore and hasMore gate both paths and
 * drive the footer text. requestGeneration makes load-more callbacks that finish after a newer
 * refresh return without effect.
 */
package com.prirara.fitness.module.main.fragments.discovery.person;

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
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.nearby.GetNearbyPersonRequestInfo;
import com.prirara.fitness.protocol.nearby.GetNearbyPersonResponseInfo;
import com.prirara.fitness.widget.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Common;
import sport.Discover;

/**
 * 附近的人
 */
public class NearbyPersonFragment extends BaseFragment {

    /**
     * Assigned when views are bound, from the view with id nearby_person_list.
     */
    @Bind(R.id.nearby_person_list)
    PullToRefreshListView nearbyPersonListView;

    private final int PAGE_SIZE = 10;
    /**
     * Cursor returned with the last page and passed to the next load-more; null or empty means no
     * further pages.
     */
    private ByteString currentCursor;
    /**
     * Last location fix; loadData fails at once while this is still null.
     */
    private Common.PBPosition currentLocation;
    /**
     * True from the start of a refresh until its result is applied or fails; it blocks both a
     * second refresh and load-more.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Starts true, so the footer first shows the load-more hint.
     */
    private boolean hasMore = true;
    /**
     * Bumped by each refresh so that load-more responses started before it are ignored.
     */
    private int requestGeneration = 0;
    private TextView loadingMoreText;
    private NearbyPersonAdapter adapter;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_person, container, false);
    }

    @Override
    protected void init() {
        // loadingMoreText must be assigned before setLoadingMoreState runs, because that method
        // writes to it.
        View footer = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView)footer.findViewById(R.id.message);
        setLoadingMoreState();
        nearbyPersonListView.getRefreshableView().addFooterView(footer);
        adapter = new NearbyPersonAdapter(getContext());
        nearbyPersonListView.setAdapter(adapter);
        nearbyPersonListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            // Left empty: paging is driven by the last-item-visible listener below, not by the
            // pull-up gesture.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        nearbyPersonListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });

        nearbyPersonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so the header count is subtracted; for
                // example, with one header, position 3 maps to row 2. The footer maps past
                // getCount and fails the range check.
                int dataPosition = position - nearbyPersonListView.getRefreshableView().getHeaderViewsCount();
                if(dataPosition>=0&&dataPosition<adapter.getCount()){
                    NearbyPersonInfo item = adapter.getItem(dataPosition);
                    if(item!=null){
                        UserDetailActivity.launch(getContext(),item.uid);
                    }
                }
            }
        });

        // Without permission, nothing loads here; the list fills when GotLBSPermissionEvent later
        // calls refresh.
        if(PermissionUtil.hasLocationPermission(getBaseActivity())){
            refresh();
        }else {
            PermissionUtil.requestLocationPermission(getBaseActivity());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotLBSPermissionEvent event){
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeniedLBSPermissionEvent event){
        showToast("未获得定位权限，请去设置中开启");
    }

    /**
     * A refresh started while another is running is ignored. Bumping the generation and clearing
     * isLoadingMore makes any load-more still in flight drop its result, and lets paging restart
     * once this refresh finishes.
     */
    private void refresh(){
        if(!isRefreshing){
            nearbyPersonListView.setRefreshing(true);
            isRefreshing = true;
            requestGeneration++;
            isLoadingMore = false;
            setLoadingMoreState();
            getBaseActivity().requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // An error code of 0 means the fix succeeded. On any other code, the refresh
                    // ends with hasMore false, so the footer shows the end message and loadMore
                    // fetches nothing; the existing rows stay.
                    if (aMapLocation.getErrorCode() == 0) {
                        Common.PBPosition.Builder builder = Common.PBPosition.newBuilder();
                        // Stored rather than passed along, so later load-more requests reuse this
                        // same position.
                        currentLocation = builder.setLat(aMapLocation.getLatitude()).setLon(aMapLocation.getLongitude()).build();
                        doRefresh();
                    } else {
                        isRefreshing = false;
                        hasMore = false;
                        nearbyPersonListView.onRefreshComplete();
                        setLoadingMoreState();
                    }
                }
            });
        }
    }

    private void doRefresh(){
        // A null cursor asks for the first page.
        loadData(PAGE_SIZE, null, new RequestListener<GetNearbyPersonResponseInfo>() {
            @Override
            public void onSuccess(final GetNearbyPersonResponseInfo response) {
                // The cursor is saved as soon as the page arrives, before the profile lookup
                // finishes.
                currentCursor = response.getCursor();
                // A second request fetches the profiles for the returned ids; the rows are built
                // only when it answers.
                UserManager.getInstance().batchGetUserInfoByNet(response.getPersonIdList(), new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> userInfoModels) {
                        ArrayList<NearbyPersonInfo> items = new ArrayList<NearbyPersonInfo>();
                        if(response.getPersonList()!=null){
                            // Each person is matched to a profile by a linear uid scan; with no
                            // match the row gets a null profile, which the adapter shows blank.
                            for (Discover.PBDiscoverPersonInfo info : response.getPersonList()) {
                                UserInfoModel tempUserInfo = null;
                                for(UserInfoModel userInfo:userInfoModels){
                                    if(userInfo.uid==info.getUid()){
                                        tempUserInfo = userInfo;
                                        break;
                                    }
                                }
                                items.add(NearbyPersonInfo.parseFrom(info, tempUserInfo));
                            }
                        }
                        adapter.setData(items);
                        adapter.notifyDataSetChanged();
                        isRefreshing = false;
                        nearbyPersonListView.onRefreshComplete();
                        // A missing or empty cursor means the server has no more pages.
                        if(currentCursor==null||currentCursor.size()==0){
                            hasMore = false;
                        }else {
                            hasMore = true;
                        }
                        setLoadingMoreState();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        showToast("拉取UserInfo失败");
                        isRefreshing = false;
                        nearbyPersonListView.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast("拉取失败");
                isRefreshing = false;
                nearbyPersonListView.onRefreshComplete();
            }
        });
    }

    private void loadMore(){
        // Paging waits for any refresh or load in progress; once hasMore is false, it waits until
        // a refresh sets it again.
        if(!isRefreshing&&!isLoadingMore){
            if(hasMore){
                isLoadingMore = true;
                setLoadingMoreState();
                // Captured so the callbacks can tell whether a refresh has started since. For
                // example, a load-more starts at generation 2, a pull-down makes it 3, and the
                // reply then returns early without touching the cursor, rows or flags.
                final int generation = requestGeneration;
                loadData(PAGE_SIZE, currentCursor, new RequestListener<GetNearbyPersonResponseInfo>() {
                    @Override
                    public void onSuccess(final GetNearbyPersonResponseInfo response) {
                        if (generation != requestGeneration) return;
                        currentCursor = response.getCursor();
                        UserManager.getInstance().batchGetUserInfoByNet(response.getPersonIdList(), new IListener<ArrayList<UserInfoModel>>() {
                            @Override
                            public void onSuccess(ArrayList<UserInfoModel> userInfoModels) {
                                if (generation != requestGeneration) return;
                                ArrayList<NearbyPersonInfo> items = new ArrayList<NearbyPersonInfo>();
                                if (response.getPersonList() != null) {
                                    for (Discover.PBDiscoverPersonInfo info : response.getPersonList()) {
                                        UserInfoModel tempUserInfo = null;
                                        for (UserInfoModel userInfo : userInfoModels) {
                                            if (userInfo.uid == info.getUid()) {
                                                tempUserInfo = userInfo;
                                                break;
                                            }
                                        }
                                        items.add(NearbyPersonInfo.parseFrom(info, tempUserInfo));
                                    }
                                }
                                // Appended after the current rows, in server order.
                                adapter.appendData(items);
                                adapter.notifyDataSetChanged();
                                isLoadingMore = false;
                                // Also stops any refresh indicator the list may be showing.
                                nearbyPersonListView.onRefreshComplete();
                                if(currentCursor==null||currentCursor.size()==0){
                                    hasMore = false;
                                }else {
                                    hasMore = true;
                                }
                                setLoadingMoreState();
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                if (generation != requestGeneration) return;
                                showToast("拉取UserInfo失败");
                                nearbyPersonListView.onRefreshComplete();
                                isLoadingMore = false;
                                setLoadingMoreState();
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (generation != requestGeneration) return;
                        showToast("拉取失败");
                        nearbyPersonListView.onRefreshComplete();
                        isLoadingMore = false;
                        setLoadingMoreState();
                    }
                });
            }
        }
    }

    /**
     * Sends one page request with the given cursor and limit at the stored position, with
     * longitude passed before latitude. With no position, it calls onError(-200, …) at once on the
     * caller's thread, so callers' error paths also cover a missing location.
     */
    private void loadData(int limit,ByteString cursor,RequestListener<GetNearbyPersonResponseInfo> listener){
        if(currentLocation!=null){
            GetNearbyPersonRequestInfo requestInfo = new GetNearbyPersonRequestInfo(cursor,limit,currentLocation.getLon(),currentLocation.getLat());
            // The response class name is passed with the listener so the requester can tell which
            // response type to deliver.
            RequestTask<GetNearbyPersonRequestInfo, GetNearbyPersonResponseInfo> requestTask = new RequestTask<GetNearbyPersonRequestInfo, GetNearbyPersonResponseInfo>(requestInfo, GetNearbyPersonResponseInfo.class.getName(), listener);
            NetRequester.getInstance().send(requestTask);
        }else {
            listener.onError(-200,"没有定位信息");
        }
    }

    /**
     * The end-of-data message takes priority over the loading message, and the load-more hint is
     * shown otherwise; so while hasMore is false, an in-flight load never shows as loading.
     */
    private void setLoadingMoreState(){
        if(!hasMore){
            loadingMoreText.setText("已加载完所有数据");
        }else if(isLoadingMore){
            loadingMoreText.setText("加载中...");
        }else {
            loadingMoreText.setText("上拉加载更多");
        }
    }
}
