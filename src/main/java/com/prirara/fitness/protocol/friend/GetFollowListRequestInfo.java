/*
 * Builds a paged follow-list query for hostUid that continues after lastUid and asks for count
 * entries. It is serialized for the GetFollowList command.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Friend;

public class GetFollowListRequestInfo extends BaseRequestInfo {
    Friend.GetFollowListReq req;

    public GetFollowListRequestInfo(long hostUid, long lastUid, int count) {
        Friend.GetFollowListReq.Builder builder = Friend.GetFollowListReq.newBuilder();
        // requireHead is fixed at 1 for every request. The reply's head list is read through
        // getFollowHeadList.
        builder.setRequireHead(1).setLastUid(lastUid).setCount(count).setUid(hostUid);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.FriendService/GetFollowList";
    }
}
