/*
 * Decodes a personal feed page into the public rsp field, which callers read directly; a parse
 * failure is printed and leaves rsp unchanged, null if never set.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Trends;

public class GetUserFeedsListResponseInfo extends BaseResponseInfo {
    public Trends.PBTrendPersonalRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Trends.PBTrendPersonalRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

}
