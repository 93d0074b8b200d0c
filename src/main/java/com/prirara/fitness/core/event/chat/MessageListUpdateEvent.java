package com.prirara.fitness.core.event.chat;

import com.prirara.fitness.core.database.model.MessageListModel;

/**
 * Holds the model reference as passed; null is not rejected.
 */
public class MessageListUpdateEvent {
    public MessageListModel model;
    public MessageListUpdateEvent(MessageListModel messageListModel){
        this.model = messageListModel;
    }
}
