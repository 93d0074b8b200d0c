/*
 * Builds the follow-feed request once in the constructor and encodes it when getRequestData is
 * called, and getCommand names the service method it is sent to. The trend filter uses fixed
 * values, 1 for each field except replys, which is 3.
 */
package com.prirara.fitness.protocol.aggregate;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Aggregate;
import sport.Trends;

public class GetAggregateMomentsRequestInfo extends BaseRequestInfo {

    private Aggregate.PBAggFollowReq.Builder builder;

    public GetAggregateMomentsRequestInfo(long uid, long startTid, long count) {
        builder = Aggregate.PBAggFollowReq.newBuilder();
        builder.setUid(uid)
                .setStartTid(startTid)
                .setCount(count);

        Trends.PBTrendFilter.Builder filterBuilder = Trends.PBTrendFilter.newBuilder().setLikeTotal(1)
                .setReplyTotal(1).setLikedId(1).setReplys(3).setDistance(1);

        builder.setFilter(filterBuilder);
    }

    @Override
    public ByteString getRequestData() {
        // build() runs on each call, so any later builder change would appear in the bytes;
        // nothing here changes the builder after construction.
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.AggregateService/GetFollowFeeds";
    }
}
