/*
 * Builds the VerifySmsCode request from an SMS request id, the code entered and a sign value.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class VerifySmsCodeReqInfo extends BaseRequestInfo {
    Profile.VerifySmsCodeReq.Builder builder;

    public VerifySmsCodeReqInfo(String sms_req_id, String verify_code, String sign) {
        builder = Profile.VerifySmsCodeReq.newBuilder();
        // Each null argument is replaced with an empty string before it reaches the protobuf
        // setter, which would throw on null. So this constructor, unlike the others here, accepts
        // null for all three values.
        builder.setSmsReqId(sms_req_id == null ? "" : sms_req_id);
        builder.setVerifyCode(verify_code == null ? "" : verify_code);
        builder.setSign(sign == null ? "" : sign);
    }



    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/VerifySmsCode";
    }
}
