package com.prirara.fitness.core.event.moments;

/**
 * Has no fields; receivers learn nothing beyond the event's type.
 */
public class NewFeedsLoadedForMomentsActionEvent {
    public NewFeedsLoadedForMomentsActionEvent() {
    }
}
