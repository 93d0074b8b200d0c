/*
 * Wraps a single user id in an AddBlackReq, built once in the constructor, and supplies its
 * serialized bytes and the AddBlack command string for sending.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class AddBlackRequestInfo extends BaseRequestInfo {
    Friend.AddBlackReq req;

    public AddBlackRequestInfo(long uid) {
        Friend.AddBlackReq.Builder builder = Friend.AddBlackReq.newBuilder();
        builder.setUid(uid);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return  req.toByteString();
    }

    @Override
    public String getCommand() {
        return  "/sport.FriendService/AddBlack";
    }
}
