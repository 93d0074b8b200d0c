package com.prirara.fitness.core.event.feeds;

import com.prirara.fitness.core.database.model.FeedsModel;

/**
 * Holds the given FeedsModel reference unchanged; null passes through.
 */
public class FeedsUpdateEvent {
    public FeedsModel feedsModel;
    public FeedsUpdateEvent(FeedsModel feedsModel){
        this.feedsModel = feedsModel;
    }
}
