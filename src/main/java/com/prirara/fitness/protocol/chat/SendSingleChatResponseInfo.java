/*
 * Decodes the message post reply into the public rsp field, which callers read directly.
 */
package com.prirara.fitness.protocol.chat;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prirara.fitness.core.network.BaseResponseInfo;

import sport.Conversation;

public class SendSingleChatResponseInfo  extends BaseResponseInfo{
    public Conversation.PBConversationMessagePostRsp rsp;

    @Override
    public void convertResponse(ByteString content) {
        try {
            rsp = Conversation.PBConversationMessagePostRsp.parseFrom(content);
        } catch (InvalidProtocolBufferException e) {
            // A malformed reply only prints a stack trace, so callers must check rsp for null.
            e.printStackTrace();
        }
    }
}
