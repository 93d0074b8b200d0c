/*
 * Parses the recommended-users reply and exposes its user infos. A parse exception is printed and
 * leaves rsp unset.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;
import java.util.List;

import sport.Profile;

public class GetRecommendUsersResponseInfo extends BaseResponseInfo {
    private Profile.GetRecommendUserRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Profile.GetRecommendUserRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Profile.UserInfo> getUserList() {
        // An unparsed reply yields a new empty list, so callers can iterate without a null check.
        return rsp!=null?rsp.getUserInfosList():new ArrayList<Profile.UserInfo>();
    }
}
