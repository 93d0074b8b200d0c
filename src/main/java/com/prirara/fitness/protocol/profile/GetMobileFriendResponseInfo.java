/*
 * Parses a GetMobileFriend reply into data and exposes its friend list as a mutable copy.
 */
package com.prirara.fitness.protocol.profile;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import java.util.ArrayList;

import sport.Profile;

public class GetMobileFriendResponseInfo extends BaseResponseInfo {
    public Profile.GetMobileFriendRsp data;
    @Override
    public void convertResponse(ByteString response) {
        try {
            // On a parse failure the trace is printed and data keeps its previous value, which is
            // null on a fresh instance.
            data = Profile.GetMobileFriendRsp.parseFrom(response);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a new list on each call, empty when nothing was parsed, so callers may change it
     * without touching the message.
     */
    public ArrayList<Profile.MobileFriendInfo> getMobileFriendInfo(){

        ArrayList<Profile.MobileFriendInfo> result = new ArrayList<>();
        if (data != null && data.getInfosList() != null) {
            result.addAll(data.getInfosList());
        }
        return result;
    }
}
