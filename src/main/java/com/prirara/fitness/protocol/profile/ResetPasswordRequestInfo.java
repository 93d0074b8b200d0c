/*
 * Builds the FindUserPassword request, which carries the mobile number, SMS request id and token,
 * new password and a sign value.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class ResetPasswordRequestInfo extends BaseRequestInfo {
    private Profile.FindUserPasswordReq.Builder builder;

    /**
     * All five values go into protobuf setters in one chain, so each must be non-null. The builder
     * is not changed after construction.
     */
    public ResetPasswordRequestInfo(String mobile, String smsReqId, String smsToken, String password, String sign){
        builder = Profile.FindUserPasswordReq.newBuilder()
                .setMobile(mobile).setSmsReqId(smsReqId).setSmsToken(smsToken).setPasswd(password).setSign(sign);
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/FindUserPassword";
    }
}
