/*
 * Parses the delete-members reply into rsp, and getResult reads its result code. A parse failure
 * only prints the stack trace and leaves rsp unchanged, so the result is -1 while rsp is null.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class RemoveGroupUserResponseInfo extends BaseResponseInfo {

    public Group.PBGroupDelMembersRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupDelMembersRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 删除群成员结果，无响应时为-1
     */
    public int getResult() {
        return rsp != null ? rsp.getRes() : -1;
    }
}
