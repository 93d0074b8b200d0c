/*
 * Each row in the outboxTask table is a persisted outbox task. It holds the task type, the payload
 * as bytes, a limit on attempts, a count of attempts and the previous and current states. Only the
 * annotated fields are stored. The in-memory RequestTask is not stored, so a task read back from
 * the table carries only its data bytes.
 */
package com.prirara.fitness.core.database.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.outbox.OutboxConstants;
import com.prirara.fitness.util.serialization.Serializable;

@DatabaseTable(tableName = "outboxTask")
public class OutboxTaskModel extends Serializable implements java.io.Serializable {
    @DatabaseField(columnName = "task_id", id = true)
    public long taskId = -1;

    @DatabaseField(columnName = "task_type")
    public int taskType;

    @DatabaseField(columnName = "data", dataType = DataType.BYTE_ARRAY)
    public byte[] data;

    @DatabaseField(columnName = "max_attempt_time")
    public int maxAttemptTime;

    @DatabaseField(columnName = "last_state")
    public int lastState;

    @DatabaseField(columnName = "current_state")
    public int currentState;

    @DatabaseField(columnName = "attempt_time")
    public int attemptTime;

    /**
     * This field is not a database column. It is set only by the RequestTask constructor and is
     * null on rows read from the table.
     */
    public RequestTask requestTask;

    /**
     * Rows read back from the table are built through this no-argument constructor, and their
     * fields are then filled from the columns.
     */
    private OutboxTaskModel() {
        super();
    }

    public OutboxTaskModel(int type, byte[] data) {
        this.taskType = type;
        this.data = data;
        this.maxAttemptTime = 5;
        // A new task starts with both states set to PREPARING, zero attempts and a limit of five
        // attempts.
        this.currentState = this.lastState = OutboxConstants.TASK_STATE_PREPARING;
        this.attemptTime = 0;
    }

    /**
     * Request tasks always use task type 0. Their payload is whatever toByteArray returns, and the
     * caller chooses the attempt limit instead of the default of five.
     */
    public OutboxTaskModel(RequestTask requestTask, int attemptTimes) {
        this.taskType = 0;
        this.data = requestTask.toByteArray();
        this.requestTask = requestTask;
        this.maxAttemptTime = attemptTimes;
        this.currentState = this.lastState = OutboxConstants.TASK_STATE_PREPARING;
        this.attemptTime = 0;
    }
}
