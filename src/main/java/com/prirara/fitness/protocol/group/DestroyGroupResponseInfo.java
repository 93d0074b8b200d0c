/*
 * Parses the destroy-group reply into rsp, and getResult reads its result code. When parsing fails
 * the stack trace is printed and rsp is left unchanged, so the result is -1 if rsp is still null.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class DestroyGroupResponseInfo extends BaseResponseInfo {
    public Group.PBGroupDestroyRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupDestroyRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 销毁群返回结果，无响应时为-1
     */
    public int getResult() {
        return rsp != null ? rsp.getRes() : -1;
    }
}
