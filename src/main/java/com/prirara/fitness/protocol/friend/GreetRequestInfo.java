/*
 * Builds the same FollowReq message and Follow command as FollowRequestInfo for the given uid. A
 * request from this class therefore carries identical bytes and command to a follow.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class GreetRequestInfo extends BaseRequestInfo {
    Friend.FollowReq req;

    public GreetRequestInfo(long uid) {
        Friend.FollowReq.Builder builder = Friend.FollowReq.newBuilder();
        builder.setUid(uid);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return  req.toByteString();
    }

    @Override
    public String getCommand() {
        return  "/sport.FriendService/Follow";
    }
}
