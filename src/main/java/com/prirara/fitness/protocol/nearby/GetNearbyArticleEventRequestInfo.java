/*
 * Holds a nearby-events query that the constructor builds once from a start id, a page size and a
 * position, and serializes it on demand for the GetNearbyEvents command.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Club;
import sport.Common;

public class GetNearbyArticleEventRequestInfo extends BaseRequestInfo {

    Club.GetNearbyEventsReq req;

    public GetNearbyArticleEventRequestInfo(long startId, int count, Common.PBPosition position) {
        Club.GetNearbyEventsReq.Builder builder = Club.GetNearbyEventsReq.newBuilder();
        builder.setStartId(startId);
        // The distance cap is a fixed literal rather than a parameter, so callers cannot narrow
        // the search radius.
        builder.setMaxDistance(10000000000000.0);
        builder.setCount(count);
        builder.setPos(position);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ClubService/GetNearbyEvents";
    }
}
