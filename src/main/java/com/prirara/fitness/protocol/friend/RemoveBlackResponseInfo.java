/*
 * Parses the RemoveBlack reply into the public rsp field. On any exception the stack trace is
 * printed and rsp keeps its prior value, which is null if never set.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Friend;

public class RemoveBlackResponseInfo extends BaseResponseInfo {

    public Friend.RemoveBlackRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp  =  Friend.RemoveBlackRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
