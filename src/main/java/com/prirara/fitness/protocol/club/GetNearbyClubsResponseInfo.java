/*
 * Parses a GetNearbyClubs reply into a page of club cover infos and the next position the server
 * reports.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;
import java.util.List;

import sport.Club;

public class GetNearbyClubsResponseInfo extends BaseResponseInfo {


    private Club.GetNearbyClubsRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Club.GetNearbyClubsRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            Logger.e(TAG, "parse failed", e);
        }
    }

    public List<Club.ClubCoverInfo> getClubCoverList() {
        // Both getters fall back when no reply was parsed, to an empty list and to 0, so a failed
        // parse looks like an empty page.
        return rsp == null ? new ArrayList<Club.ClubCoverInfo>() : rsp.getInfosList();
    }

    public long getNextPos() {
        return rsp == null ? 0 : rsp.getNextPos();
    }
}
