/*
 * Builds a paged request for the followed-users timeline of uid, starting at startId and asking
 * for count items, with a fixed filter attached before the message is stored in req.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Trends;

public class GetMomentsFeedsRequestInfo extends BaseRequestInfo {


    Trends.PBTrendFollowReq req;


    public GetMomentsFeedsRequestInfo(long uid, long startId, long count) {
        Trends.PBTrendFollowReq.Builder builder = Trends.PBTrendFollowReq.newBuilder();
        builder.setCount(count).setUid(uid).setStartTid(startId);
        // The reply limit is 3 here, against 999 in the batch fetch request.
        Trends.PBTrendFilter.Builder filterbuiler = Trends.PBTrendFilter.newBuilder().setLikeTotal(1).
                setReplyTotal(1).setLikedId(1).setReplys(3).setDistance(1);
        builder.setFilter(filterbuiler);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/FollowTrend";
    }
}
