/*
 * Wraps one shared UploadManager from the Qiniu Android SDK and puts files to storage with tokens
 * that FileUploader has already obtained. Images are first re-encoded as JPEG at quality 80 into a
 * temporary file, which is uploaded and then deleted; audio and video files are uploaded from
 * their local paths unchanged. On completion the image and video handlers build the remote URL
 * from FileUploader.getUploadBucketPrefix plus the returned key. All three forward success,
 * progress or failure to the OnUploadListener.
 */
package com.prirara.fitness.util.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.audio.AudioBean;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.lib.util.EnvironmentUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class QiniuUploader {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile QiniuUploader instance;

    public static final String TAG = QiniuUploader.class.getName();

    /**
     * Compressed images are written here under a nanoTime-based name before upload.
     */
    public static final String UploadTempPath = EnvironmentUtil.getFitnessParentPath() + "/upload/temp/";

    UploadManager uploadManager;

    /**
     * Lazy singleton: the second null check inside the lock stops two threads that both saw null
     * from each creating an UploadManager.
     */
    public static QiniuUploader getInstance() {
        if (instance == null) {
            synchronized (QiniuUploader.class) {
                if (instance == null) {
                    instance = new QiniuUploader();
                }
            }
        }
        return instance;
    }

    private QiniuUploader() {
        String uploadHost = System.getProperty("fitness.upload.host");
        // Files above the 512 KB threshold go up in 256 KB chunks, so a 1 MB file is sent as 4
        // chunks while a 400 KB file goes in one request; connecting gives up after 10 seconds and
        // waiting for a response after 60.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，单位秒
                .responseTimeout(60) // 服务器响应超时，单位秒
                .zone(uploadHost == null ? null : new FixedZone(new String[]{uploadHost})) // a stand-in's upload host; null keeps the SDK's own host lookup
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
    }

    // NOTE: 注意，这个ImageBean是我们在外部创建的，因此不要为null，连接也不要为null，需要的东西都是再回调里做填充
    public void uploadImage(final ImageUtil.BUCKET_TYPE bucketType,
                            final ImageBean imageBean,
                            final String hash,
                            String token,
                            final OnUploadListener<ImageBean> listener) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the finally block can recycle it.
                Bitmap bmp = null;
                String tempFilePath = null;
                try {
                    // The name comes from System.nanoTime, so each call writes its own temp file
                    // rather than sharing one.
                    String tempUploadFileName = System.nanoTime() + "";
                    File sourceFile = new File(imageBean.imageLocalUrl);
                    Log.e("compress", "file size before compress is " + sourceFile.length());
                    bmp = BitmapFactory.decodeFile(imageBean.imageLocalUrl);

                    tempFilePath = QiniuUploader.UploadTempPath + tempUploadFileName + ".jpg";
                    Logger.d("compress", "compress source file is " + imageBean.imageLocalUrl);
                    Logger.d("compress", "compress temp file is " + tempFilePath);
                    File tempFile = new File(tempFilePath);
                    // Creates the temp directory on first use; without it the FileOutputStream
                    // below would fail.
                    tempFile.getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(tempFilePath);
                    try {
                        // If decodeFile returned null, compress throws here; the stream is closed
                        // first, then the catch deletes the empty temp file that FileOutputStream
                        // already created.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    } finally {
                        fos.close();
                    }
                    Log.e("compress", "file size after compress is " + tempFile.length());
                    // The compressed temp file is uploaded, not the source, keyed by the source
                    // file's hash.
                    uploadManager.put(tempFilePath, hash, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                Logger.d(TAG, "qiniu uploadImage success,key is " + key);
                                // The URL is the image prefix for the bucket type plus the key the
                                // server returned.
                                imageBean.imageUrl = FileUploader.getUploadBucketPrefix(bucketType, false) + key;
                                listener.onSuccess(imageBean);
                            } else {
                                listener.onFail(info.statusCode, info.error);
                            }
                            // The temp file is removed once the upload finishes, whether it
                            // succeeded or not.
                            tempFile.delete();
                        }
                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            // Progress reports the original file size recorded by FileUploader,
                            // not the size of the compressed file.
                            listener.onProgress(imageBean.size, percent);
                        }
                    }, null));
                } catch (final Throwable ex) {
                    ex.printStackTrace();
                    // tempFilePath is still null only if the failure came before the path was
                    // built, in which case there is no file to delete.
                    if (tempFilePath != null) {
                        new File(tempFilePath).delete();
                    }
                    // Exceptions are reported through ThreadUtils.postUI with code -2, while
                    // upload failures come from the SDK callback with its status code.
                    ThreadUtils.postUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(-2, "exception when compress:" + ex.getMessage());
                        }
                    });
                } finally {
                    // The bitmap is needed only to write the temp file, so it is freed here
                    // whether compression succeeded or failed.
                    if (bmp != null) {
                        bmp.recycle();
                    }
                }
            }
        });
    }

    @Deprecated
    public void uploadMp3(final AudioBean audioBean,
                          String hash,
                          String token,
                          final OnUploadListener<AudioBean> listener) {
        // Uploads the audio from its local path; on success the bean is returned without a remote
        // URL.
        uploadManager.put(audioBean.audioLocalUrl, hash, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    Log.d(TAG, "qiniu uploadImage success");
                    listener.onSuccess(audioBean);
                } else {
                    listener.onFail(info.statusCode, info.error);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                listener.onProgress(audioBean.size, percent);
            }
        }, null));
    }

    public void uploadMp4(final ImageUtil.BUCKET_TYPE bucketType,
                          final VideoBean videoBean,
                          String hash,
                          String token,
                          final OnUploadListener<VideoBean> listener) {
        // Uploads the video from its local path with no re-encoding.
        uploadManager.put(videoBean.videoLocalUrl, hash, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    Log.d(TAG, "qiniu uploadImage success");
                    // Uses the ".video" host for the bucket type, matching the "-video" bucket the
                    // token was requested for.
                    videoBean.videoUrl = FileUploader.getUploadBucketPrefix(bucketType, true) + key;
                    listener.onSuccess(videoBean);
                } else {
                    listener.onFail(info.statusCode, info.error);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Progress is reported against the size held by the VideoBean.
                listener.onProgress(videoBean.size, percent);
            }
        }, null));
    }

}
