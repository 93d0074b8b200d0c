/*
 * Shows a pull-to-refresh list of fitness clubs under a banner carousel, filtered by district,
 * sport type, city and search keyword. init builds the header once, wires the listeners and starts
 * the first banner and list loads. refreshClubList first waits for a location fix, then
 * doRefreshClubList fetches page one, and loadMoreClubList appends later pages from the nextPos
 * cursor. Every list request goes through requestClubList, which reads the shared filter state at
 * send time. The isRefreshing, isLoadingMore and hasMore flags and the loadMoreSeq counter keep
 * loads from overlapping and drive the footer text.
 */
package com.prirara.fitness.module.main.fragments.club;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.search.SearchActivity;
import com.prirara.fitness.protocol.club.GetClubBannerRequestInfo;
import com.prirara.fitness.protocol.club.GetClubBannerResponseInfo;
import com.prirara.fitness.protocol.club.GetNearbyClubsRequestInfo;
import com.prirara.fitness.protocol.club.GetNearbyClubsResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.city.CityManager;
import com.prirara.fitness.widget.ClubSearchBar;
import com.prirara.fitness.widget.MaxHeightScrollView;
import com.prirara.fitness.widget.carousel.SimpleCarouselAdapter;
import com.prirara.fitness.widget.carousel.SimpleCarouselWidget;
import com.prirara.fitness.widget.dialog.CitySelectDialog;
import com.prirara.fitness.widget.fragment.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Club;
import sport.Common;

/**
 * Registers itself as the click listener for the header, overlay and filter views; onClick
 * dispatches on the view id.
 */
public class ClubFragment extends BaseFragment implements View.OnClickListener {
    private SimpleCarouselWidget bannerWidget;
    @Bind(R.id.club_list)
    PullToRefreshListView clubListView;

    private TextView headerDistrictTextView;

    @Bind(R.id.confirm_type_text)
    TextView confirmTypeTextView;
    @Bind(R.id.filter_area)
    ViewGroup filterArea;

    @Bind(R.id.filter_by_district_list)
    LinearLayout filterByDistanceList;
    @Bind(R.id.filter_by_district_area)
    MaxHeightScrollView filterByDistanceArea;
    @Bind(R.id.filter_by_type_area)
    LinearLayout filterByTypeArea;
    @Bind(R.id.filter_type_flow_layout)
    TagFlowLayout filterTypeFlowLayout;

    private ClubListAdapter clubListAdapter;
    private final static int DISTRICT_CODE_NEARBY = 0;
    /**
     * Page size for every club request: both the first page and each appended page ask for 10
     * items.
     */
    private final int PAGE_COUNT = 10;
    /**
     * Server-supplied cursor for the next page. It advances only when a response holds at least
     * one club, so an empty page leaves it unchanged and sets hasMore to false instead.
     */
    private long nextPos = 0;
    /**
     * Set on the first successful location fix, so the located city and district seed the user's
     * selection only once. Later refreshes update only the located codes and keep whatever the
     * user has chosen.
     */
    boolean inited = false;
    Common.PBPosition userLbsPosition;            // 用户lbs的位置
    private int userLbsCityCode;                // 用户lbs返回的城市编号
    private int userLbsDistrictCode;            // 用户lbs返回的区编号
    private int userSelectedCityCode;           // 用户选择的城市编号
    /**
     * In code, zero (DISTRICT_CODE_NEARBY) means the nearby filter, and a positive value is a
     * chosen district or city code. renderFilterByDistanceList uses the absolute value of any
     * value up to zero as a row index. requestClubList treats every non-positive value as nearby.
     */
    private int userSelectedDistrictCode;       // 用户选择的区编号，可能是市编号，如果为负数的话，代表附近靠最近的第n个区

    /**
     * 100 * 1000 = 100000 metres, a 100 km radius. It is sent only with nearby requests; a chosen
     * district sends 0 instead.
     */
    private int maxDistance = 100 * 1000;       // 单位:米
    private int filterType = 0;

    private boolean isRefreshing = false;       // 是否在刷新的过程
    private boolean isLoadingMore = false;      // 是否在加载更多的过程中
    private boolean hasMore = true;             // 是否还有更多数据
    private int loadMoreSeq = 0;                // 刷新时递增，用于忽略过期的加载更多结果

    /**
     * Tag labels in display order. requestClubList sends the positions of the selected tags (0 to
     * 9) as type filters, not these strings.
     */
    private String[] sportList = new String[]{"游泳", "跑步", "乒乓", "运动器械", "动感单车", "瑜伽", "团体操课", "搏击", "羽毛球", "混合健身"};
    /**
     * Inflates one TextView per sport label for the type filter flow layout.
     */
    private TagAdapter typeTagAdapter = new TagAdapter<String>(sportList) {

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_filter_type_item, null);
            tv.setText(s);
            return tv;
        }
    };
    @Bind(R.id.filter_city_view)
    View filterCityView;
    @Bind(R.id.filter_distance_view)
    View filterDistanceViewInDialog;
    /**
     * Header copy of the distance and type triggers. The matching *InDialog fields are the views
     * inside the filter overlay; they share the same resource ids, so onClick handles both copies
     * alike.
     */
    private View filterDistanceView;
    @Bind(R.id.filter_type_view)
    View filterTypeViewInDialog;
    private View filterTypeView;

    @Bind(R.id.dialog_district_text)
    TextView dialogDistrictTextView;

    /**
     * Footer text that shows the paging state; only setLoadingMoreState writes it.
     */
    private TextView loadingMoreText;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_club, container, false);
    }

    @Override
    protected void init() {
        // 展示list header，包括轮播图区域
        if (bannerWidget == null) {
            final View header = LayoutInflater.from(getContext()).inflate(R.layout.club_fragment_header, null);
            bannerWidget = (SimpleCarouselWidget) header.findViewById(R.id.club_banner);

            filterDistanceView = header.findViewById(R.id.filter_distance_view);
            filterDistanceView.setOnClickListener(this);

            filterTypeView = header.findViewById(R.id.filter_type_view);
            filterTypeView.setOnClickListener(this);
            header.findViewById(R.id.search_view).setOnClickListener(this);

            headerDistrictTextView = (TextView) header.findViewById(R.id.header_district_text);

            clubListView.getRefreshableView().addHeaderView(header);
        }
        // The adapter and the list listeners are set up once, under the same kind of guard.
        if (clubListAdapter == null) {
            clubListAdapter = new ClubListAdapter(getContext());
            clubListView.setAdapter(clubListAdapter);
            clubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // List positions include the header rows, so the header count is subtracted:
                    // with h headers, tapped row h becomes adapter item 0. Rows outside
                    // 0..count-1, such as headers and the footer, are ignored.
                    position -= clubListView.getRefreshableView().getHeaderViewsCount();
                    if (position >= 0 && position < clubListAdapter.getCount()) {
                        ClubActivity.launch(getContext(), clubListAdapter.getItem(position).getClubId());
                    }
                }
            });

            clubListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down reloads both the list and the banners, unless a refresh is already
                    // running.
                    if (!isRefreshing) {
                        refreshClubList();
                        loadBannerData();
                    }
                }

                // Paging is driven by the last-item listener below, so pull-up does nothing here.
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                }
            });

            clubListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    // Loads the next page only when no refresh or page load is in flight and the
                    // last response was not empty.
                    if (!isRefreshing && !isLoadingMore && hasMore) {
                        loadMoreClubList();
                    }
                }
            });
        }
        // bindEvent reads bannerWidget, so it has to run after the header block above.
        bindEvent();

        // The footer text is set before the footer is attached, so it shows the current paging
        // state at once.
        final View footer = getLayoutInflater().inflate(R.layout.default_footer_layout, null);
        loadingMoreText = (TextView) footer.findViewById(R.id.message);
        setLoadingMoreState();
        clubListView.getRefreshableView().addFooterView(footer);

        filterTypeFlowLayout.setAdapter(typeTagAdapter);

        // Banner and list loads start together; the list load first waits for a location fix.
        loadBannerData();
        refreshClubList();
    }

    /**
     * Wires the overlay views, type tags, search bar and banner carousel. It reads bannerWidget,
     * so init must build the header first.
     */
    private void bindEvent() {
        filterCityView.setOnClickListener(this);
        filterArea.setOnClickListener(this);
        filterDistanceViewInDialog.setOnClickListener(this);
        filterTypeViewInDialog.setOnClickListener(this);
        resetTypeTextView.setOnClickListener(this);
        confirmTypeTextView.setOnClickListener(this);

        filterTypeFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Recolours the tapped tag according to whether its position is now in the
                // layout's selected set.
                renderFilterTypeText((TextView) view, position);

                return false;
            }
        });
        clubSearchBar.setOnSearchListener(new ClubSearchBar.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // A search refetches the list; requestClubList reads the keyword from the bar when
                // it builds the request.
                refreshClubList();
            }
        });

        bannerWidget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SimpleCarouselAdapter.CarouselData currentCarouselData = bannerWidget.getItem(position);
                if (currentCarouselData.data != null && ((String) currentCarouselData.data).startsWith("sport://")) {
                    Uri uri = Uri.parse((String) currentCarouselData.data);
                    if (uri != null) {
                        if ("club".equals(uri.getHost())) {
                            try {
                                String clubId = uri.getPath().replaceAll("/", "").replaceAll("\\\\", "");
                                long lClubId = Long.parseLong(clubId);
                                ClubActivity.launch(getContext(), lClubId);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("链接配置错误：" + currentCarouselData.data);
                            }
                        }
                    } else {
                        showToast("链接配置错误：" + currentCarouselData.data);
                    }
                } else if (currentCarouselData.data != null && (((String) currentCarouselData.data).startsWith("http://") || ((String) currentCarouselData.data).startsWith("https://"))) {
                    BrowserActivity.launch(getContext(), (String) currentCarouselData.data);
                } else {
                    // Anything else, including a banner with no jump URL, opens the image viewer
                    // over all banner images, starting at the tapped one.
                    ArrayList<ImageDataBean> imageList = new ArrayList<>();
                    ArrayList<SimpleCarouselAdapter.CarouselData> dataList = bannerWidget.getDataList();

                    for (SimpleCarouselAdapter.CarouselData data : dataList) {
                        ImageDataBean dataBean = new ImageDataBean();
                        dataBean.setUrl(data.imageUrl);
                        imageList.add(dataBean);
                    }

                    ImageViewerActivity.launch(getContext(), position, R.drawable.transparent, imageList);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_view:
                SearchActivity.launch(getContext());
                break;
            // The header trigger and the overlay trigger share this id, so both open the overlay
            // on the distance pane (1).
            case R.id.filter_distance_view:
                showFilterDialog(1);
                break;
            // Likewise, both type triggers open the overlay on the type pane (2).
            case R.id.filter_type_view:
                showFilterDialog(2);
                break;
            case R.id.filter_city_view:
                showSelectCityDialog();
                break;
            // Tapping the overlay background closes it.
            case R.id.filter_area:
                dismissFilterDialog();
                break;
            // Clears every tag selection; the list is not refetched until confirm is tapped.
            case R.id.reset_type_text:
                Set<Integer> set = new HashSet<>();
                typeTagAdapter.setSelectedList(set);
                break;
            // Confirm closes the overlay and refetches with the current tag selection.
            case R.id.confirm_type_text:
                dismissFilterDialog();
                refreshClubList();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the overlay with exactly one of its two panes; any value other than 1 shows the type
     * pane. The district rows are rebuilt each time, so the highlight matches the current
     * selection.
     */
    private void showFilterDialog(int filterType) {
        filterArea.setVisibility(View.VISIBLE);
        if (filterType == 1) {
            filterByDistanceArea.setVisibility(View.VISIBLE);
            filterByTypeArea.setVisibility(View.GONE);

            renderFilterByDistanceList();
        } else {
            filterByDistanceArea.setVisibility(View.GONE);
            filterByTypeArea.setVisibility(View.VISIBLE);
        }
    }

    private void dismissFilterDialog() {
        filterArea.setVisibility(View.GONE);
    }

    @Bind(R.id.reset_type_text)
    TextView resetTypeTextView;

    /**
     * Rebuilds the overlay's district rows, adding a leading nearby row only when the selected
     * city is the located city. Example: the cities match and the city has 3 districts, so 4 rows
     * are built. Row 0 is nearby with tag 0, and row 2 shows district index 1. Each row's tag
     * holds the district code that the click listener reads.
     */
    private void renderFilterByDistanceList() {
        filterByDistanceList.removeAllViews();
        boolean hasNearby = (userLbsCityCode == userSelectedCityCode);

        int extraCount = hasNearby ? 1 : 0;

        // While nearby is selected (code 0), the district list is taken from the located district.
        final ArrayList<CityManager.District> districtList = CityManager.getCurrentDistrictList(
                userSelectedDistrictCode == 0 ? userLbsDistrictCode : userSelectedDistrictCode);
        for (int i = 0; i < districtList.size() + extraCount; i++) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.filter_list_item, null);
            final TextView districtNameTextView = (TextView) view.findViewById(R.id.filter_item_text);
            final View dividerView = view.findViewById(R.id.filter_item_divider);

            // 如果已经选择的是附近
            boolean isSelected = false;
            // For a non-positive selection, the row at index abs(code) is highlighted, so code 0
            // highlights the nearby row. For a positive code, the row whose district has that code
            // is highlighted.
            if (userSelectedDistrictCode <= 0) {
                isSelected = (i == Math.abs(userSelectedDistrictCode));
            } else {
                // 如果已经选择的是某个区
                if (i >= extraCount && i < districtList.size() + extraCount) {
                    isSelected = (userSelectedDistrictCode == districtList.get(i - extraCount).code);
                }
            }

            districtNameTextView.setTextColor(isSelected ? 0xFFEF4138 : 0xFF1B1B1B);
            dividerView.setSelected(isSelected);
            if (hasNearby && i == 0) {
                view.setTag(DISTRICT_CODE_NEARBY);
                districtNameTextView.setText("附近");
            } else {
                final CityManager.District district = districtList.get(i - extraCount);
                view.setTag(district.code);
                districtNameTextView.setText(district.districtName);
            }
            view.setOnClickListener(onFilterByDistanceItemClickListener);
            filterByDistanceList.addView(view);
        }
    }

    /**
     * Stores the tapped row's tag as the selection and refetches the list. For a district, the
     * rows are re-rendered first so the highlight moves before the overlay closes. In both cases
     * the header and overlay labels are updated afterwards.
     */
    private View.OnClickListener onFilterByDistanceItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int districtCode = (int) v.getTag();
            userSelectedDistrictCode = districtCode;
            if (districtCode == DISTRICT_CODE_NEARBY) {
                dismissFilterDialog();
                refreshClubList();
            } else {
                renderFilterByDistanceList();
                dismissFilterDialog();
                refreshClubList();
            }
            refreshDistrictText();
        }
    };

    /**
     * Styles a tag as selected or normal depending on whether its position is in the flow layout's
     * selected set; a null set counts as nothing selected.
     */
    private void renderFilterTypeText(TextView tv, int position) {
        if (filterTypeFlowLayout.getSelectedList() != null && filterTypeFlowLayout.getSelectedList().contains(position)) {
            tv.setTextColor(getResources().getColor(R.color.tomato));
            tv.setBackgroundResource(R.drawable.filter_type_item_border_selected);
        } else {
            tv.setTextColor(0xFF2D2D2D);
            tv.setBackgroundResource(R.drawable.filter_type_item_border_normal);
        }
    }

    /**
     * Writes the same label to the header and the overlay: the nearby label for code 0, otherwise
     * the district's name. An error label is shown when CityManager does not know the code. A
     * negative code also takes the lookup path.
     */
    private void refreshDistrictText() {
        if (userSelectedDistrictCode == DISTRICT_CODE_NEARBY) {
            headerDistrictTextView.setText("附近");
            dialogDistrictTextView.setText("附近");
        } else {
            final CityManager.District district = CityManager.getDistrict(userSelectedDistrictCode);
            if (district != null) {
                headerDistrictTextView.setText(district.districtName);
                dialogDistrictTextView.setText(district.districtName);
            } else {
                headerDistrictTextView.setText("数据错误");
                dialogDistrictTextView.setText("数据错误");
            }
        }
    }

    /**
     * Fetches the banners and turns each one into carousel data holding its jump URL and image
     * URL; the banner click handler inspects the jump URL. A failure only shows a toast and leaves
     * the current banners in place.
     */
    private void loadBannerData() {

        final GetClubBannerRequestInfo requestInfo = new GetClubBannerRequestInfo();
        final RequestTask<GetClubBannerRequestInfo, GetClubBannerResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetClubBannerResponseInfo.class.getName(),
                new RequestListener<GetClubBannerResponseInfo>() {
                    @Override
                    public void onSuccess(GetClubBannerResponseInfo response) {
                        ArrayList<SimpleCarouselAdapter.CarouselData> dataList = new ArrayList<SimpleCarouselAdapter.CarouselData>();

                        for (Club.ClubBanner clubBanner : response.getBannerList()) {
                            dataList.add(new SimpleCarouselAdapter.CarouselData(clubBanner.getJumpUrl(), clubBanner.getImageUrl()));
                        }

                        bannerWidget.setData(dataList);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("拉取俱乐部banner失败");
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    @Bind(R.id.club_search_bar)
    ClubSearchBar clubSearchBar;

    /**
     * Starts a full reload: it marks a refresh in flight, drops any page load in progress and
     * bumps loadMoreSeq so that load's late result is discarded. The list request itself is sent
     * only after the activity delivers a location.
     */
    public void refreshClubList() {
        isRefreshing = true;
        isLoadingMore = false;
        loadMoreSeq++;

        getBaseActivity().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {

                    final Common.PBPosition.Builder positionBuilder = Common.PBPosition.newBuilder();
                    userLbsPosition = positionBuilder.setLat(aMapLocation.getLatitude()).
                            setLon(aMapLocation.getLongitude()).build();
                    // The location's area code is parsed as the located district. When CityManager
                    // does not know it or its city, a fixed fallback district code is used so the
                    // rest of the flow still has a city.
                    userLbsDistrictCode = Integer.parseInt(aMapLocation.getAdCode());
                    CityManager.District district = CityManager.getDistrict(userLbsDistrictCode);
                    if (district == null || district.city == null) {
                        Logger.e("ClubFragment", "lbs get error,userLbsDistrictCode is " + userLbsDistrictCode);
                        userLbsDistrictCode = 110101;
                        district = CityManager.getDistrict(userLbsDistrictCode);
                    }
                    userLbsCityCode = district.city.code;
                    // Only the first successful fix copies the located codes into the selection
                    // and sets the city label; after that, the user's choice is kept.
                    if (!inited) {
                        inited = true;
                        userSelectedDistrictCode = userLbsDistrictCode;
                        userSelectedCityCode = userLbsCityCode;
                        cityNameTextView.setText(district.city.cityName);
                    }

                    doRefreshClubList();

                    refreshDistrictText();
                } else {
                    // Without a location no request is made: the refresh ends and paging stays off
                    // until the next refresh.
                    isRefreshing = false;
                    hasMore = false;
                    clubListView.onRefreshComplete();
                    setLoadingMoreState();
                }

            }
        });

    }

    /**
     * Requests page one from position 0 and replaces the adapter data. An empty page sets hasMore
     * to false and leaves nextPos unchanged. A non-empty page stores the server's next position
     * for loadMoreClubList.
     */
    private void doRefreshClubList() {
        clubListView.setRefreshing(true);
        requestClubList(0, PAGE_COUNT, new RequestListener<GetNearbyClubsResponseInfo>() {
            @Override
            public void onSuccess(GetNearbyClubsResponseInfo response) {
                isRefreshing = false;

                clubListAdapter.setData(response.getClubCoverList());
                if (response.getClubCoverList().size() > 0) {
                    nextPos = response.getNextPos();
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                clubListAdapter.notifyDataSetChanged();

                clubListView.onRefreshComplete();
                setLoadingMoreState();
            }

            @Override
            public void onError(int errorCode, String message) {
                isRefreshing = false;
                showToast("拉取失败，错误码" + errorCode);
                clubListView.onRefreshComplete();

                // An error also turns paging off, so the last-item listener stops requesting pages
                // until the next refresh.
                hasMore = false;
                setLoadingMoreState();
            }
        });
    }

    /**
     * Requests the page at nextPos and appends it. Both callbacks compare the seq captured here
     * with loadMoreSeq. If a refresh started in the meantime (say seq is 3 and loadMoreSeq is now
     * 4), the result is dropped: no stale items are appended to the new list, and the refresh's
     * flags are left alone.
     */
    public void loadMoreClubList() {
        isLoadingMore = true;
        final int seq = loadMoreSeq;
        setLoadingMoreState();

        requestClubList(nextPos, PAGE_COUNT, new RequestListener<GetNearbyClubsResponseInfo>() {
            @Override
            public void onSuccess(GetNearbyClubsResponseInfo response) {
                if (seq != loadMoreSeq) {
                    return;
                }
                isLoadingMore = false;

                if (response.getClubCoverList().size() > 0) {
                    nextPos = response.getNextPos();
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                clubListAdapter.appendData(response.getClubCoverList());
                clubListAdapter.notifyDataSetChanged();

                setLoadingMoreState();
            }

            @Override
            public void onError(int errorCode, String message) {
                if (seq != loadMoreSeq) {
                    return;
                }
                isLoadingMore = false;
                showToast("拉取失败，错误码" + errorCode);

                setLoadingMoreState();
            }
        });
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Forwards the fragment's resume to the carousel so it resumes with the page.
        bannerWidget.onResume();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Forwards the fragment's pause to the carousel as well.
        bannerWidget.onPause();
    }

    /**
     * Builds a club query from the current filter state. A chosen district (code above zero) is
     * queried with max distance 0, while nearby uses the located district and the 100 km radius.
     * The city code sent is the parent city's code for a municipal district and the district's own
     * code otherwise. No city code is set when the code is unknown.
     */
    private void requestClubList(long nextPos, int count, RequestListener<GetNearbyClubsResponseInfo> listener) {
        final GetNearbyClubsRequestInfo requestInfo = new GetNearbyClubsRequestInfo(nextPos, count, userLbsPosition);
        int districtCode = 0;
        if (userSelectedDistrictCode > 0) {
            districtCode = userSelectedDistrictCode;
            requestInfo.setMaxDistance(0);
        } else {
            districtCode = userLbsDistrictCode;
            requestInfo.setMaxDistance(maxDistance);
        }

        final CityManager.District district = CityManager.getDistrict(districtCode);
        if (district != null) {
            if (district.isMunicipalDistrict) {
                requestInfo.setCityCode(district.city.code);
            } else {
                requestInfo.setCityCode(district.code);
            }
        }

        // Selected tag positions are sent as type ids in the set's iteration order. For example,
        // selecting 跑步 and 瑜伽 sends positions 1 and 5.
        Set<Integer> typeSet = filterTypeFlowLayout.getSelectedList();
        if (typeSet.size() > 0) {
            Iterator<Integer> it = typeSet.iterator();
            ArrayList<Integer> types = new ArrayList<Integer>();
            while (it.hasNext()) {
                types.add(it.next());
            }

            requestInfo.setTags(types);
        }
        // A keyword is set only when the search bar holds non-empty text.
        String keywords = clubSearchBar.getInputedText();
        if (!TextUtils.isEmpty(keywords)) {
            requestInfo.setKeywords(keywords);
        }

        final RequestTask<GetNearbyClubsRequestInfo, GetNearbyClubsResponseInfo> requestTask = new RequestTask<>(requestInfo,
                GetNearbyClubsResponseInfo.class.getName(),
                listener);
        NetRequester.getInstance().send(requestTask);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotLBSPermission(GotLBSPermissionEvent event) {
        // Once location permission is granted, the whole list is reloaded.
        refreshClubList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeniedLBSPerssion(DeniedLBSPermissionEvent deniedLBSPermissionEvent) {
        // On denial, the refresh spinner stops and paging is turned off.
        showToast("请允许定位权限");
        clubListView.onRefreshComplete();
        isRefreshing = false;
        hasMore = false;
    }

    /**
     * Picks the footer text in this order of priority: no more data, then loading, then the idle
     * prompt. Call it after changing hasMore or isLoadingMore.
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

    @Bind(R.id.city_name_text)
    TextView cityNameTextView;

    /**
     * Opens the city picker preselected on the city and province of the current district. Both
     * codes stay 0 when the selected code resolves to no district.
     */
    private void showSelectCityDialog() {
        int defaultCityCode = 0;
        int defaultProvinceCode = 0;
        final CityManager.District district = CityManager.getDistrict(userSelectedDistrictCode);
        if (district != null) {
            defaultCityCode = district.city.code;
            defaultProvinceCode = district.city.province.code;
        }
        // Copied into a final local so the confirm callback can compare against the city that was
        // current when the picker opened.
        final int finalCityCode = defaultCityCode;


        final CitySelectDialog.Builder builder = new CitySelectDialog.Builder(getContext())
                .setDefaultCityCode(defaultCityCode)
                .setDefaultProvinceCode(defaultProvinceCode)
                .setPositiveButton(new CitySelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CitySelectDialog dialog, View view) {
                        dialog.dismiss();
                        final CityManager.City selectedCity = dialog.getSelectedCity();
                        // Picking the same city again changes nothing.
                        if (selectedCity.code != finalCityCode) {
                            // For a direct city, the province name is shown as the label.
                            if (selectedCity.isInDirectCity) {
                                cityNameTextView.setText(selectedCity.province.provinceName);
                            } else {
                                cityNameTextView.setText(selectedCity.cityName);
                            }
                            // The selection moves to the city's first district, or to the city
                            // code itself when the city has no districts. A null district list
                            // leaves both codes unchanged. The rows, the list and the labels are
                            // then refreshed for the new selection.
                            if (selectedCity.districtList != null) {
                                if (selectedCity.districtList.size() > 0) {
                                    userSelectedCityCode = selectedCity.code;
                                    userSelectedDistrictCode = selectedCity.districtList.get(0).code;
                                } else {
                                    userSelectedCityCode = userSelectedDistrictCode = selectedCity.code;
                                }
                            }

                            renderFilterByDistanceList();
                            refreshClubList();

                            refreshDistrictText();
                        }
                    }
                })
                .setNegativeButton(new CitySelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CitySelectDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
