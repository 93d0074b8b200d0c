/*
 * Sends follow and unfollow requests for a user id through the NetRequester singleton. On success
 * it notifies the caller's optional listener and then broadcasts the new relation on the default
 * EventBus. Each method builds the request info, wraps the listener in an adapter, and sends a
 * RequestTask given the response class name. Errors reach only the listener, and no event is
 * posted for them.
 */
package com.prirara.fitness.protocol.friend;

import com.prirara.fitness.core.event.userinfo.UserRelationChangeEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;

import org.greenrobot.eventbus.EventBus;

public class FriendProtocol {

    public static void follow(final long uid, final RequestListener<FollowResponseInfo> listener) {
        FollowRequestInfo info = new FollowRequestInfo(uid);
        // The adapter lets callers pass a null listener while the relation event is still posted.
        RequestTask<FollowRequestInfo, FollowResponseInfo> task = new RequestTask<>(info,
                FollowResponseInfo.class.getName(), new RequestListener<FollowResponseInfo>() {
            @Override
            public void onSuccess(FollowResponseInfo response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
                // Posted after the listener runs. If the reply failed to parse, getNewRelation
                // yields 0, and that is the value subscribers receive.
                EventBus.getDefault().post(new UserRelationChangeEvent(uid, response.getNewRelation()));
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
        NetRequester.getInstance().send(task);
    }


    public static void unFollow(final long uid, final RequestListener<UnFollowResponseInfo> listener) {
        UnFollowRequestInfo info = new UnFollowRequestInfo(uid);
        RequestTask<UnFollowRequestInfo, UnFollowResponseInfo> task = new RequestTask<>(info,
                UnFollowResponseInfo.class.getName(), new RequestListener<UnFollowResponseInfo>() {
            @Override
            public void onSuccess(UnFollowResponseInfo response) {
                if (listener != null) {
                    listener.onSuccess(response);
                }
                // Same order as follow: the listener runs first, then the event carries the uid
                // and the relation from UnFollowResponseInfo.
                EventBus.getDefault().post(new UserRelationChangeEvent(uid, response.getNewRelation()));
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
        NetRequester.getInstance().send(task);
    }
}
