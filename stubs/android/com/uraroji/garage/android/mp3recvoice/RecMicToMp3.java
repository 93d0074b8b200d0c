/*
 * Stand-in for the microphone-to-MP3 recorder (com.uraroji.garage.android.mp3recvoice): the
 * microphone is a device, so nothing is recorded. start creates the (empty) output file and
 * sends MSG_REC_STARTED, or MSG_ERROR_CREATE_FILE when the file cannot be made; stop sends
 * MSG_REC_STOPPED. Messages go to the handler given to setHandle.
 */
package com.uraroji.garage.android.mp3recvoice;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;

public class RecMicToMp3 {
    public static final int MSG_REC_STARTED = 0;
    public static final int MSG_REC_STOPPED = 1;
    public static final int MSG_ERROR_CREATE_FILE = 3;

    private final String mFilePath;
    private Handler mHandler;
    private boolean mIsRecording;

    /**
     * sampleRate is what a real recording would use; the stand-in records nothing.
     */
    public RecMicToMp3(String filePath, int sampleRate) {
        mFilePath = filePath;
    }

    public void setHandle(Handler handler) {
        mHandler = handler;
    }

    public synchronized void start() {
        if (mIsRecording) {
            return;
        }
        try {
            new FileOutputStream(mFilePath).close();
        } catch (IOException e) {
            mHandler.sendEmptyMessage(MSG_ERROR_CREATE_FILE);
            return;
        }
        mIsRecording = true;
        mHandler.sendEmptyMessage(MSG_REC_STARTED);
    }

    /**
     * May be called from any thread; does nothing unless recording.
     */
    public synchronized void stop() {
        if (mIsRecording) {
            mIsRecording = false;
            mHandler.sendEmptyMessage(MSG_REC_STOPPED);
        }
    }
}
