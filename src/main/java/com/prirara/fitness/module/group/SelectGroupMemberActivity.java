/*
 * Lets the user choose a group member to take over group management, and hands that member's uid
 * back to the activity that launched it. onCreate first fills the list from the locally stored
 * group and user records, then loadData fetches the group and its members over the network and
 * renders again. Both paths share groupInfoModel and userInfoModels. render always removes the
 * group owner before the adapter sees the list. Tapping a row asks for confirmation, then returns
 * RESULT_OK with the uid and finishes.
 */
package com.prirara.fitness.module.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.widget.dialog.FitnessDialog;

import java.util.ArrayList;

public class SelectGroupMemberActivity extends TitleBarActivity
{

    /**
     * Intent extra holding the group id. Read in onCreate with a default of 0 when it is absent.
     */
    public static final String KEY_GROUP_ID = "group_id";
    /**
     * Result extra holding the chosen member's uid as a long.
     */
    public static final String RESULT_SELECTED_UID = "selected_uid";

    private long groupId;
    private GroupInfoDao groupInfoDao;
    private GroupInfoModel groupInfoModel;
    UserInfoDao userInfoDao;
    /**
     * Shared by both loading paths. onCreate replaces it with the local query result, and the
     * network path later clears and refills that same list.
     */
    private ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();

    @Bind(R.id.group_member_list)
    ListView groupMemberListView;
    SelectGroupMemberAdapter adapter;

    /**
     * Starts the picker for a result. The chosen uid comes back under RESULT_SELECTED_UID together
     * with the given requestCode.
     */
    public static void lanuch(Activity activity, long groupId, int requestCode)
    {
        Intent intent = new Intent(activity, SelectGroupMemberActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitleBar()
    {
        titleBar.setTitle("群管理权转让");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group_member);

        ArrayList<Long> uidArray = new ArrayList<>();
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        groupInfoDao = new GroupInfoDao();
        userInfoDao = new UserInfoDao();

        // The local lookup may find no group or no member list. In that case uidArray stays empty
        // and the local query runs with no uids.
        groupInfoModel = groupInfoDao.queryByGroupId(groupId);
        if (groupInfoModel != null && groupInfoModel.groupUserInfoList != null)
        {
            for (GroupUserInfoModel groupUserInfoModel : groupInfoModel.groupUserInfoList)
            {
                uidArray.add(groupUserInfoModel.uid);
            }
        }

        userInfoModels = userInfoDao.queryUserModels(uidArray);

        // The adapter starts with no data. render, called below, supplies the filtered list.
        adapter = new SelectGroupMemberAdapter(this, null);
        groupMemberListView.setAdapter(adapter);

        groupMemberListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The adapter's item id for the row is taken as the member's uid. It is captured
                // as final so the confirm callback can return it.
                final long uid = adapter.getItemId(position);
                new FitnessDialog.Builder(SelectGroupMemberActivity.this)
                        .setContent("确认要转让群管理权限吗？")
                        .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener()
                        {
                            @Override
                            public void onClick(FitnessDialog dialog, View view)
                            {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new FitnessDialog.OnDialogClickListener()
                {
                    @Override
                    public void onClick(FitnessDialog dialog, View view)
                    {
                        dialog.dismiss();
                        Intent intent = new Intent();

                        intent.putExtra(RESULT_SELECTED_UID, uid);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).create().show();
            }
        });

        // Local data is rendered first so the list shows before the network reply arrives.
        // loadData then replaces it.
        render();
        loadData();
    }

    private void loadData()
    {
        GroupProtocolUtil.getGroupInfo(groupId, true, new IListener<GroupInfoModel>()
        {
            @Override
            public void onSuccess(GroupInfoModel response)
            {
                // The fresh group replaces the local one, so render compares against the current
                // owner.
                groupInfoModel = response;

                ArrayList<Long> uids = new ArrayList<>();
                for (GroupUserInfoModel groupUserInfoModel : response.groupUserInfoList)
                {
                    uids.add(groupUserInfoModel.uid);
                }

                UserManager.getInstance().batchGetUserInfoByNet(uids, new IListener<ArrayList<UserInfoModel>>()
                {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> response)
                    {
                        // Clearing and refilling keeps the same list instance that render
                        // iterates.
                        userInfoModels.clear();
                        userInfoModels.addAll(response);
                        render();
                    }

                    @Override
                    public void onError(int errorCode, String message)
                    {
                        // If the member fetch fails, it is only logged and the list keeps whatever
                        // was shown before.
                        Logger.e(BaseActivity.TAG, "getArticle User info failed,errorCode:" + errorCode);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message)
            {
                showToast("拉取群信息失败");
            }
        });
    }


    /**
     * Builds a new list without the owner. For example, members with uids 1, 2 and 3 and owner 2
     * give 1 and 3. When ownerUserInfo is null, every member is kept.
     */
    private void render()
    {
        ArrayList<UserInfoModel> arrayList = new ArrayList<>();
        for (UserInfoModel userInfoModel : userInfoModels)
        {
            if (groupInfoModel.ownerUserInfo == null || groupInfoModel.ownerUserInfo.uid != userInfoModel.uid)
            {
                arrayList.add(userInfoModel);
            }
        }

        adapter.setData(arrayList);
        adapter.notifyDataSetChanged();
    }

}
