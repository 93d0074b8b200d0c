/*
 * Builds the SendRecommendAppSms request from a target mobile number and a nick.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class SendRecommendAppSmsRequestInfo extends BaseRequestInfo {


    Profile.SendRecommendAppSmsReq.Builder builder;

    public SendRecommendAppSmsRequestInfo(String mobile,String nick) {
        builder = Profile.SendRecommendAppSmsReq.newBuilder();
        // Both values go into protobuf setters, so neither may be null. Unlike
        // GetMobileFriendRequestInfo, the number is sent as given, with no prefix or space
        // stripping.
        builder.setMobile(mobile).setNick(nick);

    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/SendRecommendAppSms";
    }
}
