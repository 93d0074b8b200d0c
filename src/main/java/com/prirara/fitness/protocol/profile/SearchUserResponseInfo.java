/*
 * Parses a SearchUser reply into data and hands out its user list.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;

import sport.Profile;

public class SearchUserResponseInfo extends BaseResponseInfo {
    public Profile.SearchUserRsp data;
    @Override
    public void convertResponse(ByteString response) {
        try {
            // If parsing fails, data stays as it was, null on a fresh instance, and getUserList
            // then yields an empty list.
            data = Profile.SearchUserRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the users into a new ArrayList on each call, so changes by the caller don't reach the
     * parsed message.
     */
    public ArrayList<Profile.UserInfo> getUserList() {
        ArrayList<Profile.UserInfo> result = new ArrayList<>();
        if (data != null && data.getUsersList() != null) {
            result.addAll(data.getUsersList());
        }
        return result;
    }
}
