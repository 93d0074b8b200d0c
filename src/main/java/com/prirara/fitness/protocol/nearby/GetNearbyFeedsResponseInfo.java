/*
 * Parses a nearby-trends reply into rsp and exposes the trend details and the cursor for the next
 * page; each getter returns null when nothing has been parsed.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.List;

import sport.Discover;
import sport.Trends;

public class GetNearbyFeedsResponseInfo extends BaseResponseInfo {

    public Discover.PBDiscoverTrendNearRsp rsp;

    @Override
    public void convertResponse(ByteString bytes) {
        try {
            // A parse failure only prints the stack trace, and rsp keeps its previous value.
            rsp = Discover.PBDiscoverTrendNearRsp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public List<Trends.PBTrendDetail> getFeedsList() {
        return rsp != null ? rsp.getDetailsList() : null;
    }

    public ByteString getCursor() {
        // This cursor can be passed straight into GetNearbyFeedsRequestInfo, which skips a null
        // cursor.
        return rsp != null ? rsp.getCursor() : null;
    }

}
