/*
 * Wraps the target user id in a FollowReq, built once in the constructor, and supplies its
 * serialized bytes and the Follow command. FriendProtocol.follow creates and sends it.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class FollowRequestInfo extends BaseRequestInfo {
    Friend.FollowReq req;

    public FollowRequestInfo(long uid) {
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
