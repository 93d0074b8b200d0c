/*
 * Shows chat settings for one other user, identified by the uid extra: avatar, name and
 * description, a follow or delete-friend button, and switches for do-not-disturb and blacklisting.
 * `onCreate` reads the cached profile from the local database, renders it, then fetches a fresh
 * profile over the network and renders again on success. Each switch click disables the switch and
 * sends a request. On success it updates the shared `userInfoModel`, saves it locally and, for the
 * blacklist, posts an EventBus event; on failure it puts the switch back. Clearing history or
 * deleting the friend removes this uid's local chat records.
 */
package com.prirara.fitness.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.database.access.MessageListDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.chat.UserMessageClearEvent;
import com.prirara.fitness.core.event.friend.DeleteFriendEvent;
import com.prirara.fitness.core.event.userinfo.AddBlackEvent;
import com.prirara.fitness.core.event.userinfo.RemoveBlackEvent;
import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.imageviewer.ImageDataBean;
import com.prirara.fitness.module.imageviewer.ImageViewerActivity;
import com.prirara.fitness.module.message.DoNotDisturbManager;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.protocol.chat.SetUserChatDisturbRequestInfo;
import com.prirara.fitness.protocol.chat.SetUserChatDisturbResponseInfo;
import com.prirara.fitness.protocol.friend.AddBlackRequestInfo;
import com.prirara.fitness.protocol.friend.AddBlackResponseInfo;
import com.prirara.fitness.protocol.friend.FollowResponseInfo;
import com.prirara.fitness.protocol.friend.FriendProtocol;
import com.prirara.fitness.protocol.friend.RemoveBlackRequestInfo;
import com.prirara.fitness.protocol.friend.RemoveBlackResponseInfo;
import com.prirara.fitness.protocol.friend.UnFollowResponseInfo;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.widget.RoundImageView;
import com.prirara.fitness.widget.dialog.FitnessDialog;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserChatSettingActivity extends TitleBarActivity implements View.OnClickListener {

    @Bind(R.id.avatar_area)          View                avatarArea;
    @Bind(R.id.avatar_image)         RoundImageView      avatarImageView;
    @Bind(R.id.user_name_text)       TextView            userNameTextView;
    @Bind(R.id.user_desc_text)       TextView            userDescTextView;
    @Bind(R.id.view_message_list_area) View              viewMessageListArea;
    @Bind(R.id.delete_message_list_area) View            deleteMessageListArea;
    @Bind(R.id.disturb_switcher)     Switch              disturbSwitcher;
    @Bind(R.id.add_black_switcher)   Switch              addBlackSwitcher;
    @Bind(R.id.delete_friend_text)   TextView            deleteFriendTextView;

    /**
     * Intent extra key for the other user's id; `launch` writes it and `onCreate` reads it.
     */
    public static final String KEY_UID = "uid";

    /**
     * Profile of the user being configured. It is null until the local database or the network
     * supplies one, which is why every method here checks it before reading.
     */
    private UserInfoModel userInfoModel;
    /**
     * Id of the other user, read from the launch intent; it is 0 when the extra is absent.
     */
    private long uid;

    /**
     * Starts this screen for the given user, passing the id as a long extra under `KEY_UID`.
     */
    public static void launch(final Context context, final long uid) {
        Intent intent = new Intent(context, UserChatSettingActivity.class);
        intent.putExtra(KEY_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        titleBar.setTitle("聊天设置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_chat_setting);

        // A missing extra gives uid 0, which is still used for the database query and every later
        // request.
        uid = getIntent().getLongExtra(KEY_UID, 0);
        // Local copy to show at once; it is null if this user was never stored.
        userInfoModel = new UserInfoDao().queryByUid(uid);

        // Listeners go on before anything is shown. `render` runs on the cached data before
        // `loadData`, so the screen fills without waiting for the network, and the reply replaces
        // it later.
        bindEvent();
        render();
        loadData();
    }

    private void bindEvent() {
        avatarArea.setOnClickListener(this);
        avatarImageView.setOnClickListener(this);
        viewMessageListArea.setOnClickListener(this);
        deleteMessageListArea.setOnClickListener(this);
        disturbSwitcher.setOnClickListener(this);
        addBlackSwitcher.setOnClickListener(this);
        deleteFriendTextView.setOnClickListener(this);
    }

    private void loadData() {
        // On success the network model replaces the cached one entirely and the screen is redrawn.
        // Errors are ignored, so the cached view stays as it was.
        UserManager.getInstance().getUserInfoByNet(uid, new IListener<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                userInfoModel = response;
                render();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Redraws every view from the current `userInfoModel` and can be called any number of times.
     * With a null model the avatar and texts keep what they had, the button shows 关注, and both
     * switches are unchecked.
     */
    private void render() {
        if (userInfoModel != null) {
            //显示用户头像
            ImageLoadManager.getInstance().loadImage(avatarImageView,
                    ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head),
                    R.drawable.transparent, R.drawable.default_avatar);
            userNameTextView.setText(userInfoModel.userName);
            userDescTextView.setText(userInfoModel.desc);
        }

        //处理关注按钮的状态（relation 为 1 或 3 时显示删除好友）
        if (userInfoModel == null ||
                (userInfoModel.relation != 1 && userInfoModel.relation != 3)) {
            //显示成关注按钮
            deleteFriendTextView.setText("关注");
            deleteFriendTextView.setTextColor(getResources().getColor(R.color.tomato));
            deleteFriendTextView.setBackgroundResource(R.drawable.red_border_btn_bg);
        } else {
            //显示成删除好友按钮
            deleteFriendTextView.setText("删除好友");
            deleteFriendTextView.setTextColor(getResources().getColor(R.color.white));
            deleteFriendTextView.setBackgroundResource(R.drawable.red_solid_btn_bg);
        }

        //设置开关打扰不打扰
        boolean disableOfflinePush = (userInfoModel != null) && userInfoModel.disableOfflinePush;
        // `setChecked` only changes what the switch shows and does not call `onClick`, so
        // rendering sends no request.
        disturbSwitcher.setChecked(disableOfflinePush);
        //设置拉黑还是不拉黑
        boolean isBlack = (userInfoModel != null) && userInfoModel.isBlack;
        addBlackSwitcher.setChecked(isBlack);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; any id not listed here does nothing.
        switch (view.getId()) {
            case R.id.avatar_area:
                gotoUserPage();
                break;
            case R.id.avatar_image:
                viewBigAvatar();
                break;
            case R.id.view_message_list_area:
                // Closes this screen, returning to whichever screen launched it.
                finish();
                break;
            case R.id.delete_message_list_area:
                deleteMessageList();
                break;
            case R.id.disturb_switcher:
                switchDisturb();
                break;
            case R.id.add_black_switcher:
                switchBlack();
                break;
            case R.id.delete_friend_text:
                // Same relation test as in `render`, so the action taken matches the label the
                // user sees.
                if (userInfoModel == null ||
                        (userInfoModel.relation != 1 && userInfoModel.relation != 3)) {
                    //当前是未关注状态，点击关注
                    FriendProtocol.follow(uid, new RequestListener<FollowResponseInfo>() {
                        @Override
                        public void onSuccess(FollowResponseInfo responseInfo) {
                            // With no cached model the new relation is dropped, so `render` keeps
                            // showing the follow button.
                            if (userInfoModel != null) {
                                userInfoModel.relation = responseInfo.getNewRelation();
                            }
                            render();
                        }

                        @Override
                        public void onError(int reason, String desc) {
                            showToast("关注失败：" + reason);
                        }
                    });

                } else {
                    //当前是好友或者已关注状态，点击删除好友
                    new FitnessDialog.Builder(this)
                            .setTitle("删除好友")
                            .setContent("确定要删除好友吗？")
                            .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(FitnessDialog dialog, View view) {
                                    deleteFriend();
                                }
                            }).setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(FitnessDialog dialog, View view) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                break;
        }
    }

    private void gotoUserPage() {
        //role 为 0 是普通用户，为 3 是俱乐部
        if (userInfoModel == null || userInfoModel.role == 0) {
            UserDetailActivity.launch(this, uid);
        } else if (userInfoModel.role == 3) {
            ClubActivity.launch(this, uid);
        }
    }

    private void deleteMessageList() {
        new FitnessDialog.Builder(this)
                .setTitle("清空聊天记录")
                .setContent("清空聊天记录后无法恢复，确定清空聊天记录？")
                .setPositiveButton("确定", new FitnessDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(FitnessDialog dialog, View view) {
                        // Removes the stored messages for this uid and its entry in the message
                        // list, then posts `UserMessageClearEvent` so subscribers learn the
                        // conversation was cleared.
                        new SingleChatDao().deleteMessageByUid(uid);
                        new MessageListDao().deleteMessageList(uid);
                        EventBus.getDefault().post(new UserMessageClearEvent(uid));
                        showToast("删除完成");
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new FitnessDialog.OnDialogClickListener() {
            @Override
            public void onClick(FitnessDialog dialog, View view) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void viewBigAvatar() {
        if (userInfoModel == null || TextUtils.isEmpty(userInfoModel.headUrl)) {
            //本地没有头像，无法查看大图
            return;
        }
        ArrayList<ImageDataBean> dataBeanArrayList = new ArrayList<>();
        ImageDataBean imageDataBean = new ImageDataBean();
        // The viewer receives a one-element list built from the same head-bucket URL that the
        // avatar image loads.
        imageDataBean.setUrl(ImageUtil.getImageUrl(userInfoModel.headUrl, ImageUtil.BUCKET_TYPE.head));
        dataBeanArrayList.add(imageDataBean);
        ImageViewerActivity.launch(this, 0, R.drawable.transparent, dataBeanArrayList);
    }

    /**
     * A Switch flips its checked state before the click listener runs, so `isChecked()` below is
     * the state the user just asked for.
     */
    private void switchDisturb() {
        if (userInfoModel == null) {
            //查询不到该用户信息，不做处理
            disturbSwitcher.setChecked(false);
            return;
        }
        // Stays disabled until a reply arrives, so no second request can be sent meanwhile.
        disturbSwitcher.setEnabled(false);
        //否则改变当前的打扰状态
        SetUserChatDisturbRequestInfo requestInfo = new SetUserChatDisturbRequestInfo(uid, disturbSwitcher.isChecked());
        // Success and error both re-enable the switch; the response class name is passed along
        // with the listener.
        final RequestTask<SetUserChatDisturbRequestInfo, SetUserChatDisturbResponseInfo> requestTask = new RequestTask<>(requestInfo, SetUserChatDisturbResponseInfo.class.getName(), new RequestListener<SetUserChatDisturbResponseInfo>() {
            @Override
            public void onSuccess(SetUserChatDisturbResponseInfo responseInfo) {
                disturbSwitcher.setEnabled(true);
                if (userInfoModel == null) {
                    userInfoModel = new UserInfoModel();
                }
                // The stored flag is flipped, not set from the request. Example: stored false,
                // switch clicked to true, request sends true, flag becomes true, and the switch is
                // set to match.
                userInfoModel.disableOfflinePush = !userInfoModel.disableOfflinePush;
                new UserInfoDao().insertOrUpdate(userInfoModel);
                boolean isDisturb = userInfoModel.disableOfflinePush;
                showToast(isDisturb ? "已设置为免打扰" : "已取消免打扰");
                disturbSwitcher.setChecked(isDisturb);
                // The database, the switch and `DoNotDisturbManager` all receive the same new
                // value.
                DoNotDisturbManager.getInstance().setUserDoNotDisturb(uid, userInfoModel.disableOfflinePush);
            }

            @Override
            public void onError(int reasonCode, String reason) {
                showToast("修改失败，错误码:" + reasonCode);
                disturbSwitcher.setEnabled(true);
                // On failure the switch returns to the stored value, undoing the click's flip.
                disturbSwitcher.setChecked(userInfoModel == null ? false : userInfoModel.disableOfflinePush);
            }
        });
        NetRequester.getInstance().send(requestTask);
    }

    /**
     * Chooses add or remove by the stored `isBlack`, not by the switch, which the click has
     * already flipped. Both branches disable the switch until the reply.
     */
    private void switchBlack() {
        if (userInfoModel == null) {
            // No profile: undo the flip and send nothing.
            addBlackSwitcher.setChecked(false);
            return;
        }
        if (!userInfoModel.isBlack) {
            //点击拉黑
            addBlackSwitcher.setEnabled(false);
            AddBlackRequestInfo requestInfo = new AddBlackRequestInfo(uid);
            final RequestTask<AddBlackRequestInfo, AddBlackResponseInfo> requestTask = new RequestTask<>(requestInfo, AddBlackResponseInfo.class.getName(), new RequestListener<AddBlackResponseInfo>() {
                @Override
                public void onSuccess(AddBlackResponseInfo responseInfo) {
                    // The new state is stored, saved to the database and broadcast as
                    // `AddBlackEvent` before the switch is re-enabled and checked.
                    userInfoModel.isBlack = true;
                    new UserInfoDao().insertOrUpdate(userInfoModel);
                    EventBus.getDefault().post(new AddBlackEvent(uid));
                    addBlackSwitcher.setEnabled(true);
                    addBlackSwitcher.setChecked(true);
                    showToast("已拉黑");
                }

                @Override
                public void onError(int reasonCode, String reason) {
                    showToast("拉黑失败：" + reasonCode);
                    // On failure `isBlack` stays false, so the switch goes back to unchecked to
                    // match it.
                    addBlackSwitcher.setChecked(false);
                    addBlackSwitcher.setEnabled(true);
                }
            });
            NetRequester.getInstance().send(requestTask);
        } else {
            //点击取消拉黑
            addBlackSwitcher.setEnabled(false);
            RemoveBlackRequestInfo requestInfo = new RemoveBlackRequestInfo(uid);
            final RequestTask<RemoveBlackRequestInfo, RemoveBlackResponseInfo> requestTask = new RequestTask<>(requestInfo, RemoveBlackResponseInfo.class.getName(), new RequestListener<RemoveBlackResponseInfo>() {
                @Override
                public void onSuccess(RemoveBlackResponseInfo responseInfo) {
                    // Mirrors the add branch: clears the flag, saves it, then posts
                    // `RemoveBlackEvent`.
                    userInfoModel.isBlack = false;
                    new UserInfoDao().insertOrUpdate(userInfoModel);
                    EventBus.getDefault().post(new RemoveBlackEvent(uid));
                    addBlackSwitcher.setEnabled(true);
                    addBlackSwitcher.setChecked(false);
                    showToast("已取消拉黑");
                }

                @Override
                public void onError(int reasonCode, String reason) {
                    showToast("取消拉黑失败：" + reasonCode);
                    // On failure `isBlack` stays true, so the switch goes back to checked.
                    addBlackSwitcher.setChecked(true);
                    addBlackSwitcher.setEnabled(true);
                }
            });
            NetRequester.getInstance().send(requestTask);
        }
    }

    /**
     * Runs on the main thread for relation changes posted elsewhere. Only events for this uid
     * update the model, and with a null model they are ignored, just as in the follow-success
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRelationChangeEvent event) {
        if (event.uid == uid && userInfoModel != null) {
            userInfoModel.relation = event.newRelation;
            render();
        }
    }

    private void deleteFriend() {
        // Called once the user confirms. On success it removes this uid's message list entry and
        // chat messages, posts `DeleteFriendEvent` and closes the screen; on failure only a toast
        // with the reason code appears and the screen stays open.
        FriendProtocol.unFollow(uid, new RequestListener<UnFollowResponseInfo>() {
            @Override
            public void onSuccess(UnFollowResponseInfo responseInfo) {
                new MessageListDao().deleteMessageList(uid);
                new SingleChatDao().deleteMessageByUid(uid);
                EventBus.getDefault().post(new DeleteFriendEvent(uid));
                finish();
            }

            @Override
            public void onError(int reason, String desc) {
                showToast("删除失败：" + reason);
            }
        });
    }
}
