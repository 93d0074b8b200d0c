/*
 * Decodes the offline-push setting reply and reduces it to a do-not-disturb flag.
 */
package com.prirara.fitness.protocol.chat;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Conversation;

public class GetUserChatDisturbResponseInfo extends BaseResponseInfo {
    public Conversation.PBConversationOfflinePushDisableGetRsp rsp;

    @Override
    public void convertResponse(ByteString content) {
        try {
            rsp = Conversation.PBConversationOfflinePushDisableGetRsp.parseFrom(content);
        } catch (InvalidProtocolBufferException e) {
            // A failure only prints the stack trace, leaving rsp null unless an earlier parse
            // succeeded.
            e.printStackTrace();
        }
    }

    public boolean getIsDoNotDisturb(){
        // Only a disable value of exactly 1 means do not disturb; 0, 2 or a missing reply give
        // false.
        return rsp != null && rsp.getDisable() == 1;
    }
}
