/*
 * Parses a FollowRsp reply, the same message that FollowResponseInfo reads.
 */
package com.prirara.fitness.protocol.friend;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Friend;

public class GreetResponseInfo extends BaseResponseInfo {

    public Friend.FollowRsp rsp;

    @Override
    public void convertResponse(ByteString data) {
        try {
            rsp  =  Friend.FollowRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNewRelation() {
        // Returns 0 if no reply was parsed, and otherwise the relation field from the reply.
        return rsp!=null?rsp.getRelation():0;
    }
}
