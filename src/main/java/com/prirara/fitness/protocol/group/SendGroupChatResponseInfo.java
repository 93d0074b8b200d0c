/*
 * Parses the group message post reply into the public rsp field. On malformed bytes it prints the
 * stack trace and rsp keeps its earlier value, which is null if never set.
 */
package com.prirara.fitness.protocol.group;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Group;

public class SendGroupChatResponseInfo extends BaseResponseInfo {

    public Group.PBGroupMessagePostRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Group.PBGroupMessagePostRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
