/*
 * Wraps a single user id in a RemoveBlackReq, built once in the constructor, and supplies its
 * serialized bytes and the RemoveBlack command string for sending.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class RemoveBlackRequestInfo extends BaseRequestInfo {
    Friend.RemoveBlackReq req;

    public RemoveBlackRequestInfo(long uid) {
        Friend.RemoveBlackReq.Builder builder = Friend.RemoveBlackReq.newBuilder();
        builder.setUid(uid);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return  req.toByteString();
    }

    @Override
    public String getCommand() {
        return  "/sport.FriendService/RemoveBlack";
    }
}
