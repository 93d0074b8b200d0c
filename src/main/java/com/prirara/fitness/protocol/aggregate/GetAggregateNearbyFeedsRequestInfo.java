/*
 * Builds a nearby-feeds request once in the constructor from an optional paging cursor, a count
 * and a longitude/latitude pair, and encodes it when getRequestData is called. The trend filter
 * uses the same fixed values as the follow-feed request: 1 for each field except replys, which is
 * 3.
 */
package com.prirara.fitness.protocol.aggregate;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Aggregate;
import sport.Common;
import sport.Trends;

public class GetAggregateNearbyFeedsRequestInfo extends BaseRequestInfo {

    private Aggregate.PBAggFeedsNearReq.Builder builder;

    public GetAggregateNearbyFeedsRequestInfo(ByteString cursor, int count, double lon, double lat) {
        builder = Aggregate.PBAggFeedsNearReq.newBuilder();
        // The guard is needed because protobuf setters throw on null; a null cursor leaves the
        // field unset.
        if (cursor != null) {
            builder.setCursor(cursor);
        }
        builder.setCount(count);
        Trends.PBTrendFilter.Builder filterBuilder = Trends.PBTrendFilter.newBuilder().setLikeTotal(1)
                .setReplyTotal(1).setLikedId(1).setReplys(3).setDistance(1);

        // The position is built from lon and lat as given, with no range check.
        builder.setPos(Common.PBPosition.newBuilder().setLon(lon).setLat(lat));
        builder.setFilter(filterBuilder);
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.AggregateService/NearFeeds";
    }
}
