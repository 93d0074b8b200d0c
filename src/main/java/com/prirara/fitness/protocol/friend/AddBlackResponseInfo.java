/*
 * Parses the AddBlack reply into the public rsp field. On any exception the stack trace is printed
 * and rsp keeps its prior value, which is null if never set.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Friend;

public class AddBlackResponseInfo extends BaseResponseInfo {
    public Friend.AddBlackRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp  =  Friend.AddBlackRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
