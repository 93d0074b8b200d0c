/*
 * Keeps a persistent queue of outgoing tasks: each task is saved through OutboxTaskDao, tracked in
 * an in-memory map keyed by taskId, and handed to OutboxHandler for sending. putIn assigns an id
 * if needed, counts the attempt, saves the row, adds the map entry and sends it, while finish
 * deletes the row and drops the entry. The first start loads every saved row into the map before
 * sending all idle entries, so tasks saved by an earlier run are sent again. Work is deferred
 * through ThreadUtils.post, and map changes happen under the map's own lock.
 */
package com.prirara.fitness.core.outbox;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.prirara.fitness.core.database.access.OutboxTaskDao;
import com.prirara.fitness.core.database.model.OutboxTaskModel;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class Outbox {
    /**
     * Default attempt limit passed into a new OutboxTaskModel by putIn(RequestTask).
     */
    public static final int defaultMaxAttemptTimes = 5;
    private static Outbox instance = null;

    /**
     * Tasks known to this process, keyed by taskId; an entry's isSending turns true once trigger
     * hands it to OutboxHandler, and each putIn replaces the entry with a fresh non-sending one.
     */
    private final HashMap<Long, OutboxTask> activeTasksMap = new HashMap<>();
    // 标识Outbox是否初始化
    private boolean hasInited = false;
    // 网络好坏的标志
    private boolean isNetValid = true;
    private OutboxTaskDao outboxTaskDao;


    private Outbox() {
        outboxTaskDao = new OutboxTaskDao();
        // The constructor runs only once, from getInstance().
    }

    /**
     * Lazily creates the shared instance; the class lock makes concurrent first calls create only
     * one Outbox.
     */
    public static Outbox getInstance() {
        synchronized (Outbox.class) {
            if (instance == null) {
                instance = new Outbox();
            }
        }
        return instance;
    }


    /**
     * Only public way into trigger(): the first call loads saved tasks from the database, and
     * later calls just resend idle entries.
     */
    public void start() {
        trigger();
    }


    /**
     * 更新模型状态
     *
     * @param task
     * @param newState
     */
    public void onStateChange(final OutboxTaskModel task, int newState) {
        // lastState must be copied before currentState is overwritten, or both would hold
        // newState; the fields change at once and only the database write is deferred.
        task.lastState = task.currentState;
        task.currentState = newState;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                outboxTaskDao.insertOrUpdate(task);
            }
        });
    }


    /**
     * 插入一个任务
     *
     * @param requestTask
     */
    public void putIn(RequestTask requestTask) {
        // Wraps the request in a new model with the default attempt limit.
        putIn(requestTask, defaultMaxAttemptTimes);
    }

    /**
     * 插入一个任务
     *
     * @param requestTask
     * @param maxAttemptTimes
     */
    public void putIn(RequestTask requestTask, int maxAttemptTimes) {
        putIn(new OutboxTaskModel(requestTask, maxAttemptTimes));
    }

    /**
     * 插入一个任务
     *
     * @param taskModel
     */
    public void putIn(OutboxTaskModel taskModel) {
        putIn(taskModel, defaultMaxAttemptTimes);
    }

    /**
     * 插入一个任务
     *
     * @param taskModel
     * @param maxAttemptTimes
     */
    public void putIn(final OutboxTaskModel taskModel, int maxAttemptTimes) {
        // A null model or one without serialized data is dropped silently, so nothing is saved or
        // sent for it.
        if (taskModel == null || taskModel.data == null) {
            return;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                synchronized (activeTasksMap) {
                    // Only a negative taskId gets a new id; a task put in again keeps its id, so
                    // the save below updates its row and the map entry is replaced rather than
                    // duplicated.
                    if (taskModel.taskId < 0)
                        taskModel.taskId = generateId();
                    // Each putIn counts one attempt, e.g. a count that starts at 0 becomes 1 on
                    // the first send; OutboxHandler compares this count with maxAttemptTime on
                    // error.
                    ++taskModel.attemptTime;
                    // 保存数据库
                    outboxTaskDao.insertOrUpdate(taskModel);
                    // The entry must exist before trigger(taskModel), which looks it up to set
                    // isSending.
                    activeTasksMap.put(taskModel.taskId, new OutboxTask(false, taskModel));
                    trigger(taskModel);
                }
            }
        });
    }

    /**
     * 一个任务发送完成
     *
     * @param taskModel
     */
    public void finish(final OutboxTaskModel taskModel) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The row is deleted before the map entry is removed, and both happen in the
                // posted task, so finish returns before either change.
                delete(taskModel.taskId);
                synchronized (activeTasksMap) {
                    activeTasksMap.remove(taskModel.taskId);
                }
            }
        });
    }


    /**
     * 触发网络连接，发送数据，有两种情况：
     * 1. 第一次则从数据库加载所有需要发送的数据，然后发送
     * 2. 非第一次则尝试发送所有未发送成功的数据
     */
    private void trigger() {
        // hasInited is set before the load is posted, so any later call skips the database load
        // and goes straight to triggerAll.
        if (!hasInited) {
            hasInited = true;
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (activeTasksMap) {
                        // queryAll returns null on a database error; then nothing is loaded and
                        // triggerAll still runs for entries already in the map.
                        List<OutboxTaskModel> taskModels = queryAll();
                        if (taskModels != null) {
                            // Entries already present, e.g. added by putIn meanwhile, are kept, so
                            // the loaded copy does not reset their isSending flag.
                            for (OutboxTaskModel taskModel : taskModels)
                                if (!activeTasksMap.containsKey(taskModel.taskId))
                                    activeTasksMap.put(taskModel.taskId, new OutboxTask(false, taskModel));
                        }
                    }
                    triggerAll();
                }
            });
        } else {
            triggerAll();
        }
    }

    /**
     * 逐条触发
     */
    private void triggerAll() {
        // Nothing is sent while isNetValid is false; entries stay in the map for a later call.
        if (isNetValid) {
            synchronized (activeTasksMap) {
                for (Map.Entry<Long, OutboxTask> entry : activeTasksMap.entrySet()) {
                    // Skips entries already handed to OutboxHandler so one start does not send a
                    // task twice while it is in flight.
                    if (!entry.getValue().isSending)
                        trigger(entry.getValue().taskModel);
                }
            }
        }
    }

    /**
     * 触发一个task
     *
     * @param taskModel
     */
    private void trigger(OutboxTaskModel taskModel) {
        // Precondition: activeTasksMap holds taskModel.taskId, or get returns null. The handler
        // runs before isSending is set and its return value is not checked, so a task of an
        // unknown type is still marked as sending.
        if (isNetValid) {
            OutboxHandler.handle(taskModel);
            synchronized (activeTasksMap) {
                activeTasksMap.get(taskModel.taskId).isSending = true;
            }
        }
    }

    /**
     * 生成taskId
     *
     * @return
     */
    private long generateId() {
        // Starts from the current time in milliseconds and steps up by one until no stored row has
        // that id, e.g. if 1000 and 1001 are taken it returns 1002.
        long taskId = System.currentTimeMillis();
        while (true) {
            OutboxTaskModel tempTaskModel = query(taskId);
            if (tempTaskModel != null)
                taskId++;
            else
                break;
        }
        return taskId;
    }

    /**
     * 根据taskId查询数据库
     *
     * @param taskId
     * @return
     */
    private OutboxTaskModel query(long taskId) {
        QueryBuilder<OutboxTaskModel, Long> qb = outboxTaskDao.getDao().queryBuilder();
        OutboxTaskModel taskModel = null;
        try {
            // Matches on the task_id column; on SQLException the trace is printed and null is
            // returned, the same as for no match.
            qb.where().eq("task_id", taskId);
            taskModel = qb.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return taskModel;
    }

    /**
     * 查询所有任务
     *
     * @return
     */
    private List<OutboxTaskModel> queryAll() {
        QueryBuilder<OutboxTaskModel, Long> qb = outboxTaskDao.getDao().queryBuilder();
        List<OutboxTaskModel> taskModels = null;
        try {
            taskModels = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return taskModels;
    }

    /**
     * 根据taskId删除一条数据
     *
     * @param taskId
     */
    private void delete(long taskId) {
        DeleteBuilder<OutboxTaskModel, Long> db = outboxTaskDao.getDao().deleteBuilder();
        try {
            db.where().eq("task_id", taskId);
            // A failed delete is only printed, so the row stays and is loaded again by the next
            // first start.
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs a task model with whether it has been handed to OutboxHandler since its last putIn or
     * load.
     */
    private class OutboxTask {
        public boolean isSending;
        public OutboxTaskModel taskModel;

        public OutboxTask(boolean isSending, OutboxTaskModel taskModel) {
            this.isSending = isSending;
            this.taskModel = taskModel;
        }
    }
}
