package com.prirara.fitness.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.main.fragments.club.ClubListAdapter;
import com.prirara.fitness.protocol.club.GetNearbyClubsRequestInfo;
import com.prirara.fitness.protocol.club.GetNearbyClubsResponseInfo;
import com.prirara.fitness.widget.ClubSearchBar;

import sport.Common;

/**
 * Searches clubs by keyword through the club list command, with no city, distance or sport
 * filter, nearest first from the current position. A tap opens the club.
 */
public class SearchActivity extends TitleBarActivity {

    private static final int PAGE_SIZE = 20;

    private ClubListAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("搜索俱乐部");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        adapter = new ClubListAdapter(this);
        ListView clubListView = (ListView) findViewById(R.id.club_list);
        clubListView.setAdapter(adapter);
        clubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClubActivity.launch(SearchActivity.this, adapter.getItem(position).getClubId());
            }
        });

        ClubSearchBar clubSearchBar = (ClubSearchBar) findViewById(R.id.club_search_bar);
        clubSearchBar.setOnSearchListener(new ClubSearchBar.OnSearchListener() {
            @Override
            public void onSearch(String keywords) {
                search(keywords);
            }
        });
    }

    /**
     * Empty text only clears the list. Without location permission the permission is asked for
     * and nothing is sent.
     */
    private void search(final String keywords) {
        if (TextUtils.isEmpty(keywords)) {
            adapter.setData(null);
            adapter.notifyDataSetChanged();
            return;
        }
        requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A failed fix still searches; only the distances are then meaningless.
                Common.PBPosition position = Common.PBPosition.newBuilder()
                        .setLat(location.getLatitude()).setLon(location.getLongitude()).build();
                GetNearbyClubsRequestInfo requestInfo = new GetNearbyClubsRequestInfo(0, PAGE_SIZE, position)
                        .setKeywords(keywords);
                RequestTask<GetNearbyClubsRequestInfo, GetNearbyClubsResponseInfo> requestTask = new RequestTask<>(requestInfo,
                        GetNearbyClubsResponseInfo.class.getName(), new RequestListener<GetNearbyClubsResponseInfo>() {
                    @Override
                    public void onSuccess(GetNearbyClubsResponseInfo response) {
                        adapter.setData(response.getClubCoverList());
                        adapter.notifyDataSetChanged();
                        if (adapter.getCount() == 0) {
                            showToast("没有找到相关俱乐部");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("搜索失败，错误码" + errorCode);
                    }
                });
                NetRequester.getInstance().send(requestTask);
            }
        });
    }
}
