package com.prirara.fitness.core.event.lifycycle;

/**
 * Has no fields; receivers learn nothing beyond the event's type.
 */
public class AppBecomeBackgroundEvent {
    public AppBecomeBackgroundEvent() {
    }
}
