/*
 * Decodes the handpicked-trends reply and exposes its trend list plus the next-page id the server
 * returns. convertResponse fills the public rsp field that both getters read.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Homepage;

public class GetChosenFeedsResponseInfo extends BaseResponseInfo {
    public Homepage.GetHandpickTrendsRsp rsp;

    @Override
    public void convertResponse(ByteString rawData) {
        try {
            rsp = Homepage.GetHandpickTrendsRsp.parseFrom(rawData);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a new empty list when no reply has been parsed, so callers can iterate without
     * a null check.
     */
    public List<Homepage.PickTrend> getFeedsList() {
        if (rsp!=null)
            return rsp.getTrendsList();
        else
            return new ArrayList<>();
    }

    public long getNextStartId() {
        return rsp.getNextId();
    }
}
