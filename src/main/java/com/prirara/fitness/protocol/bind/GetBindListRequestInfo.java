/*
 * Requests the account's list of bindings; the request sets no fields, so the body is the
 * serialised empty message and only the route tells it apart.
 */
package com.prirara.fitness.protocol.bind;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class GetBindListRequestInfo extends BaseRequestInfo {
    private Profile.GetBindListReq.Builder builder = Profile.GetBindListReq.newBuilder();

    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/GetBindList";
    }
}
