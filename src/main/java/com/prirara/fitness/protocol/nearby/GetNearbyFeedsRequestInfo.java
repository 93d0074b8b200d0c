/*
 * Builds a nearby-trends query once in the constructor from an optional paging cursor, a page size
 * and a longitude/latitude pair, then serializes it for the NearTrend command on each
 * getRequestData call.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Common;
import sport.Discover;
import sport.Trends;

public class GetNearbyFeedsRequestInfo extends BaseRequestInfo {

    Discover.PBDiscoverTrendNearReq req;

    public GetNearbyFeedsRequestInfo(ByteString cursor, int count, double longitude, double latitude) {
        Discover.PBDiscoverTrendNearReq.Builder builder = Discover.PBDiscoverTrendNearReq.newBuilder();
        // A null cursor is skipped because protobuf builder setters reject null; the field then
        // keeps its default empty value.
        if (null != cursor) builder.setCursor(cursor);

        Trends.PBTrendFilter.Builder filterBuilder = Trends.PBTrendFilter.newBuilder();
        // The distance, like-total and reply-total filter fields are all fixed at 1, whatever the
        // caller passes.
        filterBuilder.setDistance(1)
                .setLikeTotal(1)
                .setReplyTotal(1);
        builder.setFilter(filterBuilder);

        builder.setCount(count);
        builder.setPos(Common.PBPosition.newBuilder().setLon(longitude).setLat(latitude));

        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.DiscoverService/NearTrend";
    }
}
