/*
 * Builds a destroy request that carries only the group id and serializes it for the DestroyGroup
 * command path. The message is built once in the constructor and reused by every getRequestData
 * call.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class DestroyGroupRequestInfo extends BaseRequestInfo {
    Group.PBGroupDestroyReq req;

    public DestroyGroupRequestInfo(long groupId) {
        Group.PBGroupDestroyReq.Builder req = Group.PBGroupDestroyReq.newBuilder();
        req.setGid(groupId);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/DestroyGroup";
    }
}
