/*
 * Parses the UnFollow reply and reports the relation value it carries.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Friend;

public class UnFollowResponseInfo extends BaseResponseInfo {

    public Friend.UnFollowRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp = Friend.UnFollowRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNewRelation() {
        // Returns 0 when the reply was not parsed, and FriendProtocol.unFollow posts that value in
        // its relation change event.
        return rsp!=null?rsp.getRelation():0;
    }
}
