/*
 * Builds a paged request for one user's own feed items, from startId for count items, optionally
 * narrowed by type, with a fixed filter attached.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Trends;

public class GetUserFeedsListRequestInfo extends BaseRequestInfo {

    Trends.PBTrendPersonalReq req;

    public GetUserFeedsListRequestInfo(long uid, long startId, long count, boolean onlyMediaFeeds) {
        Trends.PBTrendPersonalReq.Builder builder = Trends.PBTrendPersonalReq.newBuilder();
        builder.setUid(uid).setCount(count).setStartTid(startId);
        // When onlyMediaFeeds is false no types are added, so the types list stays empty.
        if (onlyMediaFeeds) {
            builder.addTypes(1).addTypes(3);
        }
        Trends.PBTrendFilter.Builder filterbuiler = Trends.PBTrendFilter.newBuilder();
        // The reply limit is 3, as in the timeline request.
        filterbuiler.setReplys(3).setReplyTotal(1).setLikes(1).setLikedId(1).setLikeTotal(1).setDistance(1);
        builder.setFilter(filterbuiler);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/PersonalTrend";
    }
}
