/*
 * Integer codes for outbox task types and task states, plus a task_state name string.
 */
package com.prirara.fitness.core.outbox;

public class OutboxConstants {

    // 发件箱任务类型
    public static int OUTBOX_TASK_STEP_TYPE_DEFAULT = 1;
    public static int OUTBOX_TASK_TYPE_WITH_UPLOAD = 2;


    /** 任务的状态，主要是三个阶段的区分 */
    public static String TASK_STATE = "task_state";
    public static int TASK_STATE_PREPARING = 1;

    /**
     * Each phase has a base code with success at base + 1 and failure at base + 2, e.g. uploading
     * 10, upload success 11, upload fail 12; downloading and requesting follow the same pattern
     * from 20 and 30.
     */
    public static int TASK_STATE_UPLOADING = 10;
    public static int TASK_STATE_UPLOAD_SUCCESS = TASK_STATE_UPLOADING + 1;
    public static int TASK_STATE_UPLOAD_FAIL = TASK_STATE_UPLOADING + 2;

    public static int TASK_STATE_DOWNLOADING = 20;
    public static int TASK_STATE_DOWNLOAD_SUCCESS = TASK_STATE_DOWNLOADING + 1;
    public static int TASK_STATE_DOWNLOAD_FAIL = TASK_STATE_DOWNLOADING + 2;

    public static int TASK_STATE_REQUESTING = 30;
    public static int TASK_STATE_REQUEST_SUCCESS = TASK_STATE_REQUESTING + 1;
    public static int TASK_STATE_REQUEST_FAIL = TASK_STATE_REQUESTING + 2;

    public static int TASK_STATE_FINISHED = 40;

    public static int TASK_STATE_PAUSED = 50;

    public static int TASK_STATE_CANCELED = 60;
    /**
     * A second cancel code next to TASK_STATE_CANCELED, kept in the same 60s range.
     */
    public static int TASK_STATE_CANCELED_BY_SHUT_DOWN = 61;

    public static int TASK_STATE_FAILED = 70;

    public static int TASK_STATE_UNKNOWN = -1;

}
