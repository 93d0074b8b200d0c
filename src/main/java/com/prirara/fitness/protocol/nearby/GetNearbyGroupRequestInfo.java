/*
 * Builds a nearby-groups query once in the constructor from an optional cursor, a page size and a
 * longitude/latitude pair, and serializes it for the NearGroup command on each getRequestData
 * call.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Common;
import sport.Discover;

public class GetNearbyGroupRequestInfo extends BaseRequestInfo {

    Discover.PBDiscoverGroupNearReq req;

    public GetNearbyGroupRequestInfo(ByteString cursor, int count, double longitude, double latitude) {
        Discover.PBDiscoverGroupNearReq.Builder builder = Discover.PBDiscoverGroupNearReq.newBuilder();
        // Protobuf setters reject null, so a null cursor is left unset.
        if (null != cursor) builder.setCursor(cursor);

        // needMembers is always sent as 1; no constructor argument changes it.
        builder.setNeedMembers(1);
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
        return "/sport.DiscoverService/NearGroup";
    }
}
