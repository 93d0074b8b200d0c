/*
 * Builds a like request for one feed item, pairing its tid with the logged-in uid in a PBLike
 * message.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Trends;

public class LikeFeedsRequestInfo extends BaseRequestInfo {

    private Trends.PBTrendLikeReq req;

    public LikeFeedsRequestInfo(long feedsTid){

        Trends.PBTrendLikeReq.Builder builder = Trends.PBTrendLikeReq.newBuilder();
        // The uid is read from UserManager when the object is constructed, so the request keeps
        // that uid even if the login changes before sending.
        Trends.PBLike pBlike = Trends.PBLike.newBuilder().setUid(UserManager.getInstance().getLoginUid()).setTid(feedsTid).build();
        builder.setLike(pBlike);
        req=builder.build();
    }


    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/LikeTrend";
    }
}
