/*
 * Shows a one-item delete action sheet for a feed and, on confirmation, sends a delete request
 * through NetRequester. On success it toasts, removes the feed from the local FeedsDao, updates
 * and rebroadcasts the logged-in user's model, posts a FeedsDeleteEvent and then tells the
 * optional listener. On error it toasts the code and forwards the code and message. Cancelling
 * only notifies the listener.
 */
package com.prirara.fitness.util;

import android.content.Context;
import android.widget.Toast;

import com.prirara.fitness.core.database.access.FeedsDao;
import com.prirara.fitness.core.database.access.UserInfoDao;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.event.feeds.FeedsDeleteEvent;
import com.prirara.fitness.core.event.userinfo.LoginUserInfoChangeEvent;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.protocol.feeds.DeleteFeedsRequestInfo;
import com.prirara.fitness.protocol.feeds.DeleteFeedsResponseInfo;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ManagerUtil {
    public static void showDeleteFeedsDialog(final Context context, final long feedsId, final DeleteListener deleteListener) {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        ArrayList<ActionSheetDialog.ActionSheetItem> actionSheetItems = new ArrayList<>();
        actionSheetItems.add(new ActionSheetDialog.ActionSheetItem("删除",1));
        builder.setActionSheetItems(actionSheetItems)
                .setNegativeText("取消")
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int id, ActionSheetDialog.ActionSheetItem item) {
                        DeleteFeedsRequestInfo requestInfo = new DeleteFeedsRequestInfo(feedsId);
                        RequestTask<DeleteFeedsRequestInfo, DeleteFeedsResponseInfo> requestTask = new RequestTask<>(requestInfo, DeleteFeedsResponseInfo.class.getName(), new RequestListener<DeleteFeedsResponseInfo>() {
                            @Override
                            public void onSuccess(DeleteFeedsResponseInfo response) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

                                // Local removal happens only after the server confirms, so a
                                // failed request leaves the cached feed in place.
                                new FeedsDao().deleteFeeds(feedsId);

                                // The cached article count is decremented only when it is above 0.
                                // The updated model is then saved and broadcast so profile views
                                // refresh.
                                UserInfoModel loginUserModel = UserManager.getInstance().getLoginUserModel();
                                if(loginUserModel != null && loginUserModel.articleNum > 0){
                                    loginUserModel.articleNum--;
                                    new UserInfoDao().insertOrUpdate(loginUserModel);
                                    EventBus.getDefault().post(new LoginUserInfoChangeEvent(loginUserModel));
                                }
                                // Posted whether or not the article count changed, for example
                                // even when articleNum is already 0.
                                EventBus.getDefault().post(new FeedsDeleteEvent(feedsId));

                                // deleteListener is optional and each callback checks it; success
                                // is reported only after local state and events are updated.
                                if(deleteListener != null){
                                    deleteListener.onDeleteSuccess(feedsId);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                // The toast shows only the numeric code, for example 删除失败:500; the
                                // message goes only to the listener.
                                Toast.makeText(context, "删除失败:" + errorCode, Toast.LENGTH_SHORT).show();
                                if(deleteListener != null){
                                    deleteListener.onDeleteFailed(feedsId,errorCode,message);
                                }
                            }
                        });
                        NetRequester.getInstance().send(requestTask);
                    }

                    @Override
                    public void onCancelClick() {
                        if(deleteListener != null){
                            deleteListener.onCancel();
                        }
                    }
                }).create().show();
    }

    /**
     * Callbacks for the dialog outcome; onDeleteFailed carries the server error code and message,
     * and onDeleteSuccess fires after local cleanup.
     */
    public interface DeleteListener{
        void onDeleteSuccess(long feedsId);
        void onCancel();
        void onDeleteFailed(long feedsId, int errorCode, String message);
    }
}
