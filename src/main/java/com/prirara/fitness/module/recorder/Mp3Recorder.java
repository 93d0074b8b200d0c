/*
 * Records microphone audio into an MP3 file through RecMicToMp3 and passes the library's status
 * messages on to an optional Mp3RecorderListener. The constructor fixes one timestamp-named output
 * path per instance, so each new recording needs a new Mp3Recorder. startRecord begins capture and
 * sets a one-shot Timer that stops the recording after one minute, while stopRecord stops it early
 * and removes that timer. Both paths clear the timer through the synchronized stopTimer, and the
 * timer task locks the same instance monitor, so only one of them tears the timer down.
 */
package com.prirara.fitness.module.recorder;

import android.os.Handler;
import android.os.Message;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.util.Logger;
import com.prirara.lib.util.EnvironmentUtil;
import com.uraroji.garage.android.mp3recvoice.RecMicToMp3;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Mp3Recorder {

    private String TAG = Mp3Recorder.class.getSimpleName();

    /**
     * Passed to RecMicToMp3 as its second constructor argument.
     */
    private final int SIMPLE_SIZE = 8000;
    /**
     * Auto-stop delay in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private final int MAX_RECORD_DURATION = 60 * 1000;

    private RecMicToMp3 recMicToMp3;
    private Timer mTimer;
    /**
     * Identifies the current auto-stop task; the task compares itself with this field to learn
     * whether it has already been cancelled or replaced.
     */
    private TimerTask mTimerTask;
    private String mp3FilePath;


    public Mp3Recorder() {
        mp3FilePath = generateAvailableFilePath();
        File file = new File(mp3FilePath);
        // The library writes to this path, so the chat/mp3/local directories are created first;
        // mkdirs returns false without throwing when they already exist.
        file.getParentFile().mkdirs();

        recMicToMp3 = new RecMicToMp3(mp3FilePath, SIMPLE_SIZE);
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // constructor must run on a thread that has one, and every listener callback below runs on
        // that thread.
        recMicToMp3.setHandle(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Codes 0 and 1 mark start and stop, 2 to 8 are failures forwarded to onError with
                // the same code, and 20 carries a Double volume in msg.obj; any other code is
                // ignored. Each branch reads mp3RecorderListener when the message arrives, so a
                // listener set after construction still gets later messages.
                switch (msg.what) {
                    case 0:
                        Logger.d(TAG, "record start");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onStart();
                        }
                        break;
                    case 1:
                        Logger.d(TAG, "record stop");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onStop();
                        }
                        break;
                    case 2:
                        Logger.e(TAG, "record error MSG_ERROR_GET_MIN_BUFFERSIZE");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(2, "初始化Buffer失败");
                        }
                        break;
                    case 3:
                        Logger.e(TAG, "record error MSG_ERROR_CREATE_FILE");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(3, "生成文件失败");
                        }
                        break;
                    case 4:
                        Logger.e(TAG, "record error MSG_ERROR_REC_START");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(4, "开始录音失败");
                        }
                        break;
                    case 5:
                        Logger.e(TAG, "record error MSG_ERROR_AUDIO_RECORD");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(5, "录音过程失败");
                        }
                        break;
                    case 6:
                        Logger.e(TAG, "record error MSG_ERROR_AUDIO_ENCODE");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(6, "录音编码失败");
                        }
                        break;
                    case 7:
                        Logger.e(TAG, "record error MSG_ERROR_WRITE_FILE");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(7, "写文件失败");
                        }
                        break;
                    case 8:
                        Logger.e(TAG, "record error MSG_ERROR_CLOSE_FILE");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onError(8, "关闭文件失败");
                        }
                        break;
                    case 20:
                        Logger.e(TAG, "record error MSG_ERROR_CLOSE_FILE");
                        if (mp3RecorderListener != null) {
                            mp3RecorderListener.onVoiceVolumeUpdate((Double) msg.obj);
                        }
                        break;
                }
            }
        });
    }

    public static interface Mp3RecorderListener {
        void onError(int what, String errorMessage);
        void onStart();
        void onStop();
        void onVoiceVolumeUpdate(double amplitude);
    }

    private Mp3RecorderListener mp3RecorderListener;

    /**
     * Replaces any earlier listener; passing null stops further callbacks.
     */
    public void setMp3RecorderListener(Mp3RecorderListener mp3RecorderListener) {
        this.mp3RecorderListener = mp3RecorderListener;
    }

    /**
     * The file name is the creation time in milliseconds under the user's external directory, so
     * different recorders get distinct files only if they are created at different milliseconds.
     */
    private String generateAvailableFilePath() {
        long timestamp = System.currentTimeMillis();
        String path = EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/chat/mp3/local/" + timestamp + ".mp3";
        return path;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }


    public void startRecord() {
        recMicToMp3.start();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Locking the recorder pairs with the synchronized stopTimer: if stopRecord
                // already ran, mTimerTask is null or another task, and this run returns without
                // stopping the recording a second time.
                synchronized (Mp3Recorder.this) {
                    if (mTimerTask != this) {
                        return;
                    }
                    stopTimer();
                }
                // Called outside the lock, so the library's stop work does not hold the recorder's
                // monitor.
                recMicToMp3.stop();
            }
        };
        // One-shot schedule: the task runs at most once, MAX_RECORD_DURATION after the start.
        mTimer.schedule(mTimerTask, MAX_RECORD_DURATION);
    }

    public void stopRecord() {
        // Stops the library first, then cancels the pending auto-stop so it cannot fire later.
        recMicToMp3.stop();
        stopTimer();
    }

    private synchronized void stopTimer() {
        if (mTimer != null) {
            // cancel drops all queued tasks and ends the timer thread, and purge removes cancelled
            // tasks from the queue; calling cancel from inside the running task is allowed and
            // lets that run finish.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
