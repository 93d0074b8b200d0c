/*
 * Shows the accounts that a given user follows, and lets the viewer follow or unfollow each of
 * them from its row. onCreate reads the host uid from the launch intent. init then wires row taps
 * and follow-button taps into the adapter, fills it from the local database when the host is the
 * logged-in user, and requests the follow list from the network. The returned ids are resolved to
 * user models, which replace the adapter's contents. Relation changes are written into the adapter
 * items and redrawn, whether they come from this screen's follow requests or from relation-change
 * events.
 */
package com.prirara.fitness.module.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.listener.OnListViewItemClickListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.friend.GetFollowListRequestInfo;
import com.prirara.fitness.protocol.friend.GetFollowListResponseInfo;
import com.prirara.fitness.protocol.friend.UnFollowResponseInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowListActivity extends TitleBarActivity
{
    /**
     * Only one page is requested: refreshFollowList asks for up to 100 entries starting at lastUid
     * 0, so follows beyond that count are not loaded.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * Intent extra that holds the uid whose follow list is shown; launch writes it as a long.
     */
    public static final String KEY_HOST_UID = "host_uid";

    /**
     * The generated view binder assigns this field, so it cannot be private; init() calls
     * setAdapter on it, so it must be bound before init runs.
     */
    @Bind(R.id.follow_list_view)
    ListView followListView;

    FollowListAdapter adapter;

    /**
     * Uid whose list is shown; it decides the title, whether cached rows are loaded, and the
     * target of the list request.
     */
    private long hostUid;
    private UserInfoDao userInfoDao;

    public static void launch(Context from, long hostUid) {
        Intent intent = new Intent(from, FollowListActivity.class);
        intent.putExtra(KEY_HOST_UID, hostUid);
        from.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        // When the extra is missing, the value falls back to the logged-in uid, so the screen
        // shows the viewer's own list.
        hostUid = getIntent().getLongExtra(KEY_HOST_UID, UserManager.getInstance().getLoginUid());
        // The title reads "my follows" when the host is the logged-in user and "their follows"
        // otherwise.
        titleBar.setTitle(hostUid == UserManager.getInstance().getLoginUid() ? "我的关注" : "Ta的关注");
        // The DAO must exist before init(), because the follow-button callbacks persist updated
        // models through it.
        userInfoDao = new UserInfoDao();
        init();
    }

    private void init() {
        adapter = new FollowListAdapter(this);
        followListView.setAdapter(adapter);
        followListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Role picks where the tap goes: role 0 opens the user's detail page, and role 3
                // treats the uid as a club id and opens the club page. Any other role does
                // nothing.
                UserInfoModel currentUser = adapter.getItem(position);

                if (currentUser != null) {
                    if (currentUser.role == 0) {
                        long uid = currentUser.uid;
                        UserDetailActivity.launch(FollowListActivity.this, uid);
                    } else if (currentUser.role == 3) {
                        long clubId = currentUser.uid;
                        ClubActivity.launch(FollowListActivity.this, clubId);
                    }
                }
            }
        });
        adapter.setOnFollowButtonClickListener(new OnListViewItemClickListener()
        {
            @Override
            public void onItemClick(int position) {
                final UserInfoModel userInfoModel = adapter.getItem(position);
                // Taps on the viewer's own row are ignored; the adapter labels that row as self.
                if (userInfoModel.uid == UserManager.getInstance().getLoginUid()) {
                    return;
                }
                // Relation 1 or 3 counts as already following, so the tap sends an unfollow; any
                // other value sends a follow request.
                if (userInfoModel.relation == 1
                        || userInfoModel.relation == 3) {
                    //点击关注，取消关注
                    FriendProtocol.unFollow(userInfoModel.uid, new RequestListener<UnFollowResponseInfo>()
                    {
                        @Override
                        public void onSuccess(UnFollowResponseInfo response) {
                            // The server's new relation is stored on the same model object the row
                            // holds, persisted, and then redrawn; replaceData sends no
                            // notification of its own, so notifyDataSetChanged is called
                            // explicitly.
                            userInfoModel.relation = response.getNewRelation();
                            userInfoDao.insertOrUpdate(userInfoModel);
                            adapter.replaceData(userInfoModel);
                            adapter.notifyDataSetChanged();
                            showToast("已取消关注");
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            showToast("取消关注失败：" + errorCode);
                        }
                    });

                } else {
                    //未关注，点击加关注
                    FriendProtocol.follow(userInfoModel.uid, new RequestListener<FollowResponseInfo>()
                    {
                        @Override
                        public void onSuccess(FollowResponseInfo response) {
                            // This follows the same update path as unfollow: the returned relation
                            // decides how getView draws the button, for example 1 gives the
                            // followed style and 3 the mutual one.
                            userInfoModel.relation = response.getNewRelation();
                            userInfoDao.insertOrUpdate(userInfoModel);
                            adapter.replaceData(userInfoModel);
                            adapter.notifyDataSetChanged();
                            showToast("已关注");
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            showToast("关注失败：" + errorCode);
                        }
                    });
                }
            }
        });
        // Cached rows appear first. The network result then replaces them through setData, which
        // clears the list before adding.
        initFromDB();
        refreshFollowList();
    }

    private void initFromDB() {
        // Only the viewer's own follow list is read from the local cache; for other hosts the list
        // stays empty until the network reply arrives.
        if (hostUid == UserManager.getInstance().getLoginUid()) {
            ArrayList<UserInfoModel> paging = new UserInfoDao().queryFollowedList();
            adapter.setData(paging);
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshFollowList() {
        loadFollowList(0, PAGE_SIZE, new RequestListener<GetFollowListResponseInfo>()
        {
            @Override
            public void onSuccess(GetFollowListResponseInfo response) {
                // The list reply carries only ids, which are resolved to full user models in one
                // batch before display; a failure at either step only shows a toast and leaves the
                // current rows as they are.
                UserManager.getInstance().batchGetUserInfoByNet(response.getFriendIdList(), new IListener<ArrayList<UserInfoModel>>()
                {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> response) {
                        adapter.setData(response);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        showToast("拉取UserInfo失败");
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                showToast("拉取关注列表失败");
            }
        });
    }

    /**
     * Builds a page request for hostUid starting after lastUid and hands it to the shared
     * requester, together with the response class name and the listener that receives the result.
     */
    private void loadFollowList(long lastUid, int pageSize, RequestListener<GetFollowListResponseInfo> listener) {
        GetFollowListRequestInfo requestInfo = new GetFollowListRequestInfo(hostUid, lastUid, pageSize);
        RequestTask<GetFollowListRequestInfo, GetFollowListResponseInfo> requestTask = new RequestTask<>(requestInfo, GetFollowListResponseInfo.class.getName(), listener);
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * Runs on the main thread, so the adapter list can be changed and redrawn directly; every row
     * whose uid matches takes the new relation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRelationChangeEvent userRelationChangeEvent) {
        adapter.userRelationChange(userRelationChangeEvent.uid, userRelationChangeEvent.newRelation);
        adapter.notifyDataSetChanged();
    }
}
