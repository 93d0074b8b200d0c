/*
 * Builds the request that reads whether offline push is disabled for the conversation between the
 * logged-in user and one peer; the message is built once in the constructor.
 */
package com.prirara.fitness.protocol.chat;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Conversation;

public class GetUserChatDisturbRequestInfo  extends BaseRequestInfo{

    Conversation.PBConversationOfflinePushDisableGetReq req;

    public GetUserChatDisturbRequestInfo(long fansUid){
        Conversation.PBConversationOfflinePushDisableGetReq.Builder requestBuilder = Conversation.PBConversationOfflinePushDisableGetReq.newBuilder();
        // The login uid is read at construction, so a request made before the logged-in user
        // changes still carries the earlier uid.
        requestBuilder.setUid(UserManager.getInstance().getLoginUid()).setPeerUid(fansUid);
        req = requestBuilder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ConversationService/GetDisableOfflinePush";
    }
}
