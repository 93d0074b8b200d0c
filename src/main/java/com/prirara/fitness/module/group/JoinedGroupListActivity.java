/*
 * Shows the groups the user has joined and opens a group's chat when one is tapped. onCreate first
 * sends a request for the joined-group list, then fills the adapter from the local cache. When the
 * response arrives, its groups replace the adapter data and are written to the cache in a task
 * posted through ThreadUtils.post. Whichever setData call runs last decides what the list shows.
 */
package com.prirara.fitness.module.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.groupchat.GroupChatActivity;
import com.prirara.fitness.protocol.group.GetJoinedGroupListRequestInfo;
import com.prirara.fitness.protocol.group.GetJoinedGroupListResponseInfo;

import java.util.ArrayList;

import sport.Group;

public class JoinedGroupListActivity extends TitleBarActivity {

    @Bind(R.id.group_list_view) ListView groupListView;
    private GroupListAdapter adapter;
    private GroupInfoDao groupInfoDao;

    public static void launch(Context context) {
        Intent intent = new Intent(context, JoinedGroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("我的群");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joined_groups);

        // The adapter must exist before the request is sent, because the success callback fills
        // it.
        adapter = new GroupListAdapter(this);
        groupListView.setAdapter(adapter);
        refreshGroupList();

        groupInfoDao = new GroupInfoDao();

        initFromDB();
        bindEvent();
    }

    private void initFromDB() {
        // Shows the cached joined groups while the network request is pending, or after it has
        // failed.
        ArrayList<GroupInfoModel> groupInfoModels = groupInfoDao.queryJoinedGroups();
        adapter.setData(groupInfoModels);
        adapter.notifyDataSetChanged();
    }

    private void bindEvent() {
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows count toward the click position, so they are subtracted to get the
                // adapter index. For example, with one header, a tap at position 3 opens the group
                // at index 2.
                position -= groupListView.getHeaderViewsCount();
                GroupInfoModel groupInfoModel = adapter.getItem(position);
                // A null item opens nothing.
                if (groupInfoModel != null) {
                    GroupChatActivity.launch(JoinedGroupListActivity.this, groupInfoModel.groupId);
                }
            }
        });
    }

    private void refreshGroupList() {
        GetJoinedGroupListRequestInfo requestInfo = new GetJoinedGroupListRequestInfo();
        RequestTask<GetJoinedGroupListRequestInfo, GetJoinedGroupListResponseInfo> requestTask = new RequestTask<>(requestInfo, GetJoinedGroupListResponseInfo.class.getName(), new RequestListener<GetJoinedGroupListResponseInfo>() {
            @Override
            public void onSuccess(GetJoinedGroupListResponseInfo responseInfo) {
                // Converts each PBGroup in the response into a model, keeping the server's order.
                final ArrayList<GroupInfoModel> groupInfoModels = new ArrayList<>();
                for (Group.PBGroup pbGroup : responseInfo.getGroupList()) {
                    groupInfoModels.add(GroupInfoModel.parseFrom(pbGroup));
                }
                adapter.setData(groupInfoModels);
                adapter.notifyDataSetChanged();

                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The database write runs in a posted task, after the adapter already
                        // shows the new list.
                        groupInfoDao.insertOrUpdateAll(groupInfoModels);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // On failure the list keeps whatever the cache supplied.
                showToast("拉取失败，错误码：" + errorCode);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
