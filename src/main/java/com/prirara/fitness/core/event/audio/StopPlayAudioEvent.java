package com.prirara.fitness.core.event.audio;

/**
 * Carries no fields, so receivers can react only to its type.
 */
public class StopPlayAudioEvent {
    public StopPlayAudioEvent() {
    }
}
