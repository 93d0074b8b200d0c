/*
 * Builds the club banner request: an empty GetClubBannersReq created once when the field is
 * initialized and serialized for the GetClubBanners command path.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Club;

public class GetClubBannerRequestInfo extends BaseRequestInfo {

    private Club.GetClubBannersReq req = Club.GetClubBannersReq.newBuilder().build();

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ClubService/GetClubBanners";
    }
}
