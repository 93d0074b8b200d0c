/*
 * Parses the server's reply to a join acknowledgement into rsp. On malformed bytes it prints the
 * stack trace and rsp keeps its earlier value, which is null if nothing was ever parsed, so
 * getResult then returns -1.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class ActionGroupJoinResponseInfo extends BaseResponseInfo {

    public Group.PBGroupJoinAckRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupJoinAckRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 处理加群申请的结果，无响应时为-1
     */
    public int getResult() {
        return rsp != null ? rsp.getRes() : -1;
    }
}
