package com.prirara.fitness.core.event.chat;

/**
 * Carries only the messageId string; null is not rejected.
 */
public class SendSingleChatSuccessEvent {
    public String messageId;
    public SendSingleChatSuccessEvent(String messageId){
        this.messageId = messageId;
    }
}
