/*
 * Parses the member lookup reply into rsp and exposes its member through getMember.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class GetGroupMemberResponseInfo extends BaseResponseInfo {
    public Group.PBGroupMemberGetRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupMemberGetRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取群成员信息.
     *
     * @return null表示没有响应.
     */
    public Group.PBGroupMember getMember() {
        // Returns null only while rsp is unset. A parsed reply that has no member gives protobuf's
        // default instance, so callers can't use null to detect a missing member.
        return rsp != null ? rsp.getMember() : null;
    }
}
