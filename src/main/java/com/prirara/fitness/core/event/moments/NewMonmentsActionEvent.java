package com.prirara.fitness.core.event.moments;

import com.prirara.fitness.core.database.model.MomentsActionModel;

import java.util.ArrayList;

/**
 * Keeps the caller's list object itself; a null list stays null.
 */
public class NewMonmentsActionEvent {
    public ArrayList<MomentsActionModel> models;
    public NewMonmentsActionEvent(ArrayList<MomentsActionModel> models){
        this.models = models;
    }
}
