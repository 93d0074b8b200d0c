/*
 * Stand-in for the video transcoding library (net.ypresto.androidtranscoder): transcoding, which
 * no served package does. transcodeVideo copies the video unchanged to the output path on a
 * worker thread and reports through the listener on the calling thread.
 */
package net.ypresto.androidtranscoder;

import android.os.Handler;

import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaTranscoder {
    private static final MediaTranscoder sInstance = new MediaTranscoder();

    public static MediaTranscoder getInstance() {
        return sInstance;
    }

    /**
     * Throws at once when the input cannot be opened; other failures reach onTranscodeFailed.
     * Must be called on a thread with a Looper.
     */
    public void transcodeVideo(String inPath, final String outPath, MediaFormatStrategy outFormatStrategy,
                               final Listener listener) throws IOException {
        final InputStream in = new FileInputStream(inPath);
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    OutputStream out = new FileOutputStream(outPath);
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    out.close();
                    in.close();
                } catch (IOException e) {
                    failure = e;
                }
                final IOException result = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onTranscodeProgress(1.0);
                            listener.onTranscodeCompleted();
                        } else {
                            listener.onTranscodeFailed(result);
                        }
                    }
                });
            }
        }).start();
    }

    public interface Listener {
        /** progress: from 0 to 1. */
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }
}
