/*
 * Builds the request that deletes one feed item by its tid; the message is built once in the
 * constructor and reused by every getRequestData call.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Trends;

public class DeleteFeedsRequestInfo extends BaseRequestInfo {


    private Trends.PBTrendDeleteReq req;

    public DeleteFeedsRequestInfo(long feedsTid){
        Trends.PBTrendDeleteReq.Builder builder = Trends.PBTrendDeleteReq.newBuilder();
        req = builder.setTid(feedsTid).build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/DeleteTrend";
    }

}
