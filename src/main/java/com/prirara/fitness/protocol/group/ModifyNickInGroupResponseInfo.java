/*
 * Parses the member update reply into the public rsp field for callers to read. A parse failure
 * prints the stack trace and rsp is left as it was, which is null if never set.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class ModifyNickInGroupResponseInfo extends BaseResponseInfo {
    public Group.PBGroupMemberSetRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupMemberSetRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
