/*
 * Builds a batch fetch request for feed items by id. Both constructors funnel into setupReq, which
 * copies the ids into a PBTrendBatchGetReq, attaches a fixed filter and stores the built message
 * in req for getRequestData to serialize.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.ArrayList;

import sport.Trends;

public class BatchGetFeedsRequestInfo extends BaseRequestInfo {


    Trends.PBTrendBatchGetReq req;

    public BatchGetFeedsRequestInfo(ArrayList<Long> feedsIdList){
        setupReq(feedsIdList);
    }

    public BatchGetFeedsRequestInfo(long feedsId){
        ArrayList<Long> feedsIdList = new ArrayList<Long>();
        // A single id becomes a one-element list so both constructors share setupReq.
        feedsIdList.add(feedsId);
        setupReq(feedsIdList);
    }

    private void setupReq(ArrayList<Long> feedsIdList){
        Trends.PBTrendBatchGetReq.Builder builder = Trends.PBTrendBatchGetReq.newBuilder();
        builder.addAllTids(feedsIdList);
        Trends.PBTrendFilter.Builder filterbuiler = Trends.PBTrendFilter.newBuilder();
        // The reply limit is 999 here, against 3 in the timeline and personal list requests.
        filterbuiler.setReplys(999).setReplyTotal(1).setLikes(1).setLikedId(1).setLikeTotal(1).setDistance(1);
        builder.setFilter(filterbuiler);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.TrendService/BatchGetTrend";
    }
}
