package com.prirara.fitness.core.event.chat;

import com.prirara.fitness.core.database.model.GroupChatModel;

/**
 * Stores the given model reference as is; null is accepted.
 */
public class NewGroupChatMessageEvent {
    public GroupChatModel model;
    public NewGroupChatMessageEvent(GroupChatModel groupChatModel){
        this.model = groupChatModel;
    }
}
