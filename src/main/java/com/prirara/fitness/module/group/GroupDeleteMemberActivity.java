/*
 * Lets a member pick users to remove from a group, then sends the removal. Members come first from
 * the local database and then from the network; render passes them, minus the group owner, to
 * GroupDeleteMemberAdapter. The adapter reports selection changes back, which redraws the avatar
 * strip and the count on the title bar's right button, while the text field filters the adapter's
 * rows. Tapping that button with a selection sends all chosen uids in one request. On success it
 * removes them locally, posts a RemoveGroupMemberEvent and closes the screen.
 */
package com.prirara.fitness.module.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.BaseActivity;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.database.model.GroupUserInfoModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.group.RemoveGroupMemberEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.group.RemoveGroupUserRequestInfo;
import com.prirara.fitness.protocol.group.RemoveGroupUserResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.ScreenManager;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupDeleteMemberActivity extends TitleBarActivity {

    /**
     * Intent extra holding the group id as a long; init reads it with a default of 0.
     */
    public final static String KEY_GROUP_ID = "group_id";
    public final static String KEY_RESULT_UID_LIST = "result_uid_list";

    @Bind(R.id.group_member_list)
    ListView groupMemberListView;

    @Bind(R.id.selected_member_scroll)
    HorizontalScrollView selectedScrollView;

    @Bind(R.id.selected_member_list)
    LinearLayout selectedMemberLinearLayout;

    @Bind(R.id.edit_text)
    EditText editText;

    private long groupId;
    GroupDeleteMemberAdapter adapter;
    private GroupInfoModel groupInfoModel;
    UserInfoDao userInfoDao;
    private GroupInfoDao groupInfoDao;

    /**
     * Members as loaded from the database, later refilled in place from the network; render
     * filters it into the adapter.
     */
    private ArrayList<UserInfoModel> userInfoModels = new ArrayList();

    /**
     * Set once in init from the screen width; renderGroupMember caps the avatar strip at
     * maxScrollViewWidth once maxDisplayCount avatars are selected.
     */
    int maxScrollViewWidth = 0;
    int maxDisplayCount = 0;

    int itemWidth = 0;

    /**
     * The selection last reported by the adapter; the title button and the avatar strip both read
     * it.
     */
    ArrayList<UserInfoModel> mSelectedArray = new ArrayList<>();

    public static void lanuch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupDeleteMemberActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {

        titleBar.setTitle("\u79fb\u9664\u7fa4\u6210\u5458");
        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        // Runs before any selection exists, so the button first shows the plain label in gray.
        renderRightText();
        titleBar.getRightTxtButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing; otherwise the selected users are
                // reduced to their uids for a single removal request.
                if (mSelectedArray.size() != 0) {
                    final ArrayList<Long> uidList = new ArrayList<>();
                    for (UserInfoModel userInfoModel : mSelectedArray) {
                        uidList.add(userInfoModel.uid);
                    }

                    doDeleteMember(uidList);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_delete_member);

        groupInfoDao = new GroupInfoDao();
        userInfoDao = new UserInfoDao();

        init();
    }

    private void init() {
        // A missing extra gives group id 0, which is then used for the database lookup, the group
        // fetch and the removal request.
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);

        itemWidth = (int) getResources().getDimension(R.dimen.group_selected_member_item_width);
        // Example: a 1080 px wide screen with 120 px items fits floor(1080 / 120) = 9 avatars; 3
        // slots are held back, so maxDisplayCount is 6 and the strip is capped at 720 px.
        int totalMaxDisplayCount = (int) Math.floor((float) ScreenManager.getInstance().getScreenWidthPx() / itemWidth);
        maxDisplayCount = totalMaxDisplayCount - 3;
        maxScrollViewWidth = itemWidth * maxDisplayCount;

        final ArrayList<Long> uidArray = new ArrayList<>();
        // A cached group supplies a first member list, so rows appear before any network reply;
        // without a cached group or member list the uid list stays empty.
        groupInfoModel = groupInfoDao.queryByGroupId(groupId);
        if (null != groupInfoModel && null != groupInfoModel.groupUserInfoList) {
            for (GroupUserInfoModel groupUserInfoModel : groupInfoModel.groupUserInfoList) {
                uidArray.add(groupUserInfoModel.uid);
            }
        }

        userInfoModels = userInfoDao.queryUserModels(uidArray);
        adapter = new GroupDeleteMemberAdapter(this);
        groupMemberListView.setAdapter(adapter);
        // This first render uses the cached data; loadData later refills userInfoModels and
        // renders again.
        render();

        adapter.setOnSelectedChangeListener(new GroupDeleteMemberAdapter.OnSelectedChangeListener() {
            @Override
            public void onChange(ArrayList<UserInfoModel> selectedArray) {
                // The reported list is stored by reference, then the strip and the button text are
                // redrawn from it.
                mSelectedArray = selectedArray;
                renderGroupMember();
                renderRightText();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit passes the whole current text to the adapter's filter and redraws the
                // list.
                adapter.setTextFilter(s.toString());
                adapter.notifyDataSetChanged();
            }
        });

        loadData();
    }

    private void loadData() {
        // Two requests run in sequence: the group info gives the member uids, and only then are
        // those users' profiles fetched. A failure in the second step is only logged, leaving the
        // cached rows on screen.
        GroupProtocolUtil.getGroupInfo(groupId, true, new IListener<GroupInfoModel>() {
            @Override
            public void onSuccess(GroupInfoModel response) {
                // Stored before the user fetch so that the next render skips the owner named in
                // the fresh group info.
                groupInfoModel = response;
                final ArrayList<Long> uids = new ArrayList<>();
                for (GroupUserInfoModel model : response.groupUserInfoList) {
                    uids.add(model.uid);
                }

                UserManager.getInstance().batchGetUserInfoByNet(uids, new IListener<ArrayList<UserInfoModel>>() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoModel> response) {
                        userInfoModels.clear();
                        userInfoModels.addAll(response);
                        render();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        Logger.e(BaseActivity.TAG, "getArticle User info failed,errorCode:" + errorCode);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast("\u62c9\u53d6\u7fa4\u4fe1\u606f\u5931\u8d25");
            }
        });
    }

    private void render() {
        ArrayList<UserInfoModel> arrayList = new ArrayList<>();
        for (UserInfoModel userInfoModel : userInfoModels) {
            // the group owner cannot be removed
            if (null != groupInfoModel && null != groupInfoModel.ownerUserInfo
                    && groupInfoModel.ownerUserInfo.uid == userInfoModel.uid) {
                continue;
            }
            arrayList.add(userInfoModel);
        }
        // Filtering builds a fresh list, so userInfoModels keeps the owner and a later render
        // still starts from all members.
        adapter.setData(arrayList);
        adapter.notifyDataSetChanged();
    }

    private void renderRightText() {
        // With none selected, the button shows the bare label in gray; otherwise the count is
        // appended in parentheses, e.g. three selected gives the label plus (3), in the highlight
        // color.
        if (mSelectedArray.size() == 0) {
            titleBar.getRightTxtButton().setText("\u5b8c\u6210");
            titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.text_light_gray));
        } else {
            titleBar.getRightTxtButton().setText("\u5b8c\u6210(" + mSelectedArray.size() + ")");
            titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.tomato));
        }
    }

    private void renderGroupMember() {
        if (mSelectedArray.size() == 0) {
            selectedMemberLinearLayout.removeAllViews();
        } else {
            boolean isAdd = false;

            // Item views are reused: the strip gains views when the selection grew and loses
            // trailing ones when it shrank, so afterwards it has one child per selected user.
            if (mSelectedArray.size() > selectedMemberLinearLayout.getChildCount()) {
                int oldChildCount = selectedMemberLinearLayout.getChildCount();
                for (int i = oldChildCount; i < mSelectedArray.size(); i++) {
                    ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.group_selected_member_item, null);
                    selectedMemberLinearLayout.addView(viewGroup);
                    isAdd = true;
                }
            } else if (mSelectedArray.size() < selectedMemberLinearLayout.getChildCount()) {
                int oldChildCount = selectedMemberLinearLayout.getChildCount();

                // Example: 5 children and 3 selected removes 2 views starting at index 3.
                selectedMemberLinearLayout.removeViews(mSelectedArray.size(), oldChildCount - mSelectedArray.size());
            }

            // Every child is rebound by index, since removing a user from the middle shifts each
            // later avatar one place left.
            for (int i = 0; i < mSelectedArray.size(); i++) {
                ViewGroup viewGroup = (ViewGroup) selectedMemberLinearLayout.getChildAt(i);
                RoundImageView avatar = (RoundImageView) viewGroup.findViewById(R.id.avatar_image);
                UserInfoModel userInfoModel = mSelectedArray.get(i);
                if (null != userInfoModel) {
                    ImageLoadManager.getInstance().loadImage(avatar,
                            ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head));
                }
            }

            // At maxDisplayCount or more selections, the scroll container takes the fixed cap
            // width so extra avatars scroll; below that, it wraps its content.
            if (mSelectedArray.size() >= maxDisplayCount) {
                ViewGroup.LayoutParams layoutParams = selectedScrollView.getLayoutParams();
                layoutParams.width = maxScrollViewWidth;

                selectedScrollView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = selectedScrollView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                selectedScrollView.setLayoutParams(layoutParams);
            }

            if (isAdd) {
                // Posted so the scroll runs after the new children are laid out and the measured
                // width includes them; it happens only when avatars were added.
                selectedMemberLinearLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        selectedScrollView.smoothScrollTo(selectedMemberLinearLayout.getMeasuredWidth(), 0);
                    }
                });
            }
        }
    }

    private void doDeleteMember(final ArrayList<Long> uidList) {
        RemoveGroupUserRequestInfo requestInfo = new RemoveGroupUserRequestInfo(groupId, uidList);
        RequestTask<RemoveGroupUserRequestInfo, RemoveGroupUserResponseInfo> requestTask = new RequestTask<>(requestInfo,
                RemoveGroupUserResponseInfo.class.getName(), new RequestListener<RemoveGroupUserResponseInfo>() {
            @Override
            public void onSuccess(RemoveGroupUserResponseInfo response) {

                // On success the removed users are deleted from the local group records, and
                // listeners are told through the event bus before the screen closes.
                GroupUserInfoDao groupUserInfoDao = new GroupUserInfoDao();
                groupUserInfoDao.deleteUser(groupId, uidList);
                EventBus.getDefault().post(new RemoveGroupMemberEvent(groupId, uidList));
                showToast("\u79fb\u9664\u6210\u529f");
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure the screen stays open with the selection unchanged, so the user can
                // tap the button again.
                showToast("\u79fb\u9664\u5931\u8d25," + message);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
