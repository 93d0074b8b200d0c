/*
 * Parses a VerifySmsCode reply and exposes its SMS request id and token. These match the smsReqId
 * and smsToken parameters taken by RegistryUserReqInfo and ResetPasswordRequestInfo.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Profile;

public class VerifySmsCodeRspInfo extends BaseResponseInfo {
    public Profile.VerifySmsCodeRsp data;
    @Override
    public void convertResponse(ByteString response) {
        try {
            // On a parse failure data keeps its old value, null on a fresh instance, and both
            // getters then fall back to "".
            data = Profile.VerifySmsCodeRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" instead of throwing when nothing was parsed. getSmsToken below follows the same
     * rule.
     */
    public String getSmsReqId(){
        return data != null ? data.getSmsReqId() : "";
    }
    public String getSmsToken(){
        return data != null ? data.getSmsToken() : "";
    }
}
