/*
 * Fetches one group from the server and hands it to a caller as a GroupInfoModel. On success, a
 * task posted through ThreadUtils.post deletes the cached group row and that group's member rows,
 * then parses the response's group. The listener then gets the model in a task posted with
 * ThreadUtils.postUI. Errors go straight to the listener from the request callback, with no
 * posting. A null listener is allowed; the request and the cache clearing still run.
 */
package com.prirara.fitness.module.group;

import com.prirara.fitness.core.database.access.GroupInfoDao;
import com.prirara.fitness.core.database.access.GroupUserInfoDao;
import com.prirara.fitness.core.database.model.GroupInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.group.GetGroupInfoRequestInfo;
import com.prirara.fitness.protocol.group.GetGroupInfoResponseInfo;

public class GroupProtocolUtil {

    /**
     * needMembers is passed through unchanged into the request.
     */
    public static void getGroupInfo(final long groupId, boolean needMembers, final IListener<GroupInfoModel> listener) {
        GetGroupInfoRequestInfo requestInfo = new GetGroupInfoRequestInfo(groupId, needMembers);
        RequestTask<GetGroupInfoRequestInfo, GetGroupInfoResponseInfo> requestTask = new RequestTask<>(requestInfo, GetGroupInfoResponseInfo.class.getName(), new RequestListener<GetGroupInfoResponseInfo>() {
            @Override
            public void onSuccess(final GetGroupInfoResponseInfo getGroupInfoResponseInfo) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        GroupInfoDao groupInfoDao = new GroupInfoDao();
                        groupInfoDao.deleteByGroupId(groupId);
                        GroupUserInfoDao groupUserInfoDao = new GroupUserInfoDao();
                        groupUserInfoDao.deleteByGroup(groupId);

                        // The parsed model is only passed to the listener; this method writes
                        // nothing back into either table.
                        final GroupInfoModel groupInfoModel = GroupInfoModel.parseFrom(getGroupInfoResponseInfo.getGroup());
                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(groupInfoModel);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errMsg);
                }
            }
        });
        NetRequester.getInstance().send(requestTask);
    }
}
