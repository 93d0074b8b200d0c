/*
 * Hands a list of tasks to a listener with at most parallelCount outstanding at a time and gathers
 * one result per task index. start fills free slots through onEachBegin; the caller must report
 * each task back with notifySuccess or notifyFail using that index, which frees a slot and
 * dispatches the next. Once every index has a result, the results go in index order to onComplete
 * on the UI thread. An empty list never reaches onComplete.
 */
package com.prirara.fitness.util.task;

import com.prirara.fitness.core.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 异步顺序执行任务
 * 队列中并发执行
 */
public class BatchTaskProcessor<T, P> {

    //并发条数
    private int parallelCount = DEFAULT_PARALLEL_COUNT;
    private static final int DEFAULT_PARALLEL_COUNT = 5;
    /**
     * Slots in use and index of the next task to dispatch; both are guarded by lock.
     */
    private int currentParallelCount = 0;
    private int currentTaskIndex = 0;
    private ArrayList<T> tasks;
    private HashMap<Integer, OperationResult<P>> resultHashMap = new HashMap<>();
    private final Object lock = new Object();//信号控制
    private BatchProcessorListener<T, P> listener;

    public BatchTaskProcessor(ArrayList<T> tasks) {
        this.tasks = tasks;
    }

    /**
     * Values of zero or below are ignored, keeping the default of 5.
     */
    public void setMaxParallel(int parallelCount) {
        if (parallelCount > 0) {
            this.parallelCount = parallelCount;
        }
    }

    public void setListener(BatchProcessorListener<T, P> listener) {
        this.listener = listener;
    }

    /**
     * 操作执行结果
     */
    public static class OperationResult<P> {
        /**
         * 错误码
         */
        public int errorCode;
        /**
         * 错误信息
         */
        public String errorString;
        /**
         * 返回结果
         */
        public P resultData;


        public OperationResult(int errorCode, String errorString) {
            this.errorCode = errorCode;
            this.errorString = errorString;
        }

        public OperationResult(P data) {
            this.resultData = data;
            this.errorCode = 0;
            this.errorString = "success";
        }

    }

    public interface BatchProcessorListener<T, P> {
        void onEachBegin(int index, T task);

        void onComplete(ArrayList<BatchTaskProcessor.OperationResult<P>> params);
    }

    public void start() {
        next();
    }

    /**
     * Dispatches one task per recursion until slots or tasks run out. The lock is reentrant, so a
     * listener that reports a result synchronously inside onEachBegin re-enters safely.
     */
    private void next() {
        synchronized (lock) {
            if (currentParallelCount >= parallelCount) {//已达最大并发数
                return;
            }
            if (currentTaskIndex >= tasks.size()) {//任务已经全部发出
                return;
            }
        }

        // Conditions are checked again because another thread may have dispatched between the two
        // blocks.
        synchronized (lock) {
            if (currentTaskIndex < tasks.size() && currentParallelCount < parallelCount) {
                int index = currentTaskIndex;
                currentTaskIndex++;
                currentParallelCount++;
                //依次重入执行新任务
                listener.onEachBegin(index, tasks.get(index));
            }
        }

        next();
    }

    /**
     * Records the result and frees a slot, then either dispatches more or, when nothing is left to
     * dispatch and all results are in, completes. Example: 3 tasks with 2 slots dispatch 0 and 1;
     * finishing 0 dispatches 2; finishing 1 and 2 brings the map to 3 and completes.
     */
    public void notifySuccess(int index, P responseData) {
        boolean complete;
        synchronized (lock) {
            resultHashMap.put(index, new OperationResult<P>(responseData));
            currentParallelCount--;
            complete = tasks.size() == resultHashMap.size();
        }
        if (hasNext()) {
            next();
        } else if (complete) {
            onComplete();
        }
    }

    public void notifyFail(int index, int errorCode, String errorString) {
        boolean complete;
        synchronized (lock) {
            resultHashMap.put(index, new OperationResult<P>(errorCode, errorString));
            currentParallelCount--;
            complete = tasks.size() == resultHashMap.size();
        }

        if (hasNext()) {
            next();
        } else if (complete) {
            onComplete();
        }
    }

    private void onComplete() {
        final ArrayList<OperationResult<P>> arrayList = new ArrayList<>();
        // Keys are exactly 0 to size-1 because indices come from currentTaskIndex, so this yields
        // results in task order.
        for (int i = 0; i < resultHashMap.size(); i++) {
            arrayList.add(resultHashMap.get(i));
        }
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(arrayList);
            }
        });
    }

    /**
     * True while some task has not yet been dispatched, regardless of results still pending.
     */
    private boolean hasNext() {
        synchronized (lock) {
            return currentTaskIndex < tasks.size();
        }
    }
}
