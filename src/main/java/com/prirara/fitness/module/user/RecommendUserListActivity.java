/*
 * Lists recommended users in a pull-to-refresh list and opens a user's detail page on tap.
 * loadData runs once in onCreate and again on each pull-down. It sends one request, turns each
 * returned Profile.UserInfo into a UserInfoModel, saves them through UserInfoDao, then replaces
 * the adapter's contents with them. isRefreshing stops a second request from going out while one
 * is pending.
 */
package com.prirara.fitness.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.friend.GetRecommendUsersRequestInfo;
import com.prirara.fitness.protocol.friend.GetRecommendUsersResponseInfo;

import java.util.ArrayList;

import sport.Profile;

public class RecommendUserListActivity extends TitleBarActivity {
    @Bind(R.id.recommend_user_list)
    PullToRefreshListView recommendListView;

    RecommendUserListAdapter adapter;

    /**
     * True from the moment a request is sent until either callback runs. Both loadData and the
     * pull-down handler check it.
     */
    private boolean isRefreshing = false;

    UserInfoDao userInfoDao;

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("推荐用户列表");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_user_list);
        // Starts with no data; the list stays empty until the first response arrives.
        adapter = new RecommendUserListAdapter(this, null);
        recommendListView.setAdapter(adapter);
        userInfoDao = new UserInfoDao();
        bindEvent();
        loadData();
    }

    private void bindEvent() {
        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The count comes from the inner ListView returned by getRefreshableView, because
                // the click positions include that list's headers.
                int headerViewCount = recommendListView.getRefreshableView().getHeaderViewsCount();
                position = position - headerViewCount;
                UserInfoModel userInfoModel = adapter.getItem(position);
                UserDetailActivity.launch(RecommendUserListActivity.this, userInfoModel.uid);
            }
        });

        // Only pull-down reloads data.
        recommendListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isRefreshing) {
                    loadData();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    private void loadData() {
        // A second call while a request is pending does nothing, so a pull-down during the first
        // load sends no duplicate request.
        if (!isRefreshing) {
            isRefreshing = true;

            GetRecommendUsersRequestInfo requestInfo = new GetRecommendUsersRequestInfo();
            RequestTask<GetRecommendUsersRequestInfo, GetRecommendUsersResponseInfo> requestTask = new RequestTask<GetRecommendUsersRequestInfo, GetRecommendUsersResponseInfo>(requestInfo, GetRecommendUsersResponseInfo.class.getName(),
                    new RequestListener<GetRecommendUsersResponseInfo>() {

                        @Override
                        public void onSuccess(final GetRecommendUsersResponseInfo response) {
                            // The flag is cleared as soon as the response arrives, before the
                            // parsing and saving below finish.
                            isRefreshing = false;

                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();
                                    for (Profile.UserInfo pushFeeds : response.getUserList()) {
                                        UserInfoModel userInfoModel = UserInfoModel.parseFrom(pushFeeds);
                                        userInfoModels.add(userInfoModel);
                                    }
                                    // The list is saved through the DAO before the adapter shows
                                    // it.
                                    userInfoDao.insertOrUpdateAll(userInfoModels);
                                    ThreadUtils.postUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Replaces the adapter's contents rather than
                                            // appending, so each refresh shows only the latest
                                            // recommendations.
                                            adapter.replaceData(userInfoModels);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            });
                            recommendListView.onRefreshComplete();
                        }

                        @Override
                        public void onError(int error, String message) {
                            // On error the flag is cleared and the refresh indicator is stopped,
                            // so a new pull can retry. The list keeps its old contents.
                            isRefreshing = false;
                            recommendListView.onRefreshComplete();
                        }
                    });
            NetRequester.getInstance().send(requestTask);
        }
    }
}
