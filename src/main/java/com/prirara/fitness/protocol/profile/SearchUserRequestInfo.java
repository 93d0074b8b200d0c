/*
 * Builds a SearchUser request for a given key. The constructor fixes begin at 0 and num at 30, and
 * no method changes them, so every instance asks for the same window.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Profile;

public class SearchUserRequestInfo extends BaseRequestInfo {

    Profile.SearchUserReq.Builder builder;

    public SearchUserRequestInfo(String key) {
        builder = Profile.SearchUserReq.newBuilder();
        // key must be non-null, because the protobuf setter rejects null.
        builder.setKey(key).setBegin(0).setNum(30);
    }



    @Override
    public ByteString getRequestData() {
        return builder.build().toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/SearchUser";
    }
}
