/*
 * Holds the parsed follow-feed reply and reads values out of it. convertResponse parses the bytes
 * into rsp; on a parse failure it only prints the trace and leaves rsp unchanged, which is null if
 * no parse has succeeded. Each getter checks rsp first, so with no reply getNextTid gives 0,
 * getAggregateList gives null and getUidList gives an empty list.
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

public class GetAggregateMomentsResponseInfo extends BaseResponseInfo {

    public Aggregate.PBAggFollowRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Aggregate.PBAggFollowRsp.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public long getNextTid() {
        return rsp != null ? rsp.getNextTid() : 0;
    }

    public List<Aggregate.PBAggFeeds> getAggregateList() {
        return rsp != null ? rsp.getFeedsList() : null;
    }

    /**
     * Collects each feed's author uid once, since the map keys drop duplicates, and the list
     * follows HashMap key order rather than feed order: uids 7, 3, 7 yield two entries, 3 and 7,
     * in either order.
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
