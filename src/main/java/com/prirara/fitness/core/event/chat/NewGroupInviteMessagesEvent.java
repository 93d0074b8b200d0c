package com.prirara.fitness.core.event.chat;

import com.prirara.fitness.core.database.model.GroupInviteModel;

import java.util.ArrayList;

/**
 * Keeps the caller's list object rather than a copy; null stays null.
 */
public class NewGroupInviteMessagesEvent {
    public ArrayList<GroupInviteModel> models;
    public NewGroupInviteMessagesEvent(ArrayList<GroupInviteModel> models){
        this.models = models;
    }
}
