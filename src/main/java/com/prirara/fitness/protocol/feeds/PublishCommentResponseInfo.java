/*
 * Decodes the reply to a new comment and exposes the id it carries through getCommentId.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Trends;

public class PublishCommentResponseInfo extends BaseResponseInfo {

    Trends.PBTrendReplyRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Trends.PBTrendReplyRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    public long getCommentId() {
        if(rsp != null){
            return rsp.getId();
        }
        // Zero means no reply was parsed, since convertResponse leaves rsp null on malformed
        // bytes.
        return 0;
    }

}
