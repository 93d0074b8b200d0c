/*
 * Builds the SendRegistrySms request from a mobile number and a client time given in whole seconds
 * as an int.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class SendRegistrySmsRequestInfo extends BaseRequestInfo {
    Profile.SendRegistrySmsReq.Builder builder;

    /**
     * mobile must be non-null for the protobuf setter. The time is stored as given, with no
     * conversion here, unlike the millisecond-to-second step in LoginRequestInfo.
     */
    public SendRegistrySmsRequestInfo(String mobile, int unixTime) {
        builder = Profile.SendRegistrySmsReq.newBuilder();
        builder.setMobile(mobile);
        builder.setClientTime(unixTime);
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/SendRegistrySms";
    }
}
