/*
 * Hosts the nearby screen: a four-page ViewPager under a row of four title tabs, with an indicator
 * line that slides and resizes between the titles as pages scroll. On resume it measures each
 * title's on-screen bounds once layout is done, then places the indicator; after that, page scroll
 * callbacks and tab clicks move it through invalidateIndicator. Resume also reports the user's
 * location to the server, first requesting location permission if it is missing, with the
 * permission outcome handled through EventBus events.
 */
package com.prirara.fitness.module.main.fragments.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.prirara.fitness.R;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.protocol.nearby.ReportPositionRequestInfo;
import com.prirara.fitness.protocol.nearby.ReportPositionResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.widget.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife through NearbyFragment$$ViewBinder, which assigns these fields
     * directly, so they must stay non-private.
     */
    @Bind(R.id.feeds_tab) ViewGroup feedsTab;
    @Bind(R.id.person_tab) ViewGroup personTab;
    @Bind(R.id.group_tab) ViewGroup groupTab;
    @Bind(R.id.activity_tab) ViewGroup activityTab;
    @Bind(R.id.nearby_view_pager) ViewPager viewPager;
    NearbyPagerAdapter adapter;

    @Bind(R.id.title_container) ViewGroup titleContainer;
    @Bind(R.id.indicator_line) View indicatorLine;
    @Bind(R.id.feeds_title) TextView feedsTitleTextView;
    @Bind(R.id.person_title) TextView personTitleTextView;
    @Bind(R.id.group_title) TextView groupTitleTextView;
    @Bind(R.id.activity_title) TextView activityTitleTextView;

    /**
     * Width and left edge of each title in screen coordinates, captured on resume.
     * invalidateIndicator interpolates between these values, and they read 0 until the first
     * measurement runs.
     */
    private float feedsTitleWidth;
    private float personTitleWidth;
    private float groupTitleWidth;
    private float activityTitleWidth;

    private float feedsTitleLeft;
    private float personTitleLeft;
    private float groupTitleLeft;
    private float activityTitleLeft;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    protected void init() {
        adapter = new NearbyPagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        // onPageScrolled fires continuously while the pager moves, so the indicator follows the
        // finger instead of jumping when a page settles.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("Fragment", "position = " + position + ",positionOffset = " + positionOffset + ",positionOffsetPixels = " + positionOffsetPixels);
                NearbyFragment.this.invalidateIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // All four tabs share this fragment's onClick, which switches on the view id.
        feedsTab.setOnClickListener(this);
        personTab.setOnClickListener(this);
        groupTab.setOnClickListener(this);
        activityTab.setOnClickListener(this);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Posting to the title container defers the reads until after the pending layout pass,
        // when getGlobalVisibleRect returns the titles' real bounds; read earlier, they could be
        // empty.
        titleContainer.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                feedsTitleTextView.getGlobalVisibleRect(rect);
                feedsTitleWidth = rect.right-rect.left;
                feedsTitleLeft = rect.left;
                rect = new Rect();
                personTitleTextView.getGlobalVisibleRect(rect);
                personTitleWidth = rect.right-rect.left;
                personTitleLeft = rect.left;
                rect = new Rect();
                groupTitleTextView.getGlobalVisibleRect(rect);
                groupTitleWidth = rect.right-rect.left;
                groupTitleLeft = rect.left;
                rect = new Rect();
                activityTitleTextView.getGlobalVisibleRect(rect);
                activityTitleWidth = rect.right-rect.left;
                activityTitleLeft = rect.left;
                // Runs only after all four titles are measured, so the first placement uses real
                // values.
                initIndicatorPosition();
            }
        });

        // With permission, the position is reported at once. Otherwise a request is made, and the
        // event handlers below either report the position or show a toast.
        if (PermissionUtil.hasLocationPermission(getBaseActivity())) {
            reportPersonPosition();
        } else {
            PermissionUtil.requestLocationPermission(getBaseActivity());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotLBSPermissionEvent event) {
        reportPersonPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeniedLBSPermissionEvent event) {
        // Shows a toast asking the user to turn on location permission; no position is sent.
        showToast("请开启定位权限");
    }

    private void initIndicatorPosition(){
        // The line is made visible only here, after the titles have been measured.
        indicatorLine.setVisibility(View.VISIBLE);
        invalidateIndicator(viewPager.getCurrentItem(), 0);
    }

    /**
     * Maps a scroll state to indicator geometry by linear interpolation between adjacent titles.
     * pos = position + positionOffset picks the pair: 0 to 1 is feeds to person, above 1 up to 2
     * is person to group, above 2 up to 3 is group to activity. For example, position 1 and offset
     * 0.25 give pos 1.25; with person left 200 and group left 400, left = 200 + 200 × 0.25 = 250,
     * and width blends the same way. A pos outside 0 to 3 leaves both at 0.
     */
    private void invalidateIndicator(int position, float positionOffset) {
        float pos = position + positionOffset;
        float left = 0f;
        float width = 0f;
        if (pos >= 0 && pos <= 1) {
            left = feedsTitleLeft + (personTitleLeft - feedsTitleLeft) * (pos);
            width = feedsTitleWidth + (personTitleWidth - feedsTitleWidth) * (pos);
        } else if (pos > 1 && pos <= 2) {
            left = personTitleLeft + (groupTitleLeft - personTitleLeft) * (pos - 1);
            width = personTitleWidth + (groupTitleWidth - personTitleWidth) * (pos - 1);
        } else if (pos > 2 && pos <= 3) {
            left = groupTitleLeft + (activityTitleLeft - groupTitleLeft) * (pos - 2);
            width = groupTitleWidth + (activityTitleWidth - groupTitleWidth) * (pos - 2);
        }
        // The float results are truncated to whole pixels and applied as the width and left
        // margin; setLayoutParams then requests a new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorLine.getLayoutParams();
        params.width = (int) width;
        params.leftMargin = (int) left;
        indicatorLine.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Tab ids map to pages 0 to 3 with smooth scrolling, so the indicator glides there through
        // onPageScrolled; any other id does nothing.
        switch (v.getId()) {
            case R.id.feeds_tab:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.person_tab:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.group_tab:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.activity_tab:
                viewPager.setCurrentItem(3, true);
                break;
        }
    }

    /**
     * Asks the base activity for a location and, only when the fix reports LOCATION_SUCCESS, sends
     * the longitude and latitude, in that order, to the server. A failed fix is dropped, and the
     * server's reply is only logged.
     */
    private void reportPersonPosition(){
        getBaseActivity().requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if(aMapLocation.getErrorCode()== AMapLocation.LOCATION_SUCCESS){
                    ReportPositionRequestInfo request = new ReportPositionRequestInfo(aMapLocation.getLongitude(),aMapLocation.getLatitude());
                    RequestTask<ReportPositionRequestInfo,ReportPositionResponseInfo> requestTask = new RequestTask<>(
                            request,
                            ReportPositionResponseInfo.class.getName(),
                            new RequestListener<ReportPositionResponseInfo>() {
                                @Override
                                public void onSuccess(ReportPositionResponseInfo response) {
                                    Logger.d("NearbyFragment","report position success");
                                }

                                @Override
                                public void onError(int retCode, String message) {
                                    Logger.e("NearbyFragment","report position failed,errorCode is "+retCode);
                                }
                            });
                    NetRequester.getInstance().send(requestTask);
                }
            }
        });
    }
}
