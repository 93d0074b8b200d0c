/*
 * Builds a nearby-clubs search request. The constructor sets the start position, page size and
 * location, and the optional chained setters add keyword, tag, city and distance filters to a
 * builder. getRequestData builds that builder on each call, so filters must be set before it is
 * called to be sent.
 */
package com.prirara.fitness.protocol.club;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Club;
import sport.Common;

public class GetNearbyClubsRequestInfo extends BaseRequestInfo {

    private Club.GetNearbyClubsReq.Builder builder;

    public GetNearbyClubsRequestInfo(long startPos, int count, Common.PBPosition pos) {
        builder = Club.GetNearbyClubsReq.newBuilder().setStartPos(startPos).setCount(count).setPos(pos);
    }

    public GetNearbyClubsRequestInfo setKeywords(String keywords) {
        builder.setFilterKeyword(keywords);
        return this;
    }

    public GetNearbyClubsRequestInfo setTags(Iterable<Integer> tags) {
        // Tags are appended, so calling setTags twice sends both lists together, duplicates
        // included.
        builder.addAllFilterTags(tags);
        return this;
    }

    public GetNearbyClubsRequestInfo setCityCode(int city) {
        // The numeric city code is sent as its decimal string; for example, 3101 becomes "3101".
        builder.setFilterCity(String.valueOf(city));
        return this;
    }

    public GetNearbyClubsRequestInfo setMaxDistance(double maxDistance) {
        builder.setMaxDistance(maxDistance);
        return this;
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ClubService/GetNearbyClubs";
    }
}
