/*
 * Builds a nearby-persons query once in the constructor from an optional cursor, a page size and a
 * longitude/latitude pair, then serializes it for the NearPerson command on each getRequestData
 * call.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Common;
import sport.Discover;

public class GetNearbyPersonRequestInfo extends BaseRequestInfo {
    Discover.PBDiscoverPersonNearReq req;

    public GetNearbyPersonRequestInfo(ByteString cursor, int count, double longitude, double latitude) {
        Discover.PBDiscoverPersonNearReq.Builder builder = Discover.PBDiscoverPersonNearReq.newBuilder();
        // A null cursor is skipped because protobuf setters reject null, so the field keeps its
        // default value.
        if (null != cursor) builder.setCursor(cursor);

        builder.setCount(count);
        builder.setPos(Common.PBPosition.newBuilder().setLon(longitude).setLat(latitude));

        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.DiscoverService/NearPerson";
    }
}
