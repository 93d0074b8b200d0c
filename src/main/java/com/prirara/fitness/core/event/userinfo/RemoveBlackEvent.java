/*
 * Carries only the uid of the user taken off the blacklist.
 */
package com.prirara.fitness.core.event.userinfo;

/**
 * 移出黑名单事件
 *
 */
public class RemoveBlackEvent {
    public long uid;

    public RemoveBlackEvent(long uid) {
        this.uid = uid;
    }
}
