/*
 * Starts uploads of local images, chat audio and videos by first asking the server for an upload
 * token and then handing the file to QiniuUploader. Each public method checks the path on the
 * caller's thread. It then uses ThreadUtils.post to confirm the file exists, gather hash, size and
 * media details into a bean, and send a GetUploadTokenRequestInfo through NetRequester. The first
 * result of the token response supplies the token, and the file hash is passed on as the storage
 * key, which the bucket helpers later turn into a public URL. Every failure, from an empty path to
 * a network error, ends in the listener's onFail.
 */
package com.prirara.fitness.util.upload;

import android.text.TextUtils;

import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.file.GetUploadTokenRequestInfo;
import com.prirara.fitness.protocol.file.GetUploadTokenResponseInfo;
import com.prirara.fitness.util.audio.AudioBean;
import com.prirara.fitness.util.audio.AudioUtil;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;

import sport.Storage;

public class FileUploader {

    /**
     * Builds the bucket name sent in the token request from the enum constant's name, adding
     * "-video" for videos; for example chat with isVideo true gives "chat-video" and with false
     * gives "chat".
     */
    public static String getUploadBucketName(ImageUtil.BUCKET_TYPE type, boolean isVideo) {
        return type.name() + (isVideo ? "-video" : "");
    }

    /**
     * Returns the URL prefix that QiniuUploader puts before the uploaded key: the host is the enum
     * name, then ".video" or ".img", then a fixed domain suffix ending in a slash.
     */
    public static String getUploadBucketPrefix(ImageUtil.BUCKET_TYPE type, boolean isVideo) {
        String host = type.name() + (isVideo ? ".video" : ".img") + ".media-host.example/";
        // the setting fitness.media.url (a stand-in's address) serves every bucket, host name as the first path segment
        String mediaUrl = System.getProperty("fitness.media.url");
        // Both branches end with the host's trailing slash, so callers can append the key
        // directly.
        return mediaUrl == null ? "http://" + host : mediaUrl + "/" + host;
    }

    /**
     * 提供一个图片路径，先去请求token，然后上传图片
     *
     * @param imageUrl
     */
    public static void uploadImage(final String imageUrl, final ImageUtil.BUCKET_TYPE type, final OnUploadListener onUploadListener) {
        // An empty or null path fails at once on the caller's thread, before anything is posted,
        // so listeners must cope with onFail arriving synchronously.
        if (TextUtils.isEmpty(imageUrl)) {
            onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
        } else {
            // The existence check, hashing and image decoding run inside the posted Runnable
            // rather than in the calling method.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    // A non-empty path that is not an existing file reports the same code and
                    // message as an empty path.
                    if (!FileUtil.isFileAndExist(imageUrl)) {
                        onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
                    } else {
                        final ImageBean imageBean = new ImageBean();
                        imageBean.imageLocalUrl = imageUrl;
                        //1 去请求token
                        final Storage.UploadInfo.Builder uploadBuilder = Storage.UploadInfo.newBuilder();
                        // The content hash is sent with the token request and is later passed as
                        // the upload key, so the final URL is derived from it.
                        final String hash = FileUtil.getFileHash(imageUrl);
                        long size = FileUtil.getFileSize(imageUrl);
                        imageBean.size = size;
                        // Width and height are stored on the bean before upload so the listener
                        // receives them together with the remote URL.
                        ImageSize imageSize = ImageUtil.getImageSize(imageBean.imageLocalUrl);
                        imageBean.width = imageSize.width;
                        imageBean.height = imageSize.height;
                        // Images use the plain enum name as the bucket, e.g. "chat" for
                        // BUCKET_TYPE.chat.
                        uploadBuilder
                                .setHash(hash)
                                .setSize(size)
                                .setBucket(getUploadBucketName(type, false));
                        GetUploadTokenRequestInfo getUploadTokenRequestInfo = new GetUploadTokenRequestInfo(uploadBuilder.build());
                        RequestTask<GetUploadTokenRequestInfo, GetUploadTokenResponseInfo> requestTask = new RequestTask<GetUploadTokenRequestInfo, GetUploadTokenResponseInfo>
                                (getUploadTokenRequestInfo, GetUploadTokenResponseInfo.class.getName(), new RequestListener<GetUploadTokenResponseInfo>() {
                            @Override
                            public void onSuccess(GetUploadTokenResponseInfo sportRespose) {
                                // A null or empty result list is reported as FILE_CODE_NOT_EXISTS,
                                // so the listener cannot tell it apart from a missing local file.
                                if (sportRespose.getResults() == null || sportRespose.getResults().size() == 0) {
                                    onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
                                } else {
                                    // Only the first result's token is used; any further results
                                    // are ignored.
                                    Storage.UploadResult result = sportRespose.getResults().get(0);
                                    String token = result.getToken();
                                    // The same hash that went into the token request is handed on;
                                    // QiniuUploader compresses the image and uploads it under that
                                    // key.
                                    QiniuUploader.getInstance().uploadImage(type, imageBean, hash, token, onUploadListener);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                // Server or network errors are passed through with their own code
                                // and message.
                                onUploadListener.onFail(errorCode, message);
                            }
                        });
                        // The request is sent only after the bean is fully filled, since the
                        // success callback hands that same bean on.
                        NetRequester.getInstance().send(requestTask);
                    }
                }
            });
        }
    }

    /**
     * 上传聊天声音文件
     *
     * @param mp3Url
     * @param onUploadListener
     */
    @Deprecated
    public static void uploadChatMp3(final String mp3Url, final OnUploadListener<AudioBean> onUploadListener) {
        // Follows the same steps as uploadImage but for chat audio; the path is checked on the
        // caller's thread first.
        if (TextUtils.isEmpty(mp3Url)) {
            onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (!FileUtil.isFileAndExist(mp3Url)) {
                        onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
                    } else {
                        final AudioBean audioBean = new AudioBean();
                        audioBean.audioLocalUrl = mp3Url;
                        // Duration is read before the token request so it travels in the bean
                        // returned on success; the audio upload sets no remote URL on the bean.
                        audioBean.duration = AudioUtil.getAudioDuration(mp3Url);
                        //1 去请求token
                        final Storage.UploadInfo.Builder uploadBuilder = Storage.UploadInfo.newBuilder();
                        final String hash = FileUtil.getFileHash(mp3Url);
                        long size = FileUtil.getFileSize(mp3Url);
                        audioBean.size = size;
                        uploadBuilder
                                .setHash(hash)
                                .setSize(size)
                                .setBucket(ImageUtil.BUCKET_TYPE.chat.name());
                        GetUploadTokenRequestInfo getUploadTokenRequestInfo = new GetUploadTokenRequestInfo(uploadBuilder.build());
                        RequestTask<GetUploadTokenRequestInfo, GetUploadTokenResponseInfo> requestTask = new RequestTask<GetUploadTokenRequestInfo, GetUploadTokenResponseInfo>
                                (getUploadTokenRequestInfo, GetUploadTokenResponseInfo.class.getName(), new RequestListener<GetUploadTokenResponseInfo>() {
                            @Override
                            public void onSuccess(GetUploadTokenResponseInfo sportRespose) {
                                if (sportRespose.getResults() == null || sportRespose.getResults().size() == 0) {
                                    onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
                                } else {
                                    Storage.UploadResult result = sportRespose.getResults().get(0);
                                    String token = result.getToken();
                                    // The MP3 is uploaded as it is, with no compression step.
                                    QiniuUploader.getInstance().uploadMp3(audioBean, hash, token, onUploadListener);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                onUploadListener.onFail(errorCode, message);
                            }
                        });
                        NetRequester.getInstance().send(requestTask);
                    }
                }
            });
        }
    }

    /**
     * 提供一个视频路径，先去请求token，然后上传视频
     */
    public static void uploadMp4(final String mp4Url, final ImageUtil.BUCKET_TYPE type, final OnUploadListener<VideoBean> onUploadListener) {
        // Works like uploadImage but uses the "-video" bucket and no re-encoding.
        if (TextUtils.isEmpty(mp4Url)) {
            onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
        } else {
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (!FileUtil.isFileAndExist(mp4Url)) {
                        onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
                    } else {
                        // VideoUtil.getVideoBean builds the bean, and its size field, not
                        // FileUtil.getFileSize, is what the token request carries.
                        final VideoBean videoBean = VideoUtil.getVideoBean(mp4Url);
                        //1 去请求token
                        final Storage.UploadInfo.Builder uploadBuilder = Storage.UploadInfo.newBuilder();
                        final String hash = FileUtil.getFileHash(mp4Url);
                        // With isVideo true the bucket for chat is "chat-video", matching the
                        // ".video" host that getUploadBucketPrefix uses when the URL is built.
                        uploadBuilder
                                .setHash(hash)
                                .setSize(videoBean.size)
                                .setBucket(getUploadBucketName(type, true));
                        GetUploadTokenRequestInfo getUploadTokenRequestInfo = new GetUploadTokenRequestInfo(uploadBuilder.build());
                        RequestTask<GetUploadTokenRequestInfo, GetUploadTokenResponseInfo> requestTask = new RequestTask<GetUploadTokenRequestInfo, GetUploadTokenResponseInfo>
                                (getUploadTokenRequestInfo, GetUploadTokenResponseInfo.class.getName(), new RequestListener<GetUploadTokenResponseInfo>() {
                            @Override
                            public void onSuccess(GetUploadTokenResponseInfo sportRespose) {
                                if (sportRespose.getResults() == null || sportRespose.getResults().size() == 0) {
                                    onUploadListener.onFail(UploadConstants.FILE_CODE_NOT_EXISTS, UploadConstants.FILE_MESSAGE_NOT_EXISTS);
                                } else {
                                    Storage.UploadResult result = sportRespose.getResults().get(0);
                                    String token = result.getToken();
                                    // The bucket type is passed through so the returned URL uses
                                    // the video host for the same type.
                                    QiniuUploader.getInstance().uploadMp4(type, videoBean, hash, token, onUploadListener);
                                }
                            }

                            @Override
                            public void onError(int errorCode, String message) {
                                onUploadListener.onFail(errorCode, message);
                            }
                        });
                        NetRequester.getInstance().send(requestTask);
                    }
                }
            });
        }
    }
}
