/*
 * Shows and edits the settings of one group chat, identified by a group id passed in the launch
 * intent. onCreate reads that id and the stored group from the local database, wires click
 * handlers and renders the stored state. It then fetches the group and afterwards its members'
 * profiles from the network, rendering again after each step. render sets every row's visibility
 * from whether the logged-in user has a member entry and whether they own the group. Edits,
 * muting, joining, leaving and dissolving go out as network requests whose callbacks update the
 * local database, post EventBus events and refresh the screen.
 */
package com.prirara.fitness.module.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupChatDao;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.group.DestroyGroupEvent;
import com.prirara.fitness.core.event.group.GroupInfoModifiedEvent;
import com.prirara.fitness.core.event.group.GroupMessageClearEvent;
import com.prirara.fitness.core.event.group.GroupUserInfoUpdateEvent;
import com.prirara.fitness.core.event.group.RemoveGroupMemberEvent;
import com.prirara.fitness.core.event.group.RemoveGroupUserEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.friend.FriendSelectActivity;
import com.prirara.fitness.module.message.DoNotDisturbManager;
import com.prirara.fitness.module.qrcode.GroupQrCodeActivity;
import com.prirara.fitness.module.setting.ModifyTextActivity;
import com.prirara.fitness.protocol.group.AddGroupUserRequestInfo;
import com.prirara.fitness.protocol.group.AddGroupUserResponseInfo;
import com.prirara.fitness.protocol.group.DestroyGroupRequestInfo;
import com.prirara.fitness.protocol.group.DestroyGroupResponseInfo;
import com.prirara.fitness.protocol.group.ModifyNickInGroupRequestInfo;
import com.prirara.fitness.protocol.group.ModifyNickInGroupResponseInfo;
import com.prirara.fitness.protocol.group.RemoveGroupUserRequestInfo;
import com.prirara.fitness.protocol.group.RemoveGroupUserResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.widget.dialog.FitnessDialog;
import com.prirara.fitness.widget.group.GroupUserListLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Group;

/**
 * 群聊设置界面
 */
public class GroupSettingActivity extends TitleBarActivity implements View.OnClickListener {
    /**
     * Intent extra holding the group id as a long; a missing extra reads as 0, which init treats
     * as invalid.
     */
    public static final String KEY_GROUP_ID = "group_id";
    /**
     * Id of the group shown; every request, database call and group-filtered event on this screen
     * uses it.
     */
    private long groupId;
    @Bind(R.id.modify_group_name_area)
    View modifyGroupNameArea;
    @Bind(R.id.group_name_text)
    TextView groupNameTextView;
    @Bind(R.id.modify_group_name_arrow_image)
    ImageView modifyGroupNameArrowImageView;
    @Bind(R.id.group_user_list)
    GroupUserListLayout groupUserListLayout;
    @Bind(R.id.group_qrcode_area)
    View groupQRCodeArea;
    @Bind(R.id.group_manage_area)
    View groupManageArea;
    @Bind(R.id.group_manage_line)
    View groupManageLine;
    @Bind(R.id.modify_nick_area)
    View groupNickArea;
    @Bind(R.id.modify_nick_line)
    View groupNickLine;
    @Bind(R.id.group_user_nick_text)
    TextView userNameTextView;
    @Bind(R.id.disturb_area)
    View disturbView;
    @Bind(R.id.disturb_switcher)
    Switch disturbSwitcher;
    @Bind(R.id.view_message_list_area)
    View viewMessageListArea;
    @Bind(R.id.message_list_line)
    View messageListLine;
    @Bind(R.id.delete_message_list_area)
    View deleteMessageListArea;
    @Bind(R.id.delete_or_enter_group_text)
    TextView deleteGroupTextView;


    /**
     * Database access objects created in init; groupInfoDao is also used by the event handlers and
     * by switchDisturb, so those rely on init having run with a non-zero id.
     */
    private GroupInfoDao groupInfoDao;
    private GroupUserInfoDao groupUserInfoDao;

    /**
     * Latest known group info: first from the local database, then replaced by network results and
     * events. While it is null, render shows the non-member layout with an empty member list.
     */
    private GroupInfoModel groupInfoModel;
    /**
     * The logged-in user's own member entry; null means the user is treated as not being in the
     * group. render only reads it, so it changes only in init, after the profile fetch in loadData
     * and after a successful nickname change.
     */
    private GroupUserInfoModel groupUserInfoModel;
    /**
     * Profiles of the group's members from the last successful batch fetch; render pairs them with
     * member entries by uid.
     */
    private ArrayList<UserInfoModel> userInfoModels = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity, such as an application context.
     */
    public static void launch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("群聊设置");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        init();
        bindEvent();
        initWithDB();
        loadData();
    }

    /**
     * The member entry is looked up inside groupInfoModel, so the group query has to come before
     * getCurrentGroupUserModel.
     */
    private void init() {
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        // An id of 0 means the extra was missing; the screen shows an error toast and finishes.
        if (groupId == 0) {
            showToast("数据错误");
            finish();
            return;
        }

        groupInfoDao = new GroupInfoDao();
        groupUserInfoDao = new GroupUserInfoDao();
        groupInfoModel = groupInfoDao.queryByGroupId(groupId);
        groupUserInfoModel = getCurrentGroupUserModel();
    }

    /**
     * All listed rows and the switch share onClick, which dispatches on view id.
     */
    private void bindEvent() {
        modifyGroupNameArea.setOnClickListener(this);
        viewMessageListArea.setOnClickListener(this);
        groupNickArea.setOnClickListener(this);
        groupManageArea.setOnClickListener(this);
        groupQRCodeArea.setOnClickListener(this);
        deleteMessageListArea.setOnClickListener(this);
        deleteGroupTextView.setOnClickListener(this);
        disturbSwitcher.setOnClickListener(this);
        // The member list's invite and delete buttons open the friend picker and the member
        // removal screen; the picker's result comes back in onActivityResult.
        groupUserListLayout.setOnInviteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendSelectActivity.launch(GroupSettingActivity.this);
            }
        });
        groupUserListLayout.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupDeleteMemberActivity.lanuch(GroupSettingActivity.this, groupId);
            }
        });
    }

    /**
     * Renders whatever init loaded from the local database before any network data exists.
     */
    private void initWithDB() {
        render();
    }

    /**
     * Fetches the group and renders it at once, then batch-fetches the profiles of all listed
     * members and renders a second time with names filled in. It is also called again after a join
     * or invite that succeeded directly.
     */
    private void loadData() {
        GroupProtocolUtil.getGroupInfo(groupId, true, new IListener<GroupInfoModel>() {
            @Override
            public void onSuccess(GroupInfoModel response) {
                groupInfoModel = response;
                render();
                // A null member list yields an empty uid list, which is still sent to the batch
                // fetch.
                ArrayList<Long> uids = new ArrayList<>();
                if (response.groupUserInfoList != null) {
                    for (GroupUserInfoModel model : response.groupUserInfoList) {
                        uids.add(model.uid);
                    }
                }
                UserManager.getInstance().batchGetUserInfoByNet(uids, new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> response) {
                        // Replaces rather than merges the profiles, then recomputes the user's
                        // member entry from the freshly fetched group so render sees current
                        // membership.
                        userInfoModels.clear();
                        userInfoModels.addAll(response);
                        groupUserInfoModel = getCurrentGroupUserModel();
                        render();
                    }

                    // A failed profile fetch is only logged; the screen keeps its first render and
                    // the member entry computed earlier.
                    @Override
                    public void onError(int errorCode, String message) {
                        Logger.e(TAG, "getArticle User info failed,errorCode:" + errorCode);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the render from locally stored data stays on screen.
                showToast("拉取群信息失败");
            }
        });
    }

    /**
     * Rebuilds the whole screen from groupInfoModel, userInfoModels and groupUserInfoModel, so it
     * can be called any number of times after any of them change.
     */
    private void render() {
        String nickInGroup = null;
        if (groupInfoModel != null) {
            if (groupInfoModel.disableOfflinePush) {
                disturbSwitcher.setChecked(true);
            } else {
                disturbSwitcher.setChecked(false);
            }
            groupNameTextView.setText(groupInfoModel.groupName);
            // Pairs each member entry with the first profile that has the same uid, in member
            // order, skipping members without a fetched profile. For members A, B and C with
            // profiles for A and C only, the list becomes A, C, so it can be shorter than the
            // member list.
            ArrayList<UserInfoModel> matchedUserInfoList = new ArrayList<>();
            if (groupInfoModel.groupUserInfoList != null) {
                for (GroupUserInfoModel groupUserInfoModel : groupInfoModel.groupUserInfoList) {
                    // The loop does not stop on a match, so if the logged-in uid appears more than
                    // once the last entry's group nickname is shown.
                    if (groupUserInfoModel.uid == UserManager.getInstance().getLoginUid()) {
                        nickInGroup = groupUserInfoModel.nickInGroup;
                    }
                    for (UserInfoModel userInfoModel : userInfoModels) {
                        if (userInfoModel.uid == groupUserInfoModel.uid) {
                            matchedUserInfoList.add(userInfoModel);
                            break;
                        }
                    }
                }
            }
            groupUserListLayout.setData(groupInfoModel.groupUserInfoList, matchedUserInfoList, isInGroup(), getGroupOwnerUid());
        } else {
            // With no group info the member list gets no data, and isInGroup and getGroupOwnerUid
            // give false and 0.
            groupUserListLayout.setData(null, null, isInGroup(), getGroupOwnerUid());
        }
        // Falls back to the user's stored profile name when no group nickname is set; if neither
        // exists the text is set to null and the row shows nothing.
        if (TextUtils.isEmpty(nickInGroup)) {
            UserInfoModel userInfoModel = new UserInfoDao().queryByUid(UserManager.getInstance().getLoginUid());
            if (userInfoModel != null) {
                nickInGroup = userInfoModel.userName;
            }
        }
        userNameTextView.setText(nickInGroup);

        // A member entry selects the member layout. Within it only the owner sees the management
        // row and the dissolve label. The rename arrow is made invisible rather than gone for
        // others, so the row keeps its size.
        if (groupUserInfoModel != null) {
            groupManageArea.setVisibility(View.VISIBLE);
            if (isGroupOwner()) {
                groupManageArea.setVisibility(View.VISIBLE);
                groupManageLine.setVisibility(View.VISIBLE);
                deleteGroupTextView.setText("解散群");
            } else {
                groupManageArea.setVisibility(View.GONE);
                groupManageLine.setVisibility(View.GONE);
                deleteGroupTextView.setText("删除并退出");
            }
            modifyGroupNameArrowImageView.setVisibility(isGroupOwner() ? View.VISIBLE : View.INVISIBLE);
            groupNickArea.setVisibility(View.VISIBLE);
            groupNickLine.setVisibility(View.VISIBLE);
            viewMessageListArea.setVisibility(View.VISIBLE);
            messageListLine.setVisibility(View.VISIBLE);
            deleteMessageListArea.setVisibility(View.VISIBLE);
            disturbView.setVisibility(View.VISIBLE);
            deleteGroupTextView.setBackgroundResource(R.drawable.red_solid_btn_bg);
            deleteGroupTextView.setTextColor(getResources().getColor(R.color.white));
        } else {
            groupManageArea.setVisibility(View.GONE);
            groupManageLine.setVisibility(View.GONE);
            groupNickArea.setVisibility(View.GONE);
            groupNickLine.setVisibility(View.GONE);
            viewMessageListArea.setVisibility(View.GONE);
            messageListLine.setVisibility(View.GONE);
            deleteMessageListArea.setVisibility(View.GONE);
            disturbView.setVisibility(View.GONE);
            deleteGroupTextView.setBackgroundResource(R.drawable.red_border_btn_bg);
            deleteGroupTextView.setTextColor(getResources().getColor(R.color.tomato));
            deleteGroupTextView.setText("申请加群");
        }
    }

    /**
     * Linear scan of the member list for the logged-in uid; returns the first match, or null when
     * the group or its list is missing or the user is not listed.
     */
    private GroupUserInfoModel getCurrentGroupUserModel() {
        if (groupInfoModel != null && groupInfoModel.groupUserInfoList != null) {
            for (GroupUserInfoModel model : groupInfoModel.groupUserInfoList) {
                if (model.uid == UserManager.getInstance().getLoginUid()) {
                    return model;
                }
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupInfoModifiedEvent event) {
        // MessageCenter tells of every group it fetches, not only this one.
        if (event.groupInfoModel.groupId == groupId) {
            groupInfoModel = event.groupInfoModel;
            render();
        }
    }

    /**
     * Reacts only to changes of the logged-in user's own entry, such as the one modifyNickInGroup
     * posts. It reloads the group from the database rather than using the event's model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupUserInfoUpdateEvent event) {
        if (event.groupUserInfoModel.uid == UserManager.getInstance().getLoginUid()) {
            groupInfoModel = groupInfoDao.queryByGroupId(groupId);
            render();
        }
    }

    /**
     * Reloads from the database for any removal event without checking which group it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveGroupMemberEvent event) {
        groupInfoModel = groupInfoDao.queryByGroupId(groupId);
        render();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_group_name_area:
                if (isGroupOwner()) {
                    // Only the owner can open the rename screen; a click by anyone else does
                    // nothing. An empty string is passed as the current name when no group info is
                    // loaded.
                    ModifyTextActivity.launch(this, 3, groupId, groupInfoModel == null ? "" : groupInfoModel.groupName);
                }
                break;

            case R.id.group_qrcode_area:
                GroupQrCodeActivity.launch(this, groupId);
                break;

            case R.id.group_manage_area:
                GroupManagerActivity.launch(this, groupId);
                break;

            case R.id.modify_nick_area:
                // The nickname row's current text, which may be the profile-name fallback, is
                // offered for editing; the edited text returns in onActivityResult.
                ModifyTextActivity.launch(this, 4, groupId, String.valueOf(userNameTextView.getText()));
                break;

            case R.id.disturb_switcher:
                // A Switch has already toggled itself when its click listener runs; switchDisturb
                // sets the checked state again from the stored flag once the request settles.
                switchDisturb();
                break;
            case R.id.view_message_list_area:
                // No message screen is started here; closing this screen is the whole action.
                finish();
                break;


            case R.id.delete_message_list_area:
                deleteMessageList();
                break;

            case R.id.delete_or_enter_group_text:
                deleteOrEnterGroup();
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes only local data: the group's stored messages and its
     * message-list entry. It posts GroupMessageClearEvent so other screens can drop what they
     * show; no request goes to the server.
     */
    private void deleteMessageList() {
        new FitnessDialog.Builder(this)
                .setTitle("清空聊天记录")
                .setContent("清空聊天记录后无法恢复，确定清空聊天记录？")
                .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(FitnessDialog dialog, View view) {
                        new GroupChatDao().deleteGroupMessage(groupId);
                        new MessageListDao().deleteMessageList(groupId);
                        EventBus.getDefault().post(new GroupMessageClearEvent(groupId));
                        showToast("删除完成");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(FitnessDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Does nothing without group info. With no member entry it sends a join request for the
     * logged-in user. With a member entry it asks for confirmation, then dissolves the group for
     * the owner or leaves it for anyone else.
     */
    public void deleteOrEnterGroup() {
        if (groupInfoModel != null) {
            if (groupUserInfoModel == null) {
                // 入群
                ArrayList<Long> uidList = new ArrayList<>();
                uidList.add(UserManager.getInstance().getLoginUid());
                // The button stays disabled until a callback re-enables it, so repeated taps
                // cannot send several join requests.
                deleteGroupTextView.setEnabled(false);
                addGroupMembers(uidList, new RequestListener<AddGroupUserResponseInfo>() {
                    @Override
                    public void onSuccess(AddGroupUserResponseInfo response) {
                        // Result 0 means the user was added directly, so the group is reloaded;
                        // any other result is treated as a pending application.
                        if (response.getResult() == 0) {
                            showToast("已加入群");
                            deleteGroupTextView.setText("已加入");
                            loadData();
                        } else {
                            showToast("申请成功，请等待管理员确认");
                            deleteGroupTextView.setText("已申请");
                        }
                        deleteGroupTextView.setEnabled(true);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("申请失败:" + errorCode);
                        deleteGroupTextView.setEnabled(true);
                    }
                });
            } else {
                // 退出或删除
                final boolean isOwner = isGroupOwner();
                FitnessDialog.Builder builder = new FitnessDialog.Builder(this);
                builder.setContent(isOwner ? "确定要解散群聊吗？" : "确定要退出群聊吗？")
                        .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(FitnessDialog dialog, View view) {
                                if (isOwner) {  // 群主：解散群
                                    DestroyGroupRequestInfo requestInfo = new DestroyGroupRequestInfo(groupId);
                                    RequestTask<DestroyGroupRequestInfo, DestroyGroupResponseInfo> requestTask =
                                            new RequestTask<DestroyGroupRequestInfo, DestroyGroupResponseInfo>(requestInfo,
                                                    DestroyGroupResponseInfo.class.getName(), new RequestListener<DestroyGroupResponseInfo>() {
                                                @Override
                                                public void onSuccess(DestroyGroupResponseInfo response) {
                                                    // Only after the server confirms are the group's
                                                    // local conversation entry, messages and member rows
                                                    // removed. DestroyGroupEvent is then posted and the
                                                    // screen closes.
                                                    new MessageListDao().deleteMessageList(groupId);
                                                    new GroupChatDao().deleteGroupMessage(groupId);
                                                    new GroupUserInfoDao().deleteByGroup(groupId);
                                                    EventBus.getDefault().post(new DestroyGroupEvent(groupId));
                                                    showToast("解散成功");
                                                    dialog.dismiss();
                                                    finish();
                                                }

                                                @Override
                                                public void onError(int errorCode, String message) {
                                                    // On failure the dialog stays open, so the user can
                                                    // retry or cancel.
                                                    showToast("解散失败," + message);
                                                }
                                            });
                                    NetRequester.getInstance().send(requestTask);
                                } else {    // 非群主，退出群
                                    ArrayList<Long> uids = new ArrayList<>();
                                    uids.add(UserManager.getInstance().getLoginUid());
                                    RemoveGroupUserRequestInfo requestInfo = new RemoveGroupUserRequestInfo(groupId, uids);
                                    RequestTask<RemoveGroupUserRequestInfo, RemoveGroupUserResponseInfo> requestTask =
                                            new RequestTask<RemoveGroupUserRequestInfo, RemoveGroupUserResponseInfo>(requestInfo,
                                                    RemoveGroupUserResponseInfo.class.getName(),
                                                    new RequestListener<RemoveGroupUserResponseInfo>() {
                                                        @Override
                                                        public void onSuccess(RemoveGroupUserResponseInfo response) {
                                                            new MessageListDao().deleteMessageList(groupId);
                                                            new GroupChatDao().deleteGroupMessage(groupId);
                                                            new GroupUserInfoDao().deleteByGroup(groupId);
                                                            // The posted event carries the same single-uid list
                                                            // that was sent in the request.
                                                            EventBus.getDefault().post(new RemoveGroupUserEvent(groupId, uids));
                                                            showToast("退出成功");
                                                            dialog.dismiss();
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onError(int errorCode, String message) {
                                                            showToast("退出失败," + message);
                                                        }
                                                    });
                                    NetRequester.getInstance().send(requestTask);
                                }
                            }
                        })
                        .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(FitnessDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

        }

    }

    /**
     * Handles the two results that come back here: a nickname edited in ModifyTextActivity goes to
     * modifyNickInGroup, and friends picked in FriendSelectActivity are invited. Cancelled results
     * or missing data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ModifyTextActivity.REQUEST_CODE_MODIFY_NICK_IN_GROUP) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String newGroupNick = data.getStringExtra("result_text");
                modifyNickInGroup(newGroupNick);
            }
        } else if (requestCode == FriendSelectActivity.REQUEST_CODE_FRIEND_SELECT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker returns the selected uids as a serializable extra, cast unchecked to
                // a list of longs.
                ArrayList<Long> selectedIdList = (ArrayList<Long>) data.getSerializableExtra("data_selected_uid_list");
                addGroupMembers(selectedIdList, new RequestListener<AddGroupUserResponseInfo>() {
                    @Override
                    public void onSuccess(AddGroupUserResponseInfo response) {
                        // As with joining, result 0 means the friends were added at once and the
                        // group is reloaded; otherwise the invitation is pending.
                        if (response.getResult() == 0) {
                            showToast("邀请成功");
                            loadData();
                        } else {
                            showToast("邀请成功，请等待被邀请人确认");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("邀请失败:" + errorCode);
                    }
                });
            }
        }
    }

    /**
     * Sends one add-members request for the current group and forwards both callbacks unchanged to
     * the given listener, leaving the caller to choose how to present the outcome.
     */
    private void addGroupMembers(ArrayList<Long> uidList, final RequestListener<AddGroupUserResponseInfo> listener) {
        AddGroupUserRequestInfo requestInfo = new AddGroupUserRequestInfo(groupId, uidList);
        RequestTask<AddGroupUserRequestInfo, AddGroupUserResponseInfo> requestTask =
                new RequestTask<AddGroupUserRequestInfo, AddGroupUserResponseInfo>(requestInfo,
                        AddGroupUserResponseInfo.class.getName(), new RequestListener<AddGroupUserResponseInfo>() {
                    @Override
                    public void onSuccess(AddGroupUserResponseInfo response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        listener.onError(errorCode, message);
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * The member update carries the nickname together with the offline-push flag, which is taken
     * from the group's stored flag that the switch shows (0 when there is no group info).
     */
    private void modifyNickInGroup(String text) {
        final long uid = UserManager.getInstance().getLoginUid();
        Group.PBGroupMember.Builder memberBuilder = Group.PBGroupMember.newBuilder();
        memberBuilder.setUid(uid).setNickname(text).setDisableOfflinePush(groupInfoModel != null && groupInfoModel.disableOfflinePush ? 1 : 0);
        ModifyNickInGroupRequestInfo requestInfo = new ModifyNickInGroupRequestInfo(groupId, memberBuilder.build());
        RequestTask<ModifyNickInGroupRequestInfo, ModifyNickInGroupResponseInfo> requestTask =
                new RequestTask<ModifyNickInGroupRequestInfo, ModifyNickInGroupResponseInfo>(requestInfo,
                        ModifyNickInGroupResponseInfo.class.getName(), new RequestListener<ModifyNickInGroupResponseInfo>() {
                    @Override
                    public void onSuccess(ModifyNickInGroupResponseInfo response) {
                        GroupUserInfoDao groupUserInfoDao = new GroupUserInfoDao();
                        // On success the stored member row is fetched, given the new nickname,
                        // saved and announced with GroupUserInfoUpdateEvent. The field is replaced
                        // by that row, so the next render treats the user as a member.
                        groupUserInfoModel = groupUserInfoDao.query(groupId, uid);
                        // A missing row is created empty so the nickname can still be saved
                        // locally.
                        if (groupUserInfoModel == null) {
                            groupUserInfoModel = GroupUserInfoModel.empty(groupId, uid);
                        }
                        groupUserInfoModel.nickInGroup = text;
                        groupUserInfoDao.insertOrUpdate(groupUserInfoModel);
                        EventBus.getDefault().post(new GroupUserInfoUpdateEvent(groupUserInfoModel));
                        showToast("修改成功");
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("修改失败，错误码:" + errorCode);
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * Membership as the group model itself reports it, passed to the member list layout; false
     * without group info.
     */
    private boolean isInGroup() {
        return groupInfoModel != null && groupInfoModel.isInGroup();
    }

    /**
     * Without owner info getGroupOwnerUid gives 0, so the user counts as owner only if the
     * logged-in uid is also 0. With owner 1001 and user 1002 the result is false.
     */
    private boolean isGroupOwner() {
        return getGroupOwnerUid() == UserManager.getInstance().getLoginUid();
    }

    /**
     * The owner uid is used only when the owner profile object is present; otherwise 0 is
     * returned.
     */
    private long getGroupOwnerUid() {
        return groupInfoModel != null && groupInfoModel.ownerUserInfo != null ? groupInfoModel.ownerUid : 0;
    }

    private void switchDisturb() {
        // Non-members cannot mute: the switch is forced off and no request is sent.
        if (groupUserInfoModel == null) {
            disturbSwitcher.setChecked(false);
            return;
        }
        // Disabled until a callback runs, so only one toggle request is in flight at a time.
        disturbSwitcher.setEnabled(false);
        final long uid = UserManager.getInstance().getLoginUid();
        Group.PBGroupMember.Builder memberBuilder = Group.PBGroupMember.newBuilder();
        // Sends the inverse of the flag the switch shows and keeps the current nickname.
        memberBuilder.setUid(uid).setNickname(groupUserInfoModel.nickInGroup).setDisableOfflinePush(!(groupInfoModel != null && groupInfoModel.disableOfflinePush) ? 1 : 0);
        ModifyNickInGroupRequestInfo requestInfo = new ModifyNickInGroupRequestInfo(groupId, memberBuilder.build());
        RequestTask<ModifyNickInGroupRequestInfo, ModifyNickInGroupResponseInfo> requestTask =
                new RequestTask<ModifyNickInGroupRequestInfo, ModifyNickInGroupResponseInfo>(requestInfo,
                        ModifyNickInGroupResponseInfo.class.getName(), new RequestListener<ModifyNickInGroupResponseInfo>() {
                    @Override
                    public void onSuccess(ModifyNickInGroupResponseInfo response) {
                        if (groupInfoModel == null) {
                            groupInfoModel = new GroupInfoModel();
                        }
                        // The stored flag flips only after the server accepts, and is saved so
                        // later reads see it. With a stored false, the request sends 1, this sets
                        // true and the switch ends up checked.
                        groupInfoModel.disableOfflinePush = !groupInfoModel.disableOfflinePush;
                        groupInfoDao.insertOrUpdate(groupInfoModel);
                        disturbSwitcher.setEnabled(true);
                        final boolean isChecked = groupInfoModel != null && groupInfoModel.disableOfflinePush;
                        showToast(isChecked ? "已设置为免打扰" : "已取消免打扰");
                        disturbSwitcher.setChecked(isChecked);
                        // The manager is also given the new flag for this group.
                        DoNotDisturbManager.getInstance().setGroupDoNotDisturb(groupId, groupInfoModel.disableOfflinePush);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("修改失败，错误码:" + errorCode);
                        // 如果本地的数据为null，disturbSwitcher的默认值是false,更新UI
                        disturbSwitcher.setEnabled(true);
                        // Restores the switch to the unchanged stored flag, undoing the toggle the
                        // click made.
                        disturbSwitcher.setChecked(groupInfoModel != null && groupInfoModel.disableOfflinePush);
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }
}
