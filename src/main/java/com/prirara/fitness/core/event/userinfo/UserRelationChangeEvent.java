/*
 * Carries a uid and its new relation value, both set once by the constructor.
 */
package com.prirara.fitness.core.event.userinfo;

/**
 * 用户关系改变时发送
 *
 */
public class UserRelationChangeEvent {

    public long uid;
    public int newRelation;

    public UserRelationChangeEvent(long uid, int newRelation) {
        this.uid = uid;
        this.newRelation = newRelation;
    }
}
