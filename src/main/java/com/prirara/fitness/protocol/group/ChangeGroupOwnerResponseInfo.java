/*
 * Parses the ownership-change reply into the public rsp field, which callers read directly. On
 * malformed bytes it prints the stack trace and rsp stays as it was, which is null if never set.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class ChangeGroupOwnerResponseInfo extends BaseResponseInfo {
    public Group.PBGroupChangeOwnerRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupChangeOwnerRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
