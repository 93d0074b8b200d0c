/*
 * Builds the request that withdraws a like, carrying the feed tid and the uid UserManager reports
 * at construction, which stays fixed from then on.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Trends;

public class UnLikeFeedsRequestInfo extends BaseRequestInfo {

    private Trends.PBTrendCancelLikeReq req;

    public UnLikeFeedsRequestInfo(long feedsTid) {
        Trends.PBTrendCancelLikeReq.Builder builder = Trends.PBTrendCancelLikeReq.newBuilder();
        builder.setTid(feedsTid).setUid(UserManager.getInstance().getLoginUid());
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/CancelLikeTrend";
    }
}
