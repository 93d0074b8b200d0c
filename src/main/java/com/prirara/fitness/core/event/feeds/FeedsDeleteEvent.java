package com.prirara.fitness.core.event.feeds;

/**
 * Identified by the long feedsTid alone; no model is carried.
 */
public class FeedsDeleteEvent {
    public long feedsTid;
    public FeedsDeleteEvent(long feedsTid){
        this.feedsTid = feedsTid;
    }
}
