/*
 * Parses a nearby-events reply into rsp and exposes its article list and next id; both getters
 * check rsp for null, so a failed or missing parse reads as no data.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.ArticleOuterClass;
import sport.Club;

public class GetNearbyArticleEventResponseInfo extends BaseResponseInfo {

    public Club.GetNearbyEventsRsp rsp;

    @Override
    public void convertResponse(ByteString bytes) {
        try {
            rsp = Club.GetNearbyEventsRsp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public List<ArticleOuterClass.Article> getArticleList() {
        // Returns null, not an empty list, when nothing was parsed, so callers must null-check
        // before iterating.
        return rsp != null ? rsp.getEventsList() : null;
    }

    public long getNextId() {
        // 0 is returned when no reply was parsed.
        return rsp != null ? rsp.getNextId() : 0;
    }
}
