/*
 * Builds a ListUserGroups request for the logged-in user's groups, and always asks for members to
 * be included.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class GetJoinedGroupListRequestInfo extends BaseRequestInfo {
    Group.PBGroupUserListReq req;

    public GetJoinedGroupListRequestInfo() {
        Group.PBGroupUserListReq.Builder req = Group.PBGroupUserListReq.newBuilder();
        // The uid is read once here, so a request built before the login changes still carries the
        // earlier uid.
        long uid = UserManager.getInstance().getLoginUid();
        req.setUid(uid).setNeedMembers(1);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/ListUserGroups";
    }
}
