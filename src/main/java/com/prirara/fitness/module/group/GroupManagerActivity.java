/*
 * Lets a group's manager set whether joining needs confirmation and hand the group to another
 * member. The group id comes from the launching intent, the cached group row is read once in
 * onCreate, and render maps its joinMode onto the switch. A switch click sends a modify request
 * and, on success, writes the new joinMode back to the cache. Picking a member in
 * SelectGroupMemberActivity returns a uid through onActivityResult, which sends an
 * ownership-change request and closes the screen on success.
 */
package com.prirara.fitness.module.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.constant.RequestConstants;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.group.ChangeGroupOwnerRequestInfo;
import com.prirara.fitness.protocol.group.ChangeGroupOwnerResponseInfo;
import com.prirara.fitness.protocol.group.ModifyGroupInfoRequestInfo;
import com.prirara.fitness.protocol.group.ModifyGroupInfoResponseInfo;

import sport.Group;

public class GroupManagerActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Intent extra key under which launch stores the group id and onCreate reads it back.
     */
    public static final String KEY_GROUP_ID = "group_id";

    private long groupId;
    @Bind(R.id.group_confirm_switcher) Switch groupConfirmSwitcher;

    @Bind(R.id.change_group_owner_area) View changeGroupOwnerArea;

    private GroupInfoDao groupInfoDao;

    private GroupInfoModel groupInfoModel;

    public static void launch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("群管理");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manager);

        // A missing extra yields group id 0, which is then used for the cache lookup and for every
        // request.
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);

        groupInfoDao = new GroupInfoDao();
        // The result can be null; render and the success callback both check for that before
        // touching it.
        groupInfoModel = groupInfoDao.queryByGroupId(groupId);

        render();
        groupConfirmSwitcher.setOnClickListener(this);
        changeGroupOwnerArea.setOnClickListener(this);
    }

    private void render() {
        if (groupInfoModel != null) {
            // The switch is on when joinMode is 0 and off for any other value; with no cached
            // model it keeps its layout default.
            groupConfirmSwitcher.setChecked(groupInfoModel.joinMode == 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_confirm_switcher:
                onGroupConfirmSwitcherClick();
                break;
            case R.id.change_group_owner_area:
                SelectGroupMemberActivity.lanuch(this, groupId, RequestConstants.REQUEST_CODE_SELECT_GROUP_MEMBER);
                break;
        }
    }

    private void onGroupConfirmSwitcherClick() {
        // The current state is taken from the cached model, not from the switch, whose checked
        // state the click has already toggled. A null model counts as unchecked, so the request
        // then asks for joinMode 0.
        boolean currentChecked = (groupInfoModel != null && groupInfoModel.joinMode == 0) ? true : false;
        // Flips the mode: a checked switch (joinMode 0) sends 1, and an unchecked one sends 0.
        int joinMode = (currentChecked ? 1 : 0);
        Group.PBGroupMeta.Builder gmeta = Group.PBGroupMeta.newBuilder();
        gmeta.setGid(groupId).setJoinMode(joinMode);
        Group.PBGroupMetaFilter.Builder filter = Group.PBGroupMetaFilter.newBuilder();
        filter.setJoinMode(1);

        // Blocks further clicks until one of the two callbacks re-enables the switch.
        groupConfirmSwitcher.setEnabled(false);
        ModifyGroupInfoRequestInfo requestInfo = new ModifyGroupInfoRequestInfo(gmeta.build(), filter.build());
        final int targetJoinMode = joinMode;
        final boolean previousChecked = currentChecked;
        RequestTask<ModifyGroupInfoRequestInfo, ModifyGroupInfoResponseInfo> requestTask = new RequestTask<>(requestInfo, ModifyGroupInfoResponseInfo.class.getName(), new RequestListener<ModifyGroupInfoResponseInfo>() {
            @Override
            public void onSuccess(ModifyGroupInfoResponseInfo responseInfo) {
                groupConfirmSwitcher.setEnabled(true);
                // With no cached model nothing is stored and render does nothing, so the switch
                // keeps the state the click gave it.
                if (groupInfoModel != null) {
                    groupInfoModel.joinMode = targetJoinMode;
                    groupInfoDao.insertOrUpdate(groupInfoModel);
                    render();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                showToast("设置失败:" + errorCode);
                groupConfirmSwitcher.setEnabled(true);
                // Restores the state from before the click; render then re-applies the cached
                // joinMode if a model exists.
                groupConfirmSwitcher.setChecked(previousChecked);
                render();
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestConstants.REQUEST_CODE_SELECT_GROUP_MEMBER && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen member's uid arrives under "selected_uid"; if that extra is missing, uid
            // 0 is sent.
            long uid = data.getLongExtra("selected_uid", 0);
            doChangeOwner(uid);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void doChangeOwner(long uid) {
        ChangeGroupOwnerRequestInfo requestInfo = new ChangeGroupOwnerRequestInfo(groupId, uid);
        RequestTask<ChangeGroupOwnerRequestInfo, ChangeGroupOwnerResponseInfo> requestTask = new RequestTask<>(requestInfo, ChangeGroupOwnerResponseInfo.class.getName(), new RequestListener<ChangeGroupOwnerResponseInfo>() {
            @Override
            public void onSuccess(ChangeGroupOwnerResponseInfo responseInfo) {
                showToast("群管理权已转让");
                // Closes the manager screen once ownership has moved.
                finish();
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                showToast("群管理权转让失败:" + errorCode);
                render();
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
