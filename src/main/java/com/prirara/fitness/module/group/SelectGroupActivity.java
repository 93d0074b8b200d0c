/*
 * Lets the user pick one of their joined groups as a send target and returns its id to the caller.
 * The joined-group request is sent first, then the cache fills the adapter. A successful response
 * replaces that data and is saved in a task posted with ThreadUtils.post. Tapping a group opens a
 * confirmation dialog. Confirming puts the group id into the result intent under
 * DATA_SELECTED_GROUP_ID and finishes the screen.
 */
package com.prirara.fitness.module.group;

import android.app.Activity;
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
import com.prirara.fitness.protocol.group.GetJoinedGroupListRequestInfo;
import com.prirara.fitness.protocol.group.GetJoinedGroupListResponseInfo;
import com.prirara.fitness.widget.dialog.FitnessDialog;

import java.util.ArrayList;

import sport.Group;

public class SelectGroupActivity extends TitleBarActivity {

    /**
     * Request code that launch passes to startActivityForResult, so the calling activity's
     * onActivityResult receives the pick under it.
     */
    public static final int REQUEST_CODE_SELECT_GROUP = 110;

    public static final String DATA_SELECTED_GROUP_ID = "selected_group_id";

    @Bind(R.id.group_list_view) ListView groupListView;
    private GroupListAdapter adapter;
    private GroupInfoDao groupInfoDao;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        // Only an Activity can receive a result. From any other context the screen is started
        // without a request code, so no result is delivered.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SELECT_GROUP);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("我的群");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);

        adapter = new GroupListAdapter(this);
        groupListView.setAdapter(adapter);
        refreshGroupList();

        groupInfoDao = new GroupInfoDao();

        initFromDB();
        bindEvent();
    }

    private void initFromDB() {
        ArrayList<GroupInfoModel> groupInfoModels = groupInfoDao.queryJoinedGroups();
        adapter.setData(groupInfoModels);
        adapter.notifyDataSetChanged();
    }

    private void bindEvent() {
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as the adapter index.
                final GroupInfoModel groupInfoModel = adapter.getItem(position);
                if (groupInfoModel != null) {
                    // The dialog names the tapped group. Cancel only dismisses it; only the
                    // positive button returns a result.
                    FitnessDialog.Builder builder = new FitnessDialog.Builder(SelectGroupActivity.this).setContent("发送给群:" + groupInfoModel.groupName)
                            .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(FitnessDialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(FitnessDialog dialog, View v) {
                                    // The result is set and finish called before the dialog is
                                    // dismissed.
                                    setResultAndFinish(groupInfoModel.groupId);
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Hands groupId back with RESULT_OK under DATA_SELECTED_GROUP_ID and closes the screen.
     * Backing out without confirming leaves Android's default canceled result.
     */
    private void setResultAndFinish(long groupId) {
        Intent intent = new Intent();
        intent.putExtra(DATA_SELECTED_GROUP_ID, groupId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void refreshGroupList() {
        GetJoinedGroupListRequestInfo requestInfo = new GetJoinedGroupListRequestInfo();
        RequestTask<GetJoinedGroupListRequestInfo, GetJoinedGroupListResponseInfo> requestTask = new RequestTask<>(requestInfo, GetJoinedGroupListResponseInfo.class.getName(), new RequestListener<GetJoinedGroupListResponseInfo>() {
            @Override
            public void onSuccess(GetJoinedGroupListResponseInfo responseInfo) {
                // Each PBGroup in the response becomes one model, in response order, replacing
                // whatever the cache had put in the adapter.
                final ArrayList<GroupInfoModel> groupInfoModels = new ArrayList<>();
                for (Group.PBGroup pbGroup : responseInfo.getGroupList()) {
                    groupInfoModels.add(GroupInfoModel.parseFrom(pbGroup));
                }
                adapter.setData(groupInfoModels);
                adapter.notifyDataSetChanged();

                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // Persists the fetched groups in a posted task, after the adapter already
                        // shows them.
                        groupInfoDao.insertOrUpdateAll(groupInfoModels);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // On failure the list keeps the cached groups.
                showToast("拉取失败，错误码：" + errorCode);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
