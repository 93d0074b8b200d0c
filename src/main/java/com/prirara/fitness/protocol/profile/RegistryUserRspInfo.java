/*
 * Parses a RegistryUser reply into the public data field. On malformed bytes it prints the stack
 * trace and leaves data unchanged, which is null if this instance never parsed successfully.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class RegistryUserRspInfo extends BaseResponseInfo {

    public Profile.RegistryUserRsp data;
    @Override
    public void convertResponse(ByteString response) {
        try {
            data = Profile.RegistryUserRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
