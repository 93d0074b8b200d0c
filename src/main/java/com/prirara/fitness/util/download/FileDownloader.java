/*
 * Downloads a remote audio or video file to the local path derived from its identifier and reports
 * the outcome to a listener. The same serverUrl is used twice. It becomes a full URL by adding a
 * bucket-specific base, unless it is already absolute or local. It also becomes a destination path
 * through the audio or video path helpers. onStart fires before the request is sent, and onSuccess
 * or onError then comes from the request callback. download itself does not call onProgress.
 */
package com.prirara.fitness.util.download;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.prirara.fitness.util.audio.AudioUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoUtil;

import java.io.File;

import okhttp3.OkHttpClient;

public class FileDownloader {
    public static final String ERROR_MESSAGE_FILE_NULL = "lcoal file not exists";
    public static final int ERROR_CODE_FILE_NULL = -100;
    static OkHttpClient httpClient = new OkHttpClient();


    public static String getFileUrl(String serverUrl, ImageUtil.BUCKET_TYPE buckeType) {
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = "";//无法判断
        } else if (serverUrl.startsWith("http://") || serverUrl.startsWith("https://")) {//普通网络地址
        } else if (serverUrl.startsWith("/")) {//表示为本地文件
        } else {//需要进行服务器地址的拼装
            serverUrl = ImageUtil.getUrlPrefix(buckeType) + serverUrl;
        }
        return serverUrl;
    }

    /**
     * mp4 goes through the video path helper and mp3 through the audio one. A null type gives "".
     */
    public static String getDownloadPath(String serverUrl, FILE_TYPE type) {
        if (type == FILE_TYPE.mp4) {
            return VideoUtil.getVideoLocalPath(serverUrl);
        } else if (type == FILE_TYPE.mp3) {
            return AudioUtil.getAudioLocalPath(serverUrl);
        }
        return "";
    }

    public static void download(final String serverUrl, final ImageUtil.BUCKET_TYPE buckeType, final FILE_TYPE type, final DownloadListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        String localFilePath = getDownloadPath(serverUrl, type);
        File localFile = new File(localFilePath);
        // Parent folders are created before the request so the library can write the target file.
        localFile.getParentFile().mkdirs();
        if (listener != null) {
            listener.onStart();
        }
        httpUtils.download(getFileUrl(serverUrl, buckeType), localFilePath, new RequestCallBack<File>() {

            @Override
            public void onSuccess(ResponseInfo<File> result) {
                if (listener != null) {
                    // A success without a file object is reported as an error with code -100.
                    if (result.result == null) {
                        listener.onError(ERROR_CODE_FILE_NULL, ERROR_MESSAGE_FILE_NULL);
                    } else {
                        listener.onSuccess(result.result.getAbsolutePath());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    // The library's exception code and message are passed to the listener as they
                    // are.
                    listener.onError(e.getExceptionCode(), s);
                }
            }
        });
    }

    public enum FILE_TYPE {
        mp3, mp4
    }

    public interface DownloadListener {
        void onStart();

        void onProgress();

        void onSuccess(String localPath);

        void onError(int errorCode, String errorMsg);
    }

}
