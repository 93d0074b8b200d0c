/*
 * Parses the create-group reply into rsp, and getGroupId returns the new group's id from it. A
 * parse failure only prints the stack trace, so the id stays -1 while rsp is null.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class CreateGroupResponseInfo extends BaseResponseInfo {

    public Group.PBGroupCreateRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupCreateRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 创建群成功返回群id，无响应时为-1
     */
    public long getGroupId() {
        return rsp != null ? rsp.getGid() : -1;
    }
}
