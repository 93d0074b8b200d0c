package com.prirara.fitness.util.audio;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.lib.util.EnvironmentUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AudioUtil {
    /**
     * Returns the duration in milliseconds from the media metadata, or 0 when the source cannot be
     * opened, has no duration entry, or throws. The retriever is released on every path.
     */
    public static long getAudioDuration(String url) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            String duration_ = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒)
            if (!TextUtils.isEmpty(duration_)) {
                // A non-numeric value throws here; the catch below leaves duration at 0.
                duration = Long.parseLong(duration_);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * 判断本地文件是否已经存在，返回true表示不需要进行下载
     *
     * @param audioUrl
     * @return
     */
    public static boolean isLocalFileExists(String audioUrl) {
        boolean isfileExists = false;
        if (TextUtils.isEmpty(audioUrl)) {
            isfileExists = false;//无法判断
        } else if (audioUrl.startsWith("http://")) {//普通网络语音
            // The URL string itself is used as the file path, so this checks for a file with that
            // literal name.
            File audioFile = new File(audioUrl);
            isfileExists = audioFile.exists();
        } else if (audioUrl.startsWith("/")) {//表示为本地语音，可认为已经下载
            File audioFile = new File(audioUrl);
            isfileExists = audioFile.exists();
        } else {//需要进行本地路径的拼装
            // For example, "abc" becomes <external user dir>/audio/download/abc.mp3.
            String localAudioPath = getAudioLocalPath(audioUrl);
            File audioFile = new File(localAudioPath);
            isfileExists = audioFile.exists();
        }
        return isfileExists;
    }

    public static String getDownloadAudioFilePrefix() {
        return EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/audio/download/";
    }

    public static String getAudioLocalPath(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            audioUrl = "";
        } else if (!audioUrl.startsWith("http://") && !audioUrl.startsWith("/")) {
            audioUrl = getDownloadAudioFilePrefix() + audioUrl + ".mp3";
        }
        return audioUrl;
    }

    public static MediaPlayer playMp3(String url) {
        MediaPlayer mMediaplayer = null;
        if (TextUtils.isEmpty(url)) {
        } else if (url.startsWith("http://")) {
        } else {
            String localPath;
            if (url.startsWith("/")) {//已经是本地地址，不需要转换
                localPath = url;
            } else {//需要进行path转换
                localPath = getAudioLocalPath(url);
            }
            // create returns an already prepared player, or null if the file cannot be opened, so
            // start can follow at once. The caller owns the returned player and must release it.
            mMediaplayer = MediaPlayer.create(BaseApp.getGlobalContext(), Uri.fromFile(new File(localPath)));
            if (mMediaplayer != null) {
                mMediaplayer.start();
            }
        }
        return mMediaplayer;
    }


    /**
     * For example, user 7, session 3 and server id "x" give <external user
     * dir>/audio/cache/7/3/x.mp3.
     */
    public static String getMp3CachePath(long userId, long sessionId, String serverId) {
        return EnvironmentUtil.getUserDirectoryExternal(BaseApp.getGlobalContext()) + "/audio/cache/" + userId + "/" + sessionId + "/" + serverId + ".mp3";
    }


    /**
     * 读取录音文件
     *
     * @param path
     */
    public static byte[] readFromMp3File(String path) {
        byte[] audio = null;
        try {
            // 得到文件大小
            FileInputStream fis = new FileInputStream(path);

            try {
                // The buffer is sized from available() and filled by a single read call.
                int lengthAudioFile = fis.available();
                audio = new byte[lengthAudioFile];
                fis.read(audio);
            } finally {
                // 关闭文件流
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, makes the method return null.
            audio = null;
        }
        return audio;
    }

    /**
     * 保存录音文件
     *
     * @param path
     * @return
     */
    public static String saveMp3File(String path, byte[] data) {
        // Creates missing parent folders and the file, then overwrites its contents with data. It
        // always returns null, and errors are only printed.
        try {
            File file = new File(path);

            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream os = new FileOutputStream(path);
            try {
                os.write(data);
            } finally {
                os.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
