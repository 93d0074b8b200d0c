/*
 * Builds the request that hands a group's ownership to another user id. Both values are fixed when
 * the object is constructed and serialized for the ChangeGroupOwner command path on each
 * getRequestData call.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class ChangeGroupOwnerRequestInfo extends BaseRequestInfo {
    Group.PBGroupChangeOwnerReq req;

    public ChangeGroupOwnerRequestInfo(long groupId, long newOwnerUid) {
        Group.PBGroupChangeOwnerReq.Builder req = Group.PBGroupChangeOwnerReq.newBuilder();
        req.setGid(groupId).setNewOwner(newOwnerUid);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/ChangeGroupOwner";
    }
}
