/*
 * Builds the request that turns offline push off or on for the conversation with one peer, using
 * the logged-in user's uid read at construction.
 */
package com.prirara.fitness.protocol.chat;

import com.google.protobuf.ByteString;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.BaseRequestInfo;

import sport.Conversation;

public class SetUserChatDisturbRequestInfo  extends BaseRequestInfo{

    Conversation.PBConversationOfflinePushDisableReq req;

    public SetUserChatDisturbRequestInfo(long friendUid, boolean doNotDisturb){
        Conversation.PBConversationOfflinePushDisableReq.Builder requestBuilder = Conversation.PBConversationOfflinePushDisableReq.newBuilder();
        // The boolean is sent as an int: true gives disable 1 and false gives 0, the value
        // GetUserChatDisturbResponseInfo reads back as do not disturb only when it equals 1.
        requestBuilder.setUid(UserManager.getInstance().getLoginUid()).setPeerUid(friendUid).setDisable(doNotDisturb ? 1 : 0);
        req = requestBuilder.build();
    }

    @Override
    public ByteString getRequestData() {
        return req.toByteString();
    }

    @Override
    public String getCommand() {
        return "/sport.ConversationService/DisableOfflinePush";
    }
}
