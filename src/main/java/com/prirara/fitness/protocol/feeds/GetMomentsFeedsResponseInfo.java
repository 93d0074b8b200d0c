/*
 * Decodes a timeline page and offers views over it: the detail list, the next tid and the distinct
 * author uids of the page. All three read the public rsp field, so they reflect whatever rsp holds
 * after the last convertResponse call.
 */
package com.prirara.fitness.protocol.feeds;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sport.Trends;

public class GetMomentsFeedsResponseInfo extends BaseResponseInfo {

    public Trends.PBTrendFollowRsp rsp;

    @Override
    public void convertResponse(ByteString response) {
        try {
            rsp = Trends.PBTrendFollowRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public List<Trends.PBTrendDetail> getTrendDetailList() {
        if (rsp != null) {
            return rsp.getDetailsList();
        }
        return null;
    }

    public long getNextTid() {
        if (rsp != null) {
            return rsp.getNextTid();
        }
        // Zero when no reply was parsed, which a caller cannot tell apart from a reply whose
        // nextTid is 0.
        return 0;
    }

    public List<Long> getUidList(){
        // The map serves as a set: for authors 5, 7, 5 it ends with keys 5 and 7, so each uid
        // appears once, in hash order rather than feed order.
        HashMap<Long, Long> uidMap = new HashMap<Long, Long>();
        if (getTrendDetailList() != null) {
            for (Trends.PBTrendDetail detail : getTrendDetailList()) {
                long userId = detail.getTrend().getUid();
                uidMap.put(userId, userId);
            }
        }
        ArrayList<Long>uidList = new ArrayList<>();
        for (Long uid : uidMap.keySet()) {
            uidList.add(uid);
        }
        return  uidList;
    }
}
