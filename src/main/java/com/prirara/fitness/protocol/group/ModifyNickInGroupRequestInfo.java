/*
 * Builds a request that sets a member's record in a group, with the member message supplied whole
 * by the caller. The request is serialized for the SetGroupMemberInfo command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class ModifyNickInGroupRequestInfo extends BaseRequestInfo {
    Group.PBGroupMemberSetReq req;

    public ModifyNickInGroupRequestInfo(long groupId, Group.PBGroupMember member) {
        Group.PBGroupMemberSetReq.Builder req = Group.PBGroupMemberSetReq.newBuilder();
        req.setGid(groupId).setMember(member);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/SetGroupMemberInfo";
    }
}
