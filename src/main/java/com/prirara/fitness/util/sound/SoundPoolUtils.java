/*
 * Plays short sound effects from raw resources through three SoundPools, each created on first
 * use: one for single plays, one for an ordered queue, and one for direct plays that may loop.
 * Samples load asynchronously and are cached by raw id, and a cache hit calls the load-complete
 * listener directly so a replay skips loading. The single-play and queue paths share busy flags,
 * so a queued sound never starts while a single play is timed as running. Each single or queued
 * sound posts a delayed callback after its measured duration that clears its flag and tries the
 * next queued task.
 */
package com.prirara.fitness.util.sound;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 音效播放
 */
public class SoundPoolUtils {

    private static String TAG = "SoundPoolUtils";
    private static SoundPool soundPool;
    private static SoundPool.OnLoadCompleteListener soundPoolListener;
    private static SoundPool soundPoolQueue;//队列播放音效
    private static SoundPool.OnLoadCompleteListener soundPoolQueueListener;
    /**
     * Stream id of the last sound started on each pool; stop halts only that stream.
     */
    private static int soundPoolStreamId;
    private static int soundPoolQueueStreamId;

    /**
     * Per pool, maps a raw resource id to its loaded sample id and measured duration in ms.
     */
    private static HashMap<Integer, SoundCache> soundPoolQueueCache = new HashMap<>();
    private static HashMap<Integer, SoundCache> soundPoolCache = new HashMap<>();
    private static HashMap<Integer, SoundCache> directSoundPoolCache = new HashMap<>();


    /**
     * Reverse maps from the sample id returned by load to the raw id, because the load-complete
     * callback receives only the sample id.
     */
    private static HashMap<Integer, Integer> soundRawIdCache = new HashMap<>();
    private static HashMap<Integer, Integer> directSoundRawIdCache = new HashMap<>();
    /**
     * Every play path requires both switches to be true; isSoundEnable is overwritten while in
     * background.
     */
    private static boolean isSoundEnable = true;
    private static boolean isGameMusicEnable = true;

    /**
     * soundId is valid only within the pool whose cache holds it; a duration of 0 means not yet
     * measured, or a failed measurement, and triggers a new measurement on the next play.
     */
    private static class SoundCache {
        public int soundId;
        public long duration;
    }

    /**
     * Returns the existing entry or inserts an empty one, so callers fill its fields in place.
     */
    private static SoundCache createOrGetCache(HashMap<Integer, SoundCache> cache, int rawId) {
        SoundCache soundCache;
        if (!cache.containsKey(rawId)) {//初次播放,加入缓存
            soundCache = new SoundCache();
            cache.put(rawId, soundCache);
        } else {
            soundCache = cache.get(rawId);
        }
        return soundCache;
    }

    /**
     * 队列播放任务
     */
    private static class SoundPlayTask {
        /**
         * delay is extra ms waited after the sound's duration before the next queued task may
         * start.
         */
        SoundPlayTask(int rawId, int delay) {
            this.rawId = rawId;
            this.delay = delay;
        }

        int rawId;
        int delay;
    }

    /**
     * The head of playQueue is the task being loaded or played; soundPoolQueueTask records which
     * task was started so the listener can tell whether the queue changed meanwhile.
     * isSoundQueueWorking stays true from that start until duration plus delay has elapsed, and
     * isPlayWorking does the same for a single play and holds back the queue.
     */
    private static ArrayList<SoundPlayTask> playQueue = new ArrayList<>();
    private static SoundPlayTask soundPoolQueueTask;
    private static boolean isSoundQueueWorking = false;
    private static boolean isPlayWorking = false;

    /**
     * Folds the game music switch into the sound switch and keeps the result as the value
     * onForeground restores.
     */
    public static void init(Context context) {
        isSoundEnable = isSoundEnable && isGameMusicEnable;
        enableBeforeBackground = isSoundEnable;
    }

    /**
     * 设置音效开关,关闭时清空播放队列
     */
    public static void setSoundEnable(boolean value) {
        isSoundEnable = value;
        // Only pending tasks are dropped; a sound already playing continues.
        if (!isSoundEnable || !isGameMusicEnable) {
            playQueue.clear();
        }
        Logger.d(TAG, "setSoundEnable:" + isSoundEnable);
    }

    public static boolean isGameMusicEnable() {
        return isGameMusicEnable;
    }

    /**
     * Unlike setSoundEnable, this leaves the pending queue untouched; queued tasks are filtered
     * only when new ones are added.
     */
    public static void setGameMusicEnable(Context context, boolean value) {
        isGameMusicEnable = value;
        Logger.d(TAG, "setGameMusicEnable:" + isGameMusicEnable);
    }

    public static void play(Context context, int rawId) {
        if (isSoundEnable && isGameMusicEnable) {
            try {
                // Any exception from pool creation or loading is printed and swallowed.
                play(context, rawId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加入播放队列
     */
    public static void queuePlay(Context context, int rawId) {
        queuePlay(context, rawId, 0);
    }

    //释放所有SoundPool
    private static Runnable releaseRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pool is released together with its listener and cached sample ids, so the next
            // play call creates and loads them again.
            if (soundPool != null) {
                soundPool.release();
                soundPoolListener = null;
                soundPool = null;
                soundPoolCache.clear();
                soundRawIdCache.clear();
            }
            if (directSoundPool != null) {
                directSoundPool.release();
                directSoundPoolListener = null;
                directSoundPool = null;
                directSoundPoolCache.clear();
                directSoundRawIdCache.clear();
            }
            if (soundPoolQueue != null) {
                soundPoolQueue.release();
                soundPoolQueueListener = null;
                soundPoolQueue = null;
                soundPoolQueueCache.clear();
            }
        }
    };

    /**
     * Appends a task and starts it at once if nothing is busy; otherwise it waits for the running
     * sound's timer. The listener created here drives the queue: it plays the sample, pops the
     * head, caches its id and duration, then after duration plus delay releases the busy flag and
     * starts the next task. Example: an 800 ms sound queued with delay 200 starts its successor
     * after 1000 ms.
     */
    public static void queuePlay(final Context context, int rawId, int delay) {
        if (context == null) {
            return;
        }
        if (!isSoundEnable || !isGameMusicEnable) {
            return;
        }
        Logger.d(TAG, "queuePlay add:" + rawId + ", delay:" + delay);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(releaseRunnable);
        if (soundPoolQueue == null) {
            // Up to 10 simultaneous streams on the music stream, default quality.
            soundPoolQueue = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            soundPoolQueue.setOnLoadCompleteListener(soundPoolQueueListener = new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, final int sampleId, int status) {
                    // Plays once at full volume and normal rate; the loop argument 0 means no
                    // repeat.
                    soundPoolQueueStreamId = soundPool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
                    Logger.d(TAG, "soundPoolQueue play:" + sampleId + ", status:" + status);
                    // The queue can be emptied or refilled by stop or onBackground between the load
                    // request and this callback; the busy flag is then cleared at once.
                    if (playQueue.size() == 0 || playQueue.get(0) != soundPoolQueueTask) {//所有放完,开放播放
                        isSoundQueueWorking = false;
                        triggerQueue(context);
                    } else {
                        // The head is removed only now, so it stays visible to triggerQueue while
                        // its sample is loading.
                        SoundPlayTask task = playQueue.remove(0);
                        SoundCache soundCache = createOrGetCache(soundPoolQueueCache, task.rawId);
                        soundCache.soundId = sampleId;
                        if (soundCache.duration == 0) {
                            // Measuring creates a MediaPlayer on the callback's thread, done once
                            // per raw id while the result is non-zero.
                            soundCache.duration = getSoundDuration(context, task.rawId);
                        }

                        long totalTime = soundCache.duration + task.delay;
                        ThreadUtils.postUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isSoundQueueWorking = false;
                                // When the activity is finishing the next task is not started
                                // here; the next queuePlay starts it.
                                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                                    return;
                                }
                                triggerQueue(context);
                            }
                        }, totalTime);
                    }
                }
            });
        }
        SoundPlayTask soundPlayTask = new SoundPlayTask(rawId, delay);
        playQueue.add(soundPlayTask);
        triggerQueue(context);
    }

    /**
     * Starts the head task only when neither the queue nor a single play is busy, and sets the
     * busy flag before loading so a second call cannot start the same task twice. Must run after
     * queuePlay has created soundPoolQueue.
     */
    private static void triggerQueue(final Context context) {
        //开始播放
        if (!isSoundQueueWorking && !isPlayWorking) {
            if (playQueue.size() == 0) {
                return;
            }
            isSoundQueueWorking = true;
            soundPoolQueueTask = playQueue.get(0);
            //从cache中拿数据
            if (soundPoolQueueCache.containsKey(playQueue.get(0).rawId) && soundPoolQueueListener != null) {
                SoundCache soundCache = soundPoolQueueCache.get(playQueue.get(0).rawId);
                soundPoolQueueListener.onLoadComplete(soundPoolQueue, soundCache.soundId, 0);
            } else {
                soundPoolQueue.load(context, playQueue.get(0).rawId, 1);
            }
        }
    }

    /**
     * The listener captures loop when the pool is first created, so later calls reuse that first
     * value; the only caller passes false.
     */
    private static void play(Context context, int rawId, final boolean loop) {
        if (context == null) {
            return;
        }
        if (!isSoundEnable || !isGameMusicEnable) {
            return;
        }
        Logger.d(TAG, "play:" + rawId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(releaseRunnable);
        if (soundPool == null) {//首次创建
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(soundPoolListener = new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // A loop value of -1 would repeat forever.
                    soundPoolStreamId = soundPool.play(sampleId, 1.0f, 1.0f, 0, loop ? -1 : 0, 1.0f);//(-1 永远循环播放，0 不循环播放)
                    // The reverse map still holds entries from earlier loads, so this lookup also
                    // works on the cache-hit path.
                    int rawId = soundRawIdCache.get(sampleId);
                    SoundCache soundCache = createOrGetCache(soundPoolCache, rawId);
                    soundCache.soundId = sampleId;
                    if (soundCache.duration == 0) {
                        soundCache.duration = getSoundDuration(context, rawId);
                    }
                    // Example: a 500 ms effect keeps the queue blocked for 500 ms after it starts;
                    // a duration of 0 unblocks it on the next UI pass.
                    ThreadUtils.postUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isPlayWorking = false;
                            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                                return;
                            }
                            triggerQueue(context);
                        }
                    }, soundCache.duration);

                }
            });
        }
        //从cache中拿数据
        if (soundPoolCache.containsKey(rawId) && soundPoolListener != null) {
            SoundCache soundCache = soundPoolCache.get(rawId);
            soundPoolListener.onLoadComplete(soundPool, soundCache.soundId, 0);
        } else {//第一次初始化,异步化
            // The sample id returned here is recorded so the asynchronous callback can find the
            // raw id.
            int soundID = soundPool.load(context, rawId, 1);
            soundRawIdCache.put(soundID, rawId);
        }
        // Set after the load or cached play is requested; the delayed callback posted from the
        // listener clears it.
        isPlayWorking = true;
    }

    private static SoundPool directSoundPool;
    private static SoundPool.OnLoadCompleteListener directSoundPoolListener;
    private static int directSoundPoolStreamId;
    /**
     * Written before each play so the shared listener reads the current call's loop choice.
     */
    private static boolean directSoundPoolLoop;

    /**
     * Fire-and-forget play with no busy flag or timer, so it neither waits for nor blocks the
     * queue.
     */
    public static void directPlay(Context context, int rawId, final boolean loop) {
        if (context == null) {
            return;
        }
        if (!isSoundEnable || !isGameMusicEnable) {
            return;
        }
        Logger.d(TAG, "directPlay:" + rawId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(releaseRunnable);
        if (directSoundPool == null) {//首次创建
            directSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            directSoundPool.setOnLoadCompleteListener(directSoundPoolListener = new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    directSoundPoolStreamId = soundPool.play(sampleId, 1.0f, 1.0f, 0, directSoundPoolLoop ? -1 : 0, 1.0f);//(-1 永远循环播放，0 不循环播放)
                    int rawId = directSoundRawIdCache.get(sampleId);
                    SoundCache soundCache = createOrGetCache(directSoundPoolCache, rawId);
                    soundCache.soundId = sampleId;
                    if (soundCache.duration == 0) {
                        soundCache.duration = getSoundDuration(context, rawId);
                    }
                }
            });
        }
        // Must be set before the cache-hit path below invokes the listener synchronously.
        directSoundPoolLoop = loop;
        //从cache中拿数据
        if (directSoundPoolCache.containsKey(rawId) && directSoundPoolListener != null) {
            SoundCache soundCache = directSoundPoolCache.get(rawId);
            directSoundPoolListener.onLoadComplete(directSoundPool, soundCache.soundId, 0);
        } else {//第一次初始化,异步化
            int soundID = directSoundPool.load(context, rawId, 1);
            directSoundRawIdCache.put(soundID, rawId);
        }
    }

    /**
     * Drops pending tasks and stops only the last stream of each pool; busy flags are left for the
     * pending timers to clear.
     */
    public static void stop() {
        Logger.d(TAG, "stop");
        playQueue.clear();
        if (soundPool != null) {
            soundPool.stop(soundPoolStreamId);
        }
        if (soundPoolQueue != null) {
            soundPoolQueue.stop(soundPoolQueueStreamId);
        }
        if (directSoundPool != null) {
            directSoundPool.stop(directSoundPoolStreamId);
        }
    }

    /**
     * Sound switch saved on entering background, restored by onForeground.
     */
    private static boolean enableBeforeBackground;

    /**
     * Restores the saved switch, then resumes the streams autoPause paused.
     */
    public static void onForeground() {
        setSoundEnable(enableBeforeBackground);
        if (soundPool != null) {
            soundPool.autoResume();
        }
        if (directSoundPool != null) {
            directSoundPool.autoResume();
        }
        if (soundPoolQueue != null) {
            soundPoolQueue.autoResume();
        }
    }

    public static void onBackground() {
        // Saved before setSoundEnable(false) overwrites the switch.
        enableBeforeBackground = isSoundEnable;
        setSoundEnable(false);
        if (soundPool != null) {
            soundPool.autoPause();
        }
        if (directSoundPool != null) {
            directSoundPool.autoPause();
        }
        if (soundPoolQueue != null) {
            soundPoolQueue.autoPause();
        }
        playQueue.clear();
        // Only the queue flag is reset; isPlayWorking is still cleared by its own timer.
        isSoundQueueWorking = false;
    }

    public static void onDestroy() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Release of all pools runs on the main thread ten seconds later; the next play recreates
        // them.
        handler.postDelayed(releaseRunnable, 1000 * 10);
    }

    /**
     * Returns the length in ms by creating a MediaPlayer for the resource; the player is released
     * in finally even after the return value is computed.
     */
    public static long getSoundDuration(Context context, int resId) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(context, resId);
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            } else {
                Logger.e(TAG, "parse sound file failed,rawId is " + resId);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString(), e);
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        // 0 on any failure, which makes the caller's delay zero and its next play measure again.
        return 0;
    }
}
