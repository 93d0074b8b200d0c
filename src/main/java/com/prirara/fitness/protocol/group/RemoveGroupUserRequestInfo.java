/*
 * Builds a delete-members request for one group, serialized for the DelGroupMembers command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.List;

import sport.Group;

public class RemoveGroupUserRequestInfo extends BaseRequestInfo {
    Group.PBGroupDelMembersReq req;

    public RemoveGroupUserRequestInfo(long groupId, List<Long> uids) {
        Group.PBGroupDelMembersReq.Builder req = Group.PBGroupDelMembersReq.newBuilder();
        req.setGid(groupId);
        // Uids are appended in list order and an empty list removes none. A null list, or a null
        // entry that is being unboxed, throws before the request is built.
        for (long uid : uids) {
            req.addMembers(uid);
        }
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/DelGroupMembers";
    }
}
