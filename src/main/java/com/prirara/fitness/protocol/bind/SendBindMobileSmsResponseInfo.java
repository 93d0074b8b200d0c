/*
 * Decodes the bind-mobile SMS reply and exposes its SMS request id, the same field
 * BindMobileRequestInfo sends back as its SMS request id.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import sport.Profile;

public class SendBindMobileSmsResponseInfo extends BaseResponseInfo {
    private Profile.SendBindMobileSmsRsp rsp;

    @Override
    public void convertResponse(ByteString content) {
        try {
            rsp = Profile.SendBindMobileSmsRsp.parseFrom(content);
        } catch (InvalidProtocolBufferException e) {
            Logger.e(TAG, "parse failed", e);
        }
    }

    public String getSmsReqId() {
        // Returns an empty string rather than null when decoding failed or has not run, so callers
        // can pass the result on without a null check.
        return rsp != null ? rsp.getSmsReqId() : "";
    }
}
