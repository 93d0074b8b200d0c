/*
 * Parses the get-group reply into rsp and exposes the group it holds through getGroup.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class GetGroupInfoResponseInfo extends BaseResponseInfo {
    public Group.PBGroupGetRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupGetRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群信息.
     *
     * @return null表示没有响应
     */
    public Group.PBGroup getGroup() {
        // Returns null only when rsp was never parsed. A parsed reply that has no group yields
        // protobuf's default instance, not null.
        return rsp != null ? rsp.getGroup() : null;
    }
}
