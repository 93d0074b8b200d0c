/*
 * Builds a position report once in the constructor from the logged-in uid and a longitude/latitude
 * pair, and serializes it for the ReportPosition command on each getRequestData call.
 */
package com.prirara.fitness.protocol.nearby;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Common;
import sport.Discover;

public class ReportPositionRequestInfo extends BaseRequestInfo {

    Discover.PBDiscoverPositionReportReq req;

    public ReportPositionRequestInfo(double longitude, double latitude) {
        Discover.PBDiscoverPositionReportReq.Builder builder = Discover.PBDiscoverPositionReportReq.newBuilder();
        // The uid is read from UserManager at construction, so a request built before a login
        // change still carries the earlier uid.
        builder.setUid(UserManager.getInstance().getLoginUid())
                .setPos(Common.PBPosition.newBuilder().setLon(longitude).setLat(latitude));
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.DiscoverService/ReportPosition";
    }
}
