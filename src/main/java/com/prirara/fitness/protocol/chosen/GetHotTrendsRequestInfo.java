/*
 * Builds the hot-trends request, packing a start id and count into a GetHotTrendsReq for the
 * GetHotTrends command path. The message is built once in the constructor, so repeated
 * getRequestData calls send identical bytes.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Homepage;

public class GetHotTrendsRequestInfo extends BaseRequestInfo {

    Homepage.GetHotTrendsReq req;

    public GetHotTrendsRequestInfo(long offset, int count) {

        Homepage.GetHotTrendsReq.Builder b = Homepage.GetHotTrendsReq.newBuilder();

        b.setStartId(offset).setCount(count);

        req = b.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.HomepageService/GetHotTrends";
    }

}
