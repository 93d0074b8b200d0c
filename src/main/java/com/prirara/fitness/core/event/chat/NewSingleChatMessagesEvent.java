package com.prirara.fitness.core.event.chat;

import com.prirara.fitness.core.database.model.SingleChatModel;

import java.util.ArrayList;

/**
 * Shares the caller's list rather than copying it; null stays null.
 */
public class NewSingleChatMessagesEvent {
    public ArrayList<SingleChatModel> models;
    public NewSingleChatMessagesEvent(ArrayList<SingleChatModel> models){
        this.models = models;
    }
}
