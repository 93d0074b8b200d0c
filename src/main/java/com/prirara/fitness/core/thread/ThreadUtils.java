package com.prirara.fitness.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work off or on the main thread. Background tasks share one worker thread, so they run one
 * at a time in the order they were posted (database writes keep their order).
 */
public class ThreadUtils {
    private static final String THREAD_WORKER = "thread_worker";

    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    private static Handler workerHandler;

    private static synchronized Handler getWorkerHandler() {
        if (workerHandler == null) {
            HandlerThread workerThread = new HandlerThread(THREAD_WORKER);
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }

    public static void post(Runnable runnable) {
        getWorkerHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getWorkerHandler().postDelayed(runnable, delayMillis);
    }

    public static void postUI(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public static void postUIDelayed(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
