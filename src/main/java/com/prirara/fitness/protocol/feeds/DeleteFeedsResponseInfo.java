/*
 * Decodes the reply to a feed deletion into rsp, which has no getter here; on malformed bytes the
 * exception is printed and rsp stays as it was.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Trends;

public class DeleteFeedsResponseInfo extends BaseResponseInfo {

    Trends.PBTrendDeleteRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Trends.PBTrendDeleteRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
