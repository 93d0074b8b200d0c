/*
 * Lists the fans of the user whose uid arrives in the intent, falling back to the logged-in user.
 * For the user's own list it first shows fans cached in the local database. It then asks the
 * server for one page of fan ids, looks up their user info over the network and replaces the
 * adapter data with the result. Tapping a row opens a user or club page depending on role. The
 * follow button follows or unfollows through FriendProtocol and stores the returned relation in
 * both the database and the adapter. Relation change events delivered to onEvent update matching
 * rows on the main thread.
 */
package com.prirara.fitness.module.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.friend.NewFansStateUpdateEvent;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.listener.OnListViewItemClickListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.sharedpreference.UserSharedPreference;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.friend.GetFansListRequestInfo;
import com.prirara.fitness.protocol.friend.GetFansListResponseInfo;
import com.prirara.fitness.protocol.friend.UnFollowResponseInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansListActivity extends TitleBarActivity {
    /**
     * Intent extra that carries the uid whose fans are shown; launch sets it.
     */
    public static final String KEY_HOST_UID = "host_uid";



    @Bind(R.id.fans_list_view)
    ListView fansListView;

    FansListAdapter adapter;
    private long hostUid;
    private UserInfoDao userInfoDao;

    /**
     * Size of the single page that refreshFansList requests.
     */
    private static final int PAGE_SIZE = 100;


    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;



    public static void launch(Context context, long uid) {
        Intent intent = new Intent(context, FansListActivity.class);
        intent.putExtra(KEY_HOST_UID, uid);
        context.startActivity(intent);
    }



    /**
     * Left empty; the title is set in onCreate once hostUid is known.
     */
    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fans_list);


        // A missing extra falls back to the login uid, so the screen shows the viewer's own fans.
        hostUid = getIntent().getLongExtra(KEY_HOST_UID, UserManager.getInstance().getLoginUid());
        titleBar.setTitle(hostUid == UserManager.getInstance().getLoginUid() ? "我的粉丝" : "Ta的粉丝");

        userInfoDao = new UserInfoDao();

        init();

        // Only the viewer's own list clears the unread-fans flag. The event is posted only when
        // the flag was set, so opening the screen again posts nothing.
        if (hostUid == UserManager.getInstance().getLoginUid()) {

            boolean hasNewFans = UserSharedPreference.getBoolean(this, "key_unread_fans_flag", false);
            if(hasNewFans) {
                UserSharedPreference.putBoolean(BaseApp.getGlobalContext(), "key_unread_fans_flag", false);

                EventBus.getDefault().post(new NewFansStateUpdateEvent());
            }
        }

    }



    private void init() {
        adapter = new FansListAdapter(this);
        fansListView.setAdapter(adapter);
        fansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfoModel userInfoModel = adapter.getItem(position);
                if(userInfoModel != null) {
                    // Role 0 opens a user page, and role 3 treats the uid as a club id; any other
                    // role does nothing on tap.
                    if(userInfoModel.role == 0) {
                        long uid = userInfoModel.uid;
                        UserDetailActivity.launch(FansListActivity.this, uid);
                    }else if(userInfoModel.role == 3) {
                        long clubId = userInfoModel.uid;
                        ClubActivity.launch(FansListActivity.this, clubId);
                    }
                }

            }
        });
        adapter.setOnFollowButtonClickListener(new OnListViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final UserInfoModel userInfoModel = adapter.getItem(position);
                // The viewer's own row, labelled "自己" by the adapter, ignores follow taps.
                if (userInfoModel.uid == UserManager.getInstance().getLoginUid()) {
                    return;
                }

                // 1：已关注，3：互相关注
                if(userInfoModel.relation == 1 || userInfoModel.relation == 3) {
                    // The server returns the new relation; it is written to the database as well
                    // as the adapter so the cached list loaded in initFromDB shows it next time.
                    FriendProtocol.unFollow(userInfoModel.uid, new RequestListener<UnFollowResponseInfo>() {
                        @Override
                        public void onSuccess(UnFollowResponseInfo response) {
                            userInfoModel.relation = response.getNewRelation();
                            userInfoDao.insertOrUpdate(userInfoModel);

                            // replaceData puts the model back at the index of the row with the
                            // same uid, so the row keeps its place.
                            adapter.replaceData(userInfoModel);
                            adapter.notifyDataSetChanged();
                            showToast("已取消关注");
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            showToast("取消关注失败：" + errorCode);
                        }
                    });
                }else {
                    FriendProtocol.follow(userInfoModel.uid, new RequestListener<FollowResponseInfo>() {
                        @Override
                        public void onSuccess(FollowResponseInfo response) {
                            userInfoModel.relation = response.getNewRelation();
                            userInfoDao.insertOrUpdate(userInfoModel);
                            adapter.replaceData(userInfoModel);

                            adapter.notifyDataSetChanged();
                            showToast("已关注");
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            showToast("关注失败：" + errorCode);
                        }
                    });
                }
            }
        });

        // The cached rows show first; when the network fetch succeeds, setData replaces them
        // completely.
        initFromDB();
        refreshFansList();
    }

    /**
     * Only the viewer's own fans are read from the database, so another user's list stays empty
     * until the network result arrives.
     */
    private void initFromDB() {

        if(hostUid == UserManager.getInstance().getLoginUid()) {
            ArrayList<UserInfoModel> userInfoModels = new UserInfoDao().queryFansList();
            adapter.setData(userInfoModels);
            adapter.notifyDataSetChanged();
        }

    }

    private void refreshFansList() {

        // Requests one page of up to PAGE_SIZE ids starting from lastUid 0; no further pages are
        // requested here.
        loadFansList(0, PAGE_SIZE, new RequestListener<GetFansListResponseInfo>() {
            @Override
            public void onSuccess(final GetFansListResponseInfo response) {
                // The fan ids are turned into full user info over the network before anything is
                // shown; if either step fails, only a toast appears and the current rows stay.
                UserManager.getInstance().batchGetUserInfoByNet(response.getFriendIdList(), new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> response) {
                        adapter.setData(response);
                        adapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("拉取UserInfo失败");
                    }
                });


            }

            @Override
            public void onError(int errorCode, String message) {
                showToast("拉取粉丝列表失败");
            }
        });

    }





    /**
     * Builds the page request for hostUid, wraps it in a RequestTask keyed by the response class
     * name and hands it to NetRequester; the outcome reaches the listener.
     */
    private void loadFansList(long lastUid, int pageSize, RequestListener<GetFansListResponseInfo> listener) {
        GetFansListRequestInfo requestInfo = new GetFansListRequestInfo(hostUid, lastUid, pageSize);
        RequestTask<GetFansListRequestInfo, GetFansListResponseInfo> requestTask = new RequestTask<GetFansListRequestInfo, GetFansListResponseInfo>(requestInfo, GetFansListResponseInfo.class.getName(), listener);
        NetRequester.getInstance().send(requestTask);
    }


    /*
    通过EventBus接收关注关系变化事件，在主线程刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRelationChangeEvent userRelationChangeEvent) {
        // Every row with the event's uid gets the new relation, and the list then redraws.
        adapter.userRelationChange(userRelationChangeEvent.uid, userRelationChangeEvent.newRelation);
        adapter.notifyDataSetChanged();
    }
}
