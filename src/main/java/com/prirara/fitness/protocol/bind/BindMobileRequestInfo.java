/*
 * Packs a mobile number, the SMS request id and code from an earlier SMS send, and a password into
 * a bind-mobile protobuf request for the profile service route.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class BindMobileRequestInfo extends BaseRequestInfo {
    private Profile.BindMobileReq.Builder builder;

    public BindMobileRequestInfo(String mobile, String identifyCodeId, String identifyCode, String password) {
        builder = Profile.BindMobileReq.newBuilder().setMobile(mobile).setSmsReqId(identifyCodeId).setSmsToken(identifyCode).setPasswd(password);
    }

    @Override
    public ByteString getRequestData() {
        // Each call builds from the stored builder, which nothing changes after the constructor,
        // so repeated sends give identical bytes.
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/BindMobile";
    }
}
