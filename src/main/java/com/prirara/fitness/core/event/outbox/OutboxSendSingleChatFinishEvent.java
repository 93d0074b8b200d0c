/*
 * Reports a finished outbox single-chat send, keeping the error code and the chat model together
 * in two public fields set by the constructor.
 */
package com.prirara.fitness.core.event.outbox;

import com.prirara.fitness.core.database.model.SingleChatModel;

/**
 * 发件箱轮询时发现一条单人聊天被发送后发送此event
 *
 */
public class OutboxSendSingleChatFinishEvent {
    public OutboxSendSingleChatFinishEvent(int errorCode, SingleChatModel singleChatModel) {
        this.errorCode = errorCode;
        this.singleChatModel = singleChatModel;
    }

    public int errorCode;
    public SingleChatModel singleChatModel;
}
