/*
 * String constants naming the "outboxTask" table and its column keys for the task ID and type,
 * data, state and attempt counts.
 */
package com.prirara.fitness.core.database.table;

public class OutboxTaskTable {

    /**
     * The table name is camelCase, unlike the snake_case names used by the other table classes.
     */
    public static final String TABLE_NAME = "outboxTask";

    public static final String TASK_ID = "task_id";
    public static final String TASK_TYPE = "task_type";
    public static final String DATA = "data";
    public static final String CURRENT_STATE = "current_state";
    public static final String LAST_STATE = "last_state";
    /**
     * ATTEMPT_TIME and MAX_ATTEMPT_TIME are separate keys, and CURRENT_STATE and LAST_STATE are
     * separate keys too.
     */
    public static final String ATTEMPT_TIME = "attempt_time";
    public static final String MAX_ATTEMPT_TIME = "max_attempt_time";
}
