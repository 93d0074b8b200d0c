/*
 * Builds an add-members request for one group, serialized for the AddGroupMembers command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.List;

import sport.Group;

public class AddGroupUserRequestInfo extends BaseRequestInfo {

    Group.PBGroupAddMembersReq req;

    public AddGroupUserRequestInfo(long groupId, List<Long> uids) {
        Group.PBGroupAddMembersReq.Builder req = Group.PBGroupAddMembersReq.newBuilder();
        req.setGid(groupId);
        // Uids are appended in list order and an empty list sends none. A null list, or a null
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
        return "/sport.GroupService/AddGroupMembers";
    }
}
