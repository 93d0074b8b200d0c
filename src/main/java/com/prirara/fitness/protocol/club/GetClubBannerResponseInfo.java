/*
 * Parses a GetClubBanners reply and exposes its banner list.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;
import java.util.List;

import sport.Club;

public class GetClubBannerResponseInfo extends BaseResponseInfo {

    private Club.GetClubBannersRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try{
            rsp = Club.GetClubBannersRsp.parseFrom(rawData);
        } catch(InvalidProtocolBufferException e){
            // Failures are logged, and rsp then stays null if no earlier parse succeeded.
            Logger.e(TAG, "parse failed", e);
        }
    }

    /**
     * A missing reply yields a new empty list rather than null, so callers can iterate without
     * checking.
     */
    public List<Club.ClubBanner>  getBannerList(){
        return null == rsp ? new ArrayList<Club.ClubBanner>() : rsp.getBannersList();
    }
}
