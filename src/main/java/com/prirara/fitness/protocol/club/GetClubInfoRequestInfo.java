/*
 * Builds the club-info request for one club id. The message is built once in the constructor and
 * serialized for the GetClubInfo command path.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Club;

public class GetClubInfoRequestInfo extends BaseRequestInfo {

    private Club.GetClubInfoReq req;

    public GetClubInfoRequestInfo(long clubId) {
        req = Club.GetClubInfoReq.newBuilder().setClubId(clubId).build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ClubService/GetClubInfo";
    }
}
