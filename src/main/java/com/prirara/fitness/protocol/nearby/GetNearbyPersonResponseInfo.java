/*
 * Parses a nearby-persons reply into rsp and exposes the person records, their uids and the
 * next-page cursor; each getter checks rsp for null first.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Discover;

public class GetNearbyPersonResponseInfo extends BaseResponseInfo {

    public Discover.PBDiscoverPersonNearRsp rsp;

    @Override
    public void convertResponse(ByteString bytes) {
        try {
            // A parse failure only prints the stack trace, and rsp keeps its previous value.
            rsp = Discover.PBDiscoverPersonNearRsp.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public List<Discover.PBDiscoverPersonInfo> getPersonList() {
        return rsp != null ? rsp.getPersonsList() : null;
    }

    /**
     * Copies each person's uid into a new list on every call. Unlike getPersonList, it returns an
     * empty list rather than null when nothing was parsed: for persons with uids 7 and 9 it gives
     * [7, 9], in reply order.
     */
    public ArrayList<Long> getPersonIdList() {
        ArrayList<Long> idList = new ArrayList<>();
        if (null != getPersonList()) {
            for (Discover.PBDiscoverPersonInfo personInfo : getPersonList())
                idList.add(personInfo.getUid());
        }
        return idList;
    }

    public ByteString getCursor() {
        // This cursor can be passed into GetNearbyPersonRequestInfo, which skips a null cursor.
        return rsp != null ? rsp.getCursor() : null;
    }
}
