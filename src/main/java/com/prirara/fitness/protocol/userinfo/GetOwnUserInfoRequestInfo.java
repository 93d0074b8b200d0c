/*
 * Requests the caller's own profile with a message that has no fields set, so the command path
 * alone identifies the call. The one built message is reused by every getRequestData call.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class GetOwnUserInfoRequestInfo extends BaseRequestInfo {
    Profile.GetOwnUserInfoReq req;


    public GetOwnUserInfoRequestInfo() {
        Profile.GetOwnUserInfoReq.Builder builder = Profile.GetOwnUserInfoReq.newBuilder();
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/GetOwnUserInfo";
    }

}
