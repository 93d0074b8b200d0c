package com.prirara.fitness.core.event.chat;

import com.prirara.fitness.core.database.model.GroupChatModel;

import java.util.ArrayList;

public class NewGroupChatMessagesEvent {
    public ArrayList<GroupChatModel> models;
    public NewGroupChatMessagesEvent(ArrayList<GroupChatModel> models){
        this.models = models;
    }
    /**
     * Wraps one model in a fresh list; a null model becomes a null element.
     */
    public NewGroupChatMessagesEvent(GroupChatModel model){
        this.models = new ArrayList<>();
        this.models.add(model);
    }
}
