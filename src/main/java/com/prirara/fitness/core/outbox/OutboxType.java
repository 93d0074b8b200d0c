/*
 * Integer codes for outbox task types, read by OutboxHandler.handle.
 */
package com.prirara.fitness.core.outbox;

public class OutboxType {
    public static final int NORMAL_REQUEST = 0;
    public static final int CHAT = 1;

}
