/*
 * Sends one stored chat message to the server and records how it went, for both one-to-one chats
 * and group chats. sendSingleMessage and sendGroupMessage build a listener, then pick a path by
 * message type: text goes straight out, images are uploaded first, voice files are read into an
 * AudioBean, and videos are compressed and then uploaded. Every path ends in requestSingleChat or
 * requestGroupChat, which send a RequestTask through NetRequester. Their results come back to the
 * listener, which writes the new state to the database and posts an EventBus event carrying the
 * message id.
 */
package com.prirara.fitness.module.chat;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.access.GroupChatDao;
import com.prirara.fitness.core.database.access.SingleChatDao;
import com.prirara.fitness.core.database.model.GroupChatModel;
import com.prirara.fitness.core.database.model.SingleChatModel;
import com.prirara.fitness.core.event.chat.SendGroupChatErrorEvent;
import com.prirara.fitness.core.event.chat.SendGroupChatSuccessEvent;
import com.prirara.fitness.core.event.chat.SendSingleChatErrorEvent;
import com.prirara.fitness.core.event.chat.SendSingleChatSuccessEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.chat.SendSingleChatRequestInfo;
import com.prirara.fitness.protocol.chat.SendSingleChatResponseInfo;
import com.prirara.fitness.protocol.group.SendGroupChatRequestInfo;
import com.prirara.fitness.protocol.group.SendGroupChatResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.audio.AudioBean;
import com.prirara.fitness.util.audio.AudioUtil;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.upload.FileUploader;
import com.prirara.fitness.util.upload.OnUploadListener;
import com.prirara.fitness.util.video.VideoBean;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天的协议请求封装类
 */
public class ChatProtocolUtil {

    public static final String TAG = ChatProtocolUtil.class.getSimpleName();
    /**
     * Error code passed to the listener when a forwarded image or video has no content, so the UI
     * can tell this case apart from server codes.
     */
    public static final int ERROR_CONTENT_EMPTY = -5;
    public static final String ERROR_MESSAGE_CONTENT_EMPTY = "coontent is empty";

    /**
     * Plain send with forwarding off, so no success or failure toast is shown from the listener.
     */
    public static void sendSingleMessage(SingleChatModel singleChatModel) {
        sendSingleMessage(singleChatModel, false);
    }

    /**
     * 发送单聊消息
     */
    public static void sendSingleMessage(SingleChatModel singleChatModel, boolean isTransmit) {
        // A null model does nothing: no request, no state change, no event.
        if (singleChatModel != null) {
            // The listener captures the model and the flag, so every path below ends by updating
            // this same model object.
            RequestListener<SendSingleChatResponseInfo> listener = new RequestListener<SendSingleChatResponseInfo>() {
                @Override
                public void onSuccess(SendSingleChatResponseInfo response) {
                    // A successful send sets state 3, saves the model, then posts the success
                    // event; saving first means subscribers that reload from the database see the
                    // new state.
                    singleChatModel.state = 3;
                    new SingleChatDao().insertOrUpdate(singleChatModel);
                    EventBus.getDefault().post(new SendSingleChatSuccessEvent(singleChatModel.id));
                    if (isTransmit) {
                        Toast.makeText(BaseApp.getGlobalContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Any failure, whether from the server, an upload, or the empty-content check,
                    // sets state 2, saves it, and posts the error event with the code.
                    singleChatModel.state = 2;
                    new SingleChatDao().insertOrUpdate(singleChatModel);
                    EventBus.getDefault().post(new SendSingleChatErrorEvent(singleChatModel.id, errorCode));
                    if (isTransmit) {
                        Toast.makeText(BaseApp.getGlobalContext(), "发送失败:" + errorCode, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            // The type picks the send path: 0 text, 1 image, 2 voice, 3 video. Any other value
            // sends nothing and never calls the listener, so the stored state is left unchanged.
            if (singleChatModel.type == 0) {         //文本消息
                sendSingleTextMessage(singleChatModel.friendUid, singleChatModel.content, listener);
            } else if (singleChatModel.type == 1) { //图片消息
                // When forwarding, content may already be a remote key. Content starting with "/"
                // is treated as a local file path and uploaded; anything else is reused as is,
                // with the stored width and height and no new upload.
                if (isTransmit) {
                    // Checked first so that startsWith is never called on null; an empty value
                    // fails at once with ERROR_CONTENT_EMPTY.
                    if (TextUtils.isEmpty(singleChatModel.content)) {
                        // This goes straight to the caller's listener rather than through
                        // requestSingleChat, so only the listener's own toast appears, and only
                        // when forwarding.
                        listener.onError(ERROR_CONTENT_EMPTY, ERROR_MESSAGE_CONTENT_EMPTY);
                    } else if (!singleChatModel.content.startsWith("/")) {
                        // 如果是转发的图片，则图片地址不会变
                        ImageBean imageBean = new ImageBean(singleChatModel.content, "", singleChatModel.imageWidth, singleChatModel.imageHeight, 0);
                        SendSingleChatRequestInfo requestInfo = new SendSingleChatRequestInfo(singleChatModel.friendUid, imageBean);
                        requestSingleChat(requestInfo, listener);
                    } else {
                        // 如果是本地图片，则需要上传图片到云，再发起聊天
                        sendSingleImageMessage(singleChatModel.friendUid, singleChatModel.content, listener);
                    }
                } else {
                    // A new image message always holds a local path, so it is always uploaded.
                    sendSingleImageMessage(singleChatModel.friendUid, singleChatModel.content, listener);
                }
            } else if (singleChatModel.type == 2) { //语音消息

                // Voice has no forwarding branch; content is always read as a local file path.
                sendSingleVoiceMessage(singleChatModel.friendUid, singleChatModel.content, listener);
            } else if (singleChatModel.type == 3) { //视频消息
                // Same split as for images: a non-"/" value reuses the remote video key and the
                // stored duration and size, while a local path is compressed and uploaded.
                if (isTransmit) {
                    if (TextUtils.isEmpty(singleChatModel.content)) {
                        listener.onError(ERROR_CONTENT_EMPTY, ERROR_MESSAGE_CONTENT_EMPTY);
                    } else if (!singleChatModel.content.startsWith("/")) {
                        VideoBean videoBean = new VideoBean(singleChatModel.content, "", singleChatModel.videoDuration,
                                0, singleChatModel.videoWidth, singleChatModel.videoHeight);
                        SendSingleChatRequestInfo requestInfo = new SendSingleChatRequestInfo(singleChatModel.friendUid, videoBean);
                        requestSingleChat(requestInfo, listener);
                    } else {
                        sendSingleVideoMessage(singleChatModel.friendUid, singleChatModel.content, listener);
                    }
                } else {
                    sendSingleVideoMessage(singleChatModel.friendUid, singleChatModel.content, listener);
                }
            }
        }

    }

    /**
     * Public, so text can be sent with any listener, bypassing the model state handling above.
     */
    public static void sendSingleTextMessage(final long uid, final String content,
                                             final RequestListener<SendSingleChatResponseInfo> listener) {
        SendSingleChatRequestInfo requestInfo = new SendSingleChatRequestInfo(uid, content);
        requestSingleChat(requestInfo, listener);
    }

    /**
     * The upload comes first; only its onSuccess builds the chat request, from the ImageBean the
     * uploader returns. An upload failure goes straight to the listener and so gets no error-code
     * toast.
     */
    private static void sendSingleImageMessage(final long uid, final String imageUrl,
                                               final RequestListener<SendSingleChatResponseInfo> listener) {
        FileUploader.uploadImage(imageUrl, ImageUtil.BUCKET_TYPE.chat, new OnUploadListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean imageBean) {
                SendSingleChatRequestInfo requestInfo = new SendSingleChatRequestInfo(uid, imageBean);
                requestSingleChat(requestInfo, listener);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // The listener may be null here; in that case an upload failure is dropped
                // silently.
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onProgress(long size, double percent) {
                Log.d(TAG, "uploadImage onProgress,percent is " + percent);
            }
        });
    }

    /**
     * Reading the file is handed to ThreadUtils.post, so this method returns before the request is
     * sent.
     */
    private static void sendSingleVoiceMessage(final long uid, final String localVoicePath,
                                               final RequestListener<SendSingleChatResponseInfo> listener) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                AudioBean audioBean = new AudioBean();
                audioBean.audioLocalUrl = localVoicePath;
                // Duration, size and raw bytes all come from the same path. The whole file goes in
                // the request body, with no upload step.
                audioBean.duration = AudioUtil.getAudioDuration(localVoicePath);
                audioBean.size = FileUtil.getFileSize(localVoicePath);
                audioBean.data = AudioUtil.readFromMp3File(localVoicePath);

                SendSingleChatRequestInfo requestInfo = new SendSingleChatRequestInfo(uid, audioBean);
                requestSingleChat(requestInfo, listener);
            }
        });
    }


    /**
     * The video is re-encoded before upload: H.264 with AutoVBRMode, 15 frames per second, scale
     * 1.0 (same size), and a thumbnail taken at time 1.
     */
    private static void sendSingleVideoMessage(final long uid, final String localVideoPath,
                                               final RequestListener<SendSingleChatResponseInfo> listener) {
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        final LocalMediaConfig config = buidler
                .setVideoPath(localVideoPath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "file size before compress is " + new File(localVideoPath).length());
                // startCompress returns when compression is done, and its output path, not the
                // original, is what gets uploaded. The thumbnail path is only logged.
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                final String finalVideoPath = onlyCompressOverBean.getVideoPath();
                Log.d(TAG, "compressed video file path is " + finalVideoPath);
                Log.d(TAG, "compressed pic file path is " + onlyCompressOverBean.getPicPath());
                Log.d(TAG, "file size after compress is " + new File(finalVideoPath).length());

                // The upload returns a VideoBean that becomes the request body. As with images, an
                // upload failure skips the error-code toast in requestSingleChat.
                FileUploader.uploadMp4(finalVideoPath, ImageUtil.BUCKET_TYPE.chat, new OnUploadListener<VideoBean>() {
                    @Override
                    public void onSuccess(VideoBean videoBean) {
                        SendSingleChatRequestInfo requestInfo = new SendSingleChatRequestInfo(uid, videoBean);
                        requestSingleChat(requestInfo, listener);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onProgress(long size, double currentPercent) {
                        Log.d(TAG, "uploadImage onProgress,percent is " + currentPercent);
                    }
                });
            }
        });
    }

    /**
     * Group send with forwarding off, so the listener shows no toast.
     */
    public static void sendGroupMessage(GroupChatModel groupChatModel) {
        sendGroupMessage(groupChatModel, false);
    }

    /**
     * 发送群聊消息
     */
    public static void sendGroupMessage(GroupChatModel groupChatModel, boolean isTransmit) {
        // Mirrors sendSingleMessage, but keys requests by groupId and updates the group table
        // through GroupChatDao.
        if (groupChatModel != null) {
            final RequestListener<SendGroupChatResponseInfo> listener = new RequestListener<SendGroupChatResponseInfo>() {
                @Override
                public void onSuccess(SendGroupChatResponseInfo response) {
                    groupChatModel.state = 3;
                    new GroupChatDao().insertOrUpdate(groupChatModel);
                    EventBus.getDefault().post(new SendGroupChatSuccessEvent(groupChatModel.id));
                    if (isTransmit) {
                        Toast.makeText(BaseApp.getGlobalContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    groupChatModel.state = 2;
                    new GroupChatDao().insertOrUpdate(groupChatModel);
                    EventBus.getDefault().post(new SendGroupChatErrorEvent(groupChatModel.id, errorCode));
                    if (isTransmit) {
                        Toast.makeText(BaseApp.getGlobalContext(), "发送失败:" + errorCode, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // Same type codes and the same local-versus-remote rule on a leading "/" as the
            // single-chat path.
            if (groupChatModel.type == 0) {         //文本消息
                sendGroupTextMessage(groupChatModel.groupId, groupChatModel.content, listener);
            } else if (groupChatModel.type == 1) { //图片消息

                if (isTransmit) {
                    if (TextUtils.isEmpty(groupChatModel.content)) {
                        listener.onError(ERROR_CONTENT_EMPTY, ERROR_MESSAGE_CONTENT_EMPTY);
                    } else if (!groupChatModel.content.startsWith("/")) {
                        ImageBean imageBean = new ImageBean(groupChatModel.content, "", groupChatModel.imageWidth, groupChatModel.imageHeight, 0);
                        SendGroupChatRequestInfo requestInfo = new SendGroupChatRequestInfo(groupChatModel.groupId, imageBean);
                        requestGroupChat(requestInfo, listener);
                    } else {
                        sendGroupImageMessage(groupChatModel.groupId, groupChatModel.content, listener);
                    }
                } else {
                    sendGroupImageMessage(groupChatModel.groupId, groupChatModel.content, listener);
                }
            } else if (groupChatModel.type == 2) { //语音消息
                // Voice content is always read as a local file, even when forwarding.
                sendGroupVoiceMessage(groupChatModel.groupId, groupChatModel.content, listener);
            } else if (groupChatModel.type == 3) { //视频消息
                if (isTransmit) {
                    if (TextUtils.isEmpty(groupChatModel.content)) {
                        listener.onError(ERROR_CONTENT_EMPTY, ERROR_MESSAGE_CONTENT_EMPTY);
                    } else if (!groupChatModel.content.startsWith("/")) {
                        VideoBean videoBean = new VideoBean(groupChatModel.content, "", groupChatModel.videoDuration,
                                0, groupChatModel.videoWidth, groupChatModel.videoHeight);
                        SendGroupChatRequestInfo requestInfo = new SendGroupChatRequestInfo(groupChatModel.groupId, videoBean);
                        requestGroupChat(requestInfo, listener);
                    } else {
                        sendGroupVideoMessage(groupChatModel.groupId, groupChatModel.content, listener);
                    }
                } else {
                    sendGroupVideoMessage(groupChatModel.groupId, groupChatModel.content, listener);
                }
            }
        }
    }

    /**
     * Wraps the text in a group request with no upload or file access.
     */
    private static void sendGroupTextMessage(final long groupId, final String content, final RequestListener<SendGroupChatResponseInfo> listener) {
        SendGroupChatRequestInfo requestInfo = new SendGroupChatRequestInfo(groupId, content);
        requestGroupChat(requestInfo, listener);
    }

    /**
     * Uploads first, then sends the returned ImageBean. Unlike the single-chat version, a failure
     * here is also logged.
     */
    private static void sendGroupImageMessage(final long groupId, final String localImageUrl, final RequestListener<SendGroupChatResponseInfo> listener) {
        FileUploader.uploadImage(localImageUrl, ImageUtil.BUCKET_TYPE.chat, new OnUploadListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean imageBean) {
                SendGroupChatRequestInfo requestInfo = new SendGroupChatRequestInfo(groupId, imageBean);
                requestGroupChat(requestInfo, listener);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onError(errorCode, errorMessage);
                }
                Log.e(TAG, "uploadImage failed,errorCode is " + errorCode + ",errorMessage is " + errorMessage);
            }

            @Override
            public void onProgress(long size, double currentPercent) {
                Log.d(TAG, "uploadImage onProgress,percent is " + currentPercent);
            }
        });
    }

    /**
     * Same file reading as the single-chat voice path, done inside a task posted to ThreadUtils.
     */
    private static void sendGroupVoiceMessage(final long groupId, final String localVoicePath, final RequestListener<SendGroupChatResponseInfo> listener) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                AudioBean audioBean = new AudioBean();
                audioBean.audioLocalUrl = localVoicePath;
                audioBean.duration = AudioUtil.getAudioDuration(localVoicePath);
                audioBean.size = FileUtil.getFileSize(localVoicePath);
                audioBean.data = AudioUtil.readFromMp3File(localVoicePath);

                SendGroupChatRequestInfo requestInfo = new SendGroupChatRequestInfo(groupId, audioBean);
                requestGroupChat(requestInfo, listener);
            }
        });
    }

    /**
     * The parameter holds a video path despite its name; it is compressed with the same settings
     * as single-chat video before upload.
     */
    private static void sendGroupVideoMessage(final long groupId, final String localVoicePath, final RequestListener<SendGroupChatResponseInfo> listener) {
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        final LocalMediaConfig config = buidler
                .setVideoPath(localVoicePath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "file size before compress is " + new File(localVoicePath).length());
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                final String finalVideoPath = onlyCompressOverBean.getVideoPath();
                Log.d(TAG, "compressed video file path is " + finalVideoPath);
                Log.d(TAG, "compressed pic file path is " + onlyCompressOverBean.getPicPath());
                Log.d(TAG, "file size after compress is " + new File(finalVideoPath).length());
                FileUploader.uploadMp4(finalVideoPath, ImageUtil.BUCKET_TYPE.chat, new OnUploadListener<VideoBean>() {
                    @Override
                    public void onSuccess(VideoBean videoBean) {
                        SendGroupChatRequestInfo requestInfo = new SendGroupChatRequestInfo(groupId, videoBean);
                        requestGroupChat(requestInfo, listener);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (listener != null) {
                            listener.onError(errorCode, errorMessage);
                        }
                        Log.e(TAG, "uploadImage failed,errorCode is " + errorCode + ",errorMessage is " + errorMessage);
                    }

                    @Override
                    public void onProgress(long size, double currentPercent) {
                        Log.d(TAG, "uploadImage onProgress,percent is " + currentPercent);
                    }
                });
            }
        });
    }

    /**
     * 发送单聊聊天信息到服务器
     *
     * @param requestInfo 请求体
     * @param listener    监听接口
     */
    private static void requestSingleChat(SendSingleChatRequestInfo requestInfo, final RequestListener<SendSingleChatResponseInfo> listener) {
        // Wraps the request in a RequestTask, naming the response class so the reply can be
        // parsed. The inner listener forwards the result to the caller's listener, which may be
        // null.
        RequestTask<SendSingleChatRequestInfo, SendSingleChatResponseInfo> requestTask =
                new RequestTask<>(requestInfo, SendSingleChatResponseInfo.class.getName(), new RequestListener<SendSingleChatResponseInfo>() {
                    @Override
                    public void onSuccess(SendSingleChatResponseInfo response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // The caller's listener runs first, so the model state is saved before the
                        // toast shows. When forwarding, the caller's toast also appears.
                        if (listener != null) {
                            listener.onError(errorCode, message);
                        }
                        String errorMessage = "发送失败，错误码" + errorCode;
                        // Known codes get their own text: 3004 means the sender is blocked, 3003
                        // means the greeting limit is exceeded, and 4 means the image was flagged
                        // as porn or an ad. Any other code, say 500, shows the generic text "send
                        // failed, error code 500".
                        if (errorCode == 3004) {
                            errorMessage = "您已被对方拉黑";
                        } else if (errorCode == 3003) {
                            errorMessage = "超过打招呼次数限制";
                        } else if (errorCode == 4) {
                            errorMessage = "色情或者广告图片";
                        }
                        Toast.makeText(BaseApp.getGlobalContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });


        NetRequester.getInstance().send(requestTask);
    }

    /**
     * 发送群聊聊天信息到服务器
     *
     * @param requestInfo 请求体
     * @param listener    监听接口
     */
    private static void requestGroupChat(SendGroupChatRequestInfo requestInfo, final RequestListener<SendGroupChatResponseInfo> listener) {
        // Same wrapping as requestSingleChat, but for group requests and response parsing.
        RequestTask<SendGroupChatRequestInfo, SendGroupChatResponseInfo> requestTask =
                new RequestTask<>(requestInfo, SendGroupChatResponseInfo.class.getName(), new RequestListener<SendGroupChatResponseInfo>() {
                    @Override
                    public void onSuccess(SendGroupChatResponseInfo response) {
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (listener != null) {
                            listener.onError(errorCode, message);
                        }
                        String errorMessage = "发送失败，错误码" + errorCode;
                        // The group codes differ from the single-chat ones: 4005 means the sender
                        // is not a member, 4 means the image was flagged, and 4002 or 4003 both
                        // mean the group is gone or disbanded. Any other code gets the generic
                        // text.
                        if (errorCode == 4005) {
                            errorMessage = "您不是这个群的成员";
                        } else if (errorCode == 4) {
                            errorMessage = "色情或者广告图片";
                        } else if (errorCode == 4002 || errorCode == 4003) {
                            errorMessage = "群不存在或已被解散";
                        }
                        Toast.makeText(BaseApp.getGlobalContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }
}
