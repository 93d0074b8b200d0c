/*
 * Builds a batch user-info request from a collection of user ids, placed in the userList field.
 * getRequestData serializes the message built once in the constructor, and getCommand gives its
 * ProfileService path.
 */
package com.prirara.fitness.protocol.userinfo;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseRequestInfo;

import java.util.Collection;

import sport.Profile;

public class BatchGetUserInfoRequestInfo extends BaseRequestInfo {
    Profile.BatchGetUserInfoReq req;


    public BatchGetUserInfoRequestInfo(Collection<Long> uidArray) {
        Profile.BatchGetUserInfoReq.Builder builder = Profile.BatchGetUserInfoReq.newBuilder();
        builder.addAllUserList(uidArray);
        req = builder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ProfileService/BatchGetUserInfo";
    }

}
