/*
 * Carries only the uid of the blacklisted user, set once by the constructor.
 */
package com.prirara.fitness.core.event.userinfo;

/**
 * 加入黑名单事件
 *
 */
public class AddBlackEvent {
    public long uid;

    public AddBlackEvent(long uid) {
        this.uid = uid;
    }
}
