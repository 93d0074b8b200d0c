package com.prirara.fitness.core.event.chat;

public class SendSingleChatErrorEvent {
    public int errorCode;
    public String messageId;

    /**
     * Takes messageId first and errorCode second, the reverse of the field order.
     */
    public SendSingleChatErrorEvent(String messageId, int errorCode){
        this.messageId = messageId;
        this.errorCode = errorCode;
    }
}
