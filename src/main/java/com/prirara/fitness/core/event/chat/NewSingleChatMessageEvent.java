package com.prirara.fitness.core.event.chat;

import com.prirara.fitness.core.database.model.SingleChatModel;

/**
 * Stores the given model reference unchanged; null is not rejected.
 */
public class NewSingleChatMessageEvent {
    public SingleChatModel model;
    public NewSingleChatMessageEvent(SingleChatModel singleChatModel){
        this.model = singleChatModel;
    }
}
