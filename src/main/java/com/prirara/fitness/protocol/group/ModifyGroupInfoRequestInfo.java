/*
 * Builds a group meta update request that pairs the new meta with a filter message, serialized for
 * the UpdateGroupMeta command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class ModifyGroupInfoRequestInfo extends BaseRequestInfo {

    Group.PBGroupMetaUpdateReq req;

    public ModifyGroupInfoRequestInfo(Group.PBGroupMeta groupMeta, Group.PBGroupMetaFilter filter) {
        Group.PBGroupMetaUpdateReq.Builder req = Group.PBGroupMetaUpdateReq.newBuilder();
        // Both messages are embedded as given. A null meta or filter throws from the protobuf
        // setter before any request exists.
        req.setMeta(groupMeta).setFilter(filter);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/UpdateGroupMeta";
    }
}
