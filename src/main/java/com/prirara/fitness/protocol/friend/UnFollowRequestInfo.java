/*
 * Wraps the target user id in an UnFollowReq, built once in the constructor, and supplies its
 * serialized bytes and the UnFollow command. FriendProtocol.unFollow creates and sends it.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class UnFollowRequestInfo extends BaseRequestInfo {
    Friend.UnFollowReq req;

    public UnFollowRequestInfo(long uid) {
        Friend.UnFollowReq.Builder builder = Friend.UnFollowReq.newBuilder();
        builder.setUid(uid);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return  req.toByteString();
    }

    @Override
    public String getCommand() {
        return  "/sport.FriendService/UnFollow";
    }
}
