/*
 * Builds the request that removes one comment from a feed item, identified by the feed tid and the
 * comment id, and exposes its bytes and command path.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Trends;

public class DeleteFeedsCommentRequestInfo extends BaseRequestInfo {

    private Trends.PBTrendRemoveReplyReq req;

    public DeleteFeedsCommentRequestInfo(long feedsTid, long commentId){
        Trends.PBTrendRemoveReplyReq.Builder builder = Trends.PBTrendRemoveReplyReq.newBuilder();
        // The message is built once here, so both ids are fixed for the object's life.
        req = builder.setTid(feedsTid).setId(commentId).build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return  "/sport.TrendService/RemoveReplyTrend";
    }
}
