/*
 * Builds the handpicked-trends (feeds) request. The constructor stores a start id and page size in
 * a protobuf message, which getRequestData serializes for the GetHandpickTrends command path.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Homepage;

public class GetChosenFeedsRequestInfo extends BaseRequestInfo {
    Homepage.GetHandpickTrendsReq req;

    public GetChosenFeedsRequestInfo(long offset, int count) {

        Homepage.GetHandpickTrendsReq.Builder b = Homepage.GetHandpickTrendsReq.newBuilder();

        b.setStartId(offset).setCount(count);

        req = b.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.HomepageService/GetHandpickTrends";
    }
}
