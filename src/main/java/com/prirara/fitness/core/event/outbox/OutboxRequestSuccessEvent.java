/*
 * Carries the outbox task whose request succeeded, stored by the constructor in a single public
 * field.
 */
package com.prirara.fitness.core.event.outbox;

import com.prirara.fitness.core.database.model.OutboxTaskModel;

/**
 * 发件箱轮询时发现一条被发送的request发送成功后发送此event
 *
 */
public class OutboxRequestSuccessEvent {

    public OutboxRequestSuccessEvent(OutboxTaskModel outboxTaskModel) {
        this.outboxTaskModel = outboxTaskModel;
    }

    public OutboxTaskModel outboxTaskModel;

}
