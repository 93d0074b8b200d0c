package com.prirara.fitness.core.event.chat;

/**
 * Carries only the messageId string; null is not rejected.
 */
public class SendGroupChatSuccessEvent {
    public String messageId;
    public SendGroupChatSuccessEvent(String messageId){
        this.messageId = messageId;
    }
}
