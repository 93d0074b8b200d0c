/*
 * Parses a Login reply into the public data field. If the bytes don't parse, the stack trace is
 * printed and data keeps its prior value, which is null on a fresh instance.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class LoginResponseInfo extends BaseResponseInfo {
    public Profile.LoginRsp data;

    @Override
    public void convertResponse(ByteString response) {
        try {
            data = Profile.LoginRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
