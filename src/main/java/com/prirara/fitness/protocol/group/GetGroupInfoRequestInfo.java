/*
 * Builds a request for one group's details, serialized for the GetGroup command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class GetGroupInfoRequestInfo extends BaseRequestInfo {

    Group.PBGroupGetReq req;

    public GetGroupInfoRequestInfo(long groupId, boolean needMembers) {
        Group.PBGroupGetReq.Builder req = Group.PBGroupGetReq.newBuilder();
        // The flag field takes a number, not a boolean: needMembers=true sends 1 and false sends
        // 0.
        req.setGid(groupId).setNeedMembers(needMembers ? 1 : 0);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/GetGroup";
    }
}
