/*
 * Builds the reply to a pending group join application. The original join info is wrapped in a
 * result, and the request is sent as serialized bytes under the AckJoinGroup command path.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Group;

public class ActionGroupJoinRequestInfo extends BaseRequestInfo {
    Group.PBGroupJoinAckReq req;

    public ActionGroupJoinRequestInfo(Group.PBGroupJoin pbGroupJoin, boolean accept) {
        Group.PBGroupJoinAckReq.Builder req = Group.PBGroupJoinAckReq.newBuilder();
        Group.PBGroupJoinResult.Builder joinResult = Group.PBGroupJoinResult.newBuilder();
        // result设置为0表示接受加群申请，非0表示拒绝
        joinResult.setResult(accept ? 0 : 1).setJoinInfo(pbGroupJoin);
        // Example: accept=false sets result 1, so the server receives a rejection that carries the
        // same join info it sent.
        req.setJoinResult(joinResult);
        this.req = req.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.GroupService/AckJoinGroup";
    }
}
