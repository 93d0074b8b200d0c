/*
 * Builds a request for one member's record within a group and serializes it for the
 * GetGroupMemberInfo command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class GetGroupMemberRequestInfo extends BaseRequestInfo {
    Group.PBGroupMemberGetReq req;

    /**
     * This constructor takes uid first and groupId second, unlike the group requests here that
     * take groupId first, so callers must not swap them.
     */
    public GetGroupMemberRequestInfo(long uid, long groupId) {
        Group.PBGroupMemberGetReq.Builder req = Group.PBGroupMemberGetReq.newBuilder();
        req.setUid(uid).setGid(groupId);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/GetGroupMemberInfo";
    }
}
