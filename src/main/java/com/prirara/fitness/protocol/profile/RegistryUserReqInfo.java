/*
 * Builds the RegistryUser request from a login id, the SMS request id and token, a password and a
 * caller-chosen login type.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class RegistryUserReqInfo extends BaseRequestInfo {
    Profile.RegistryUserReq.Builder builder;

    /**
     * Each string is handed straight to a protobuf setter, which throws on null, so all must be
     * non-null. loginType is passed through unchanged.
     */
    public RegistryUserReqInfo(String phone_num, String sms_re_id, String smsToken, String password, int loginType) {
        this.builder = Profile.RegistryUserReq.newBuilder();
        builder.setLoginId(phone_num);
        builder.setSmsReqId(sms_re_id);
        builder.setLoginType(loginType);
        builder.setSmsToken(smsToken);
        builder.setPasswd(password);
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/RegistryUser";
    }
}
