/*
 * Builds a create-group request by nesting name, description, join mode and position in group
 * meta, then in the group, then in the request. The request is serialized for the CreateGroup
 * command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Common;
import sport.Group;

public class CreateGroupRequestInfo extends BaseRequestInfo {

    Group.PBGroupCreateReq req;

    public CreateGroupRequestInfo(String name, String desc, Group.PBGroupJoinMode joinMode, Common.PBPosition pbPosition) {
        Group.PBGroupCreateReq.Builder req = Group.PBGroupCreateReq.newBuilder();
        Group.PBGroup.Builder group = Group.PBGroup.newBuilder();
        Group.PBGroupMeta.Builder meta = Group.PBGroupMeta.newBuilder();
        // The join mode enum is stored as its number. A null name or desc makes the protobuf
        // setter throw here.
        meta.setName(name).setDesc(desc).setJoinMode(joinMode.getNumber()).setPosition(pbPosition);
        group.setMeta(meta);
        req.setGroup(group);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/CreateGroup";
    }
}
