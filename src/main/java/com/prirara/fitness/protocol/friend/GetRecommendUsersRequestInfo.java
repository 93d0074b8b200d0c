/*
 * Builds a GetRecommendUserReq with no fields set and supplies its bytes and the ProfileService
 * GetRecommendUser command. The constructor takes no input, so every instance sends the same
 * request.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class GetRecommendUsersRequestInfo extends BaseRequestInfo {
    Profile.GetRecommendUserReq req;

    public GetRecommendUsersRequestInfo() {
        Profile.GetRecommendUserReq.Builder builder = Profile.GetRecommendUserReq.newBuilder();
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return  req.toByteString();
    }

    @Override
    public String getCommand() {
        return  "/sport.ProfileService/GetRecommendUser";
    }
}
