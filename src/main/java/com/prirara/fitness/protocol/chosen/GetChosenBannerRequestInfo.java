/*
 * Builds the banner request for the homepage service. The message is built with no fields set, and
 * getRequestData serializes it for the GetBanners command path.
 */
package com.prirara.fitness.protocol.chosen;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Homepage;

public class GetChosenBannerRequestInfo extends BaseRequestInfo {
    Homepage.GetBannerReq req;

    public GetChosenBannerRequestInfo() {
        Homepage.GetBannerReq.Builder b = Homepage.GetBannerReq.newBuilder();
        req = b.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.HomepageService/GetBanners";
    }
}
