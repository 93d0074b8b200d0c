/*
 * Builds the bind-WeChat request from an open id and access token, serialising it whenever the
 * network layer asks for the body of the profile service route.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class BindWechatRequestInfo extends BaseRequestInfo {
    private Profile.BindWxReq.Builder builder;

    public BindWechatRequestInfo(String wechatOpenId, String wechatAccessToken) {
        // Both values are set as given; no check for empty input is made here.
        builder = Profile.BindWxReq.newBuilder().setOpenid(wechatOpenId).setAccessToken(wechatAccessToken);
    }

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/BindWx";
    }
}
