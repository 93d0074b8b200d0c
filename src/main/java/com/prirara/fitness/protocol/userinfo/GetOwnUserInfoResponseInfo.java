/*
 * Turns the bytes of the own-profile reply into rsp by protobuf parsing. On
 * InvalidProtocolBufferException nothing is rethrown, so rsp stays null if nothing was parsed
 * before.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class GetOwnUserInfoResponseInfo extends BaseResponseInfo {
    public Profile.GetOwnUserInfoRsp rsp;


    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Profile.GetOwnUserInfoRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


}
