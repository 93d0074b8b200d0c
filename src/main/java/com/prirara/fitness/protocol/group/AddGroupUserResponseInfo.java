/*
 * Parses the add-members reply into rsp, and getResult reads its result code. A parse failure only
 * prints the stack trace and leaves rsp unchanged, so getResult gives -1 while rsp is still null.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class AddGroupUserResponseInfo extends BaseResponseInfo {
    public Group.PBGroupAddMembersRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupAddMembersRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 添加群成员结果，无响应时为-1
     */
    public int getResult() {
        return rsp != null ? rsp.getResult() : -1;
    }
}
