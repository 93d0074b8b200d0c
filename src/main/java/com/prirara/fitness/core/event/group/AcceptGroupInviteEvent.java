package com.prirara.fitness.core.event.group;

/**
 * Has no fields; receivers learn nothing beyond the event's type.
 */
public class AcceptGroupInviteEvent {
    public AcceptGroupInviteEvent() {
    }
}
