/*
 * Lets the user pick friends, or a group when the launch type allows it, and returns the choice
 * through the activity result. onCreate reads the launch extras, attaches the adapter and shows
 * the friend list stored in the database. It then asks the network for the friend ids and
 * batch-loads their user info to replace that list. In multi-select mode the title bar's right
 * button returns the ticked uids. In single-select mode a row click opens a confirm dialog. A
 * group picked in SelectGroupActivity finishes with a group result instead. Every result carries
 * DATA_SELECTED_TYPE plus either a uid list or a group id.
 */
package com.prirara.fitness.module.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.group.SelectGroupActivity;
import com.prirara.fitness.protocol.friend.GetFriendListRequestInfo;
import com.prirara.fitness.protocol.friend.GetFriendListResponseInfo;
import com.prirara.fitness.widget.dialog.FitnessDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendSelectActivity extends TitleBarActivity {
    /**
     * Intent extra keys read in onCreate and written by the launch overloads.
     */
    public static final String KEY_SUPPORT_MULTI_SELECT = "support_multi_select";
    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_MAX_COUNT = "max_count";
    /**
     * These defaults match the ones onCreate passes to getIntent, so a launch without extras gives
     * multi-select, people only and no limit.
     */
    private boolean supportMultiSelect = true;
    private int dataType = DATA_TYPE_PERSON;
    /**
     * Any value of zero or less means no limit, because the confirm check only runs when maxCount
     * > 0.
     */
    private int maxCount = -1;
    private String selectConfirmContent = "";

    @Bind(R.id.friend_select_list)
    ExpandableListView friendSelectListView;
    @Bind(R.id.select_group_area)
    View selectGroupArea;

    FriendSelectAdapter adapter;
    UserInfoDao userInfoDao;



    /**
     * PERSON hides the group-selection area, while GROUP and MIX show it. PERSON and GROUP are
     * also the values written under DATA_SELECTED_TYPE in the result.
     */
    public static final int DATA_TYPE_PERSON = 1;
    public static final int DATA_TYPE_GROUP = 2;
    public static final int DATA_TYPE_MIX = 3;

    /**
     * Request code used by the first two launch overloads, so callers compare against it in their
     * onActivityResult.
     */
    public static final int REQUEST_CODE_FRIEND_SELECT = 100;
    /**
     * Starts the screen with no extras, so onCreate falls back to multi-select, person-only and no
     * maximum.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FriendSelectActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_FRIEND_SELECT);
    }

    public static void launch(Activity activity, boolean multiSelect, int maxCount, int dataType) {
        Intent intent = new Intent(activity, FriendSelectActivity.class);
        intent.putExtra(KEY_SUPPORT_MULTI_SELECT, multiSelect);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_DATA_TYPE, dataType);
        activity.startActivityForResult(intent, REQUEST_CODE_FRIEND_SELECT);
    }

    /**
     * Same as the overload above but with a caller-chosen request code, which the caller must then
     * check instead of REQUEST_CODE_FRIEND_SELECT.
     */
    public static void launch(Activity activity, boolean multiSelect, int maxCount, int dataType, int requestCode) {
        Intent intent = new Intent(activity, FriendSelectActivity.class);
        intent.putExtra(KEY_SUPPORT_MULTI_SELECT, multiSelect);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        intent.putExtra(KEY_DATA_TYPE, dataType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("选择联系人");
        // Clearing all four compound drawables turns the left image button into a plain text
        // button.
        titleBar.getLeftImgButton().setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        titleBar.getLeftImgButton().setText("取消");
        titleBar.getLeftImgButton().setTextColor(getResources().getColor(R.color.text_dark_gray));

        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        titleBar.getRightTxtButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is only enforced on confirm, not while ticking. With maxCount 3 and
                // four ticked, a toast appears and the screen stays open. With nothing ticked the
                // click does nothing at all.
                if(maxCount > 0 && adapter.getSelectedUid().size() > maxCount) {
                    showToast("最多选择" + maxCount + "人");
                    return;
                }
                if(adapter.getSelectedUid().size() > 0) {
                    setResultAndFinish(adapter.getSelectedUid());
                }
            }
        });
        // Start with the grey label without a count until the adapter reports a selection.
        refreshRightTextView(0);
    }

    /**
     * A single uid is wrapped in a one-element list so that single and multi selection give
     * callers the same result shape.
     */
    private void setResultAndFinish(long uid) {
        ArrayList<Long> list = new ArrayList<>();
        list.add(uid);
        Intent intent = new Intent();
        intent.putExtra(FriendSelectActivity.DATA_SELECTED_TYPE, FriendSelectActivity.DATA_TYPE_PERSON);
        intent.putExtra(FriendSelectActivity.DATA_SELECTED_UID_LIST, list);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    private void setResultAndFinish(ArrayList<Long> uids) {
        Intent intent = new Intent();
        intent.putExtra(FriendSelectActivity.DATA_SELECTED_TYPE, FriendSelectActivity.DATA_TYPE_PERSON);
        // The ArrayList<Long> travels as a Serializable extra, so callers read it back with
        // getSerializableExtra.
        intent.putExtra(FriendSelectActivity.DATA_SELECTED_UID_LIST, uids);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * A group result carries only the type and the group id under DATA_SELECTED_GROUP_ID, with no
     * uid list.
     */
    private void setGroupResultAndFinish(long groupId) {
        Intent intent = new Intent();
        intent.putExtra(FriendSelectActivity.DATA_SELECTED_TYPE, FriendSelectActivity.DATA_TYPE_GROUP);
        intent.putExtra(FriendSelectActivity.DATA_SELECTED_GROUP_ID, groupId);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * With selCount 2 the label gains a "(2)" suffix and turns tomato. With 0 it shows the bare
     * label in dark grey.
     */
    private void refreshRightTextView(int selCount) {
        String text = "确定";
        if(selCount > 0) {
            text += ("(" + selCount + ")");
            titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.tomato));
            titleBar.getRightTxtButton().setText(text);
        } else {
            titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.text_dark_gray));
            titleBar.getRightTxtButton().setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_select);
        supportMultiSelect = getIntent().getBooleanExtra(KEY_SUPPORT_MULTI_SELECT, true);
        dataType = getIntent().getIntExtra(KEY_DATA_TYPE, DATA_TYPE_PERSON);
        maxCount = getIntent().getIntExtra(KEY_MAX_COUNT, -1);
        // The flag decides whether rows show checkboxes and whether clicks toggle selection or
        // open the single-select dialog.
        adapter = new FriendSelectAdapter(this, supportMultiSelect);
        userInfoDao = new UserInfoDao();

        friendSelectListView.setAdapter(adapter);
        friendSelectListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groups stay expanded; swallow clicks on headers
                return true;
            }
        });

        // The adapter reports every row click. In multi-select mode the adapter toggles the tick
        // itself, so this listener only acts for single selection.
        adapter.setOnChildClickListener(new FriendSelectAdapter.OnChildItemClickListener() {
            @Override
            public void onClick(long uid) {
                if(!supportMultiSelect) {
                    doSelectSingle(uid);
                }
            }
        });

        // The adapter calls this only in multi-select mode, after each toggle, with a fresh list
        // of the selected uids.
        adapter.setOnSelectedChangeListener(new FriendSelectAdapter.OnSelectedChangeListener() {
            @Override
            public void onChange(ArrayList<Long> selectedIdList) {
                refreshRightTextView(selectedIdList.size());
            }
        });

        // The chosen group comes back through onActivityResult under
        // SelectGroupActivity.REQUEST_CODE_SELECT_GROUP.
        selectGroupArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendSelectActivity.this, SelectGroupActivity.class);
                FriendSelectActivity.this.startActivityForResult(intent, SelectGroupActivity.REQUEST_CODE_SELECT_GROUP);
            }
        });

        // Only the GROUP and MIX types offer group selection; any other value hides the area.
        if(dataType == DATA_TYPE_GROUP || dataType == DATA_TYPE_MIX) {
            selectGroupArea.setVisibility(View.VISIBLE);
        } else {
            selectGroupArea.setVisibility(View.GONE);
        }
        // The database list is shown at once. The network refresh replaces it only if both of its
        // requests succeed.
        initFromDB();
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful group pick that has data finishes this screen. The id is read under
        // the literal key "selected_group_id" and is 0 if that extra is absent. Every other result
        // still goes on to super.
        if(requestCode == SelectGroupActivity.REQUEST_CODE_SELECT_GROUP && resultCode == RESULT_OK && data != null) {
            long groupId = data.getLongExtra("selected_group_id", 0);
            setGroupResultAndFinish(groupId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initFromDB() {
        setData(userInfoDao.queryFriendList());
    }

    private void refreshData() {
        // There are two steps: first the friend id list, then one batched lookup of those ids. If
        // either fails, a toast is shown and the list from the database stays on screen.
        GetFriendListRequestInfo getFriendListRequestInfo = new GetFriendListRequestInfo(0, 999);
        RequestTask<GetFriendListRequestInfo, GetFriendListResponseInfo> requestTask = new RequestTask<>(getFriendListRequestInfo, GetFriendListResponseInfo.class.getName(),
                new RequestListener<GetFriendListResponseInfo>() {
                    @Override
                    public void onSuccess(GetFriendListResponseInfo response) {
                        UserManager.getInstance().batchGetUserInfoByNet(response.getFriendIdList(), new IListener<ArrayList<UserInfoModel>>() {
                            @Override
                            public void onSuccess(ArrayList<UserInfoModel> response) {
                                // setData leaves the adapter unchanged when the list is null or
                                // empty, so an empty reply keeps the database list.
                                setData(response);
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                showToast("批量拉取UserInfo失败");
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        showToast("拉取好友列表失败");
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * The adapter regroups the data inside setData, so the group count is read only after it. Each
     * group is expanded here because header clicks are swallowed and could not expand them.
     */
    private void setData(List<UserInfoModel> data) {
        adapter.setData(data);
        for(int i = 0; i < adapter.getGroupCount(); i++) {
            friendSelectListView.expandGroup(i);
        }
    }

    /**
     * A uid not found among the adapter's current items does nothing. Confirm returns that single
     * uid and finishes, while cancel only closes the dialog.
     */
    private void doSelectSingle(long uid) {
        UserInfoModel userInfo = adapter.getUserInfo(uid);
        if(userInfo != null) {
            FitnessDialog dialog = new FitnessDialog.Builder(this)
                    .setContent("发送给好友:" + userInfo.userName)
                    .setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(FitnessDialog dialog, View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(FitnessDialog dialog, View v) {

                            setResultAndFinish(userInfo.uid);
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Result extra keys. Callers read DATA_SELECTED_TYPE first to learn whether a uid list or a
     * group id follows.
     */
    public static final String DATA_SELECTED_TYPE = "data_selected_type";
    public static final String DATA_SELECTED_UID_LIST = "data_selected_uid_list";
    public static final String DATA_SELECTED_GROUP_ID = "data_selected_group_id";
    public static class SelectedInfo implements Serializable{
        long id;
        boolean isGroup;
    }
}
