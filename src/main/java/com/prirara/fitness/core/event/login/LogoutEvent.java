package com.prirara.fitness.core.event.login;

/**
 * Has no fields; receivers learn nothing beyond the event's type.
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
