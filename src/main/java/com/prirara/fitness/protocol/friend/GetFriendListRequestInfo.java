/*
 * Builds a paged friend-list query for the logged-in user that continues after lastUid and asks
 * for count entries. It is serialized for the GetFriendList command.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class GetFriendListRequestInfo extends BaseRequestInfo {

    Friend.GetFriendListReq req;

    public GetFriendListRequestInfo(long lastUid, int count) {
        Friend.GetFriendListReq.Builder builder = Friend.GetFriendListReq.newBuilder();
        // The uid is read from UserManager at construction time, so the request targets whoever is
        // logged in when it is created, not when it is sent.
        builder.setLastUid(lastUid).setCount(count)
                .setUid(UserManager.getInstance().getLoginUid());
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.FriendService/GetFriendList";
    }
}
