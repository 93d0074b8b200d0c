package com.prirara.fitness.core.event.friend;

/**
 * Has no fields; receivers learn nothing beyond the event's type.
 */
public class NewFansStateUpdateEvent {
    public NewFansStateUpdateEvent() {
    }
}
