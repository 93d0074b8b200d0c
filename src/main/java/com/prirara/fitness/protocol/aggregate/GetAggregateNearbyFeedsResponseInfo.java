/*
 * Holds the parsed nearby-feeds reply and reads values out of it. convertResponse parses the bytes
 * into rsp; on a parse failure it only prints the trace and leaves rsp unchanged, which is null if
 * no parse has succeeded. With no reply, getCursor gives ByteString.EMPTY, getAggregateList gives
 * null and getUidList gives an empty list.
 */
package com.prirara.fitness.protocol.aggregate;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sport.Aggregate;

public class GetAggregateNearbyFeedsResponseInfo extends BaseResponseInfo {

    public Aggregate.PBAggFeedsNearRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Aggregate.PBAggFeedsNearRsp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public ByteString getCursor() {
        return rsp != null ? rsp.getCursor() : ByteString.EMPTY;
    }

    public List<Aggregate.PBAggFeeds> getAggregateList() {
        return rsp != null ? rsp.getFeedsList() : null;
    }

    /**
     * Collects each feed's author uid once through the map keys, in HashMap key order rather than
     * feed order: uids 5, 5, 9 yield the two entries 5 and 9, in either order.
     */
    public List<Long> getUidList() {
        Map<Long, Long> uidMap = new HashMap<>();
        if (getAggregateList() != null) {
            for (Aggregate.PBAggFeeds aggregateFeed : getAggregateList()) {
                long uid = aggregateFeed.getTrend().getTrend().getUid();
                uidMap.put(uid, uid);
            }
        }
        List<Long> uidList = new ArrayList<>();
        for (long uid : uidMap.keySet()) {
            uidList.add(uid);
        }

        return uidList;
    }
}
