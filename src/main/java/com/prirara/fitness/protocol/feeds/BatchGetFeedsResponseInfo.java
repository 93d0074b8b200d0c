/*
 * Holds the decoded batch fetch reply: convertResponse parses the raw bytes into rsp, and the two
 * getters read the detail list from it, returning null while no reply has been parsed.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.Trends;

public class BatchGetFeedsResponseInfo extends BaseResponseInfo {

    Trends.PBTrendBatchGetRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            // A malformed payload is only printed, so rsp stays null (or keeps an earlier reply)
            // and both getters then answer from that.
            rsp = Trends.PBTrendBatchGetRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public Trends.PBTrendDetail getFirstTrendDetail() {
        if (rsp != null && rsp.getDetailsList() != null && rsp.getDetailsList().size() > 0) {
            return rsp.getDetailsList().get(0);
        }
        return null;
    }

    public List<Trends.PBTrendDetail> getTrendDetailList() {
        if (rsp != null ) {
            return rsp.getDetailsList();
        }
        return null;
    }

}
