/*
 * Parses a SendRecommendAppSms reply into the public data field. If the bytes are malformed, the
 * stack trace is printed and data is left as it was, null on a new instance.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class SendRecommendAppSmsResponseInfo extends BaseResponseInfo {
    public Profile.SendRecommendAppSmsRsp data;

    @Override
    public void convertResponse(ByteString resp) {
        try {
            data = Profile.SendRecommendAppSmsRsp.parseFrom(resp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }
}
