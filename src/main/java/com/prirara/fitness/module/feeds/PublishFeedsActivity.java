/*
 * Screen for composing a feed post of text with either up to nine photos or one video, plus an
 * optional location. onCreate wires the click and keyboard listeners and starts a location
 * request; the location state lives in three fields that renderLocationText turns into one label.
 * publish takes one of three paths. Text alone is sent at once; photos are uploaded one by one
 * through a batch processor and then sent; a video is transcoded to mp4 if needed, compressed on a
 * background thread, uploaded and then sent. Every path ends in sendPublishRequest, and the photo
 * and video paths close the screen before their uploads finish.
 */
package com.prirara.fitness.module.feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.event.permission.DeniedLBSPermissionEvent;
import com.prirara.fitness.core.event.permission.GotLBSPermissionEvent;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.permission.PermissionUtil;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.input.LimitedEmojiconEditText;
import com.prirara.fitness.protocol.feeds.PublishFeedsRequestInfo;
import com.prirara.fitness.protocol.feeds.PublishFeedsResponseInfo;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.image.ImageBean;
import com.prirara.fitness.util.image.ImageSize;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.task.BatchTaskProcessor;
import com.prirara.fitness.util.upload.FileUploader;
import com.prirara.fitness.util.upload.OnUploadListener;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;
import com.prirara.fitness.widget.moment.MomentMediaGroup;
import com.zalrator.keyboard.KeyboardUtil;
import com.zalrator.keyboard.view.OnKeyboardListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.ypresto.androidtranscoder.MediaTranscoder;
import net.ypresto.androidtranscoder.format.MediaFormatStrategyPresets;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sport.Common;

public class PublishFeedsActivity extends TitleBarActivity implements View.OnClickListener {
    @Bind(R.id.edit_text)
    LimitedEmojiconEditText editText;
    @Bind(R.id.moment_image_group)
    MomentMediaGroup momentMediaGroup;
    @Bind(R.id.keyboard_placeholder)
    View keyboardPlaceHolder;
    @Bind(R.id.select_photo_image)
    ImageView selectPhotoImageView;
    @Bind(R.id.insert_topic_image)
    ImageView insertTopicImageView;
    @Bind(R.id.insert_video_image)
    ImageView insertVideoImageView;
    @Bind(R.id.location_text)
    TextView locationTextView;
    @Bind(R.id.close_location_image)
    ImageView closeLocationImageView;

    /**
     * Holds the listener returned by KeyboardUtil.attachListener in bindEvent so that onDestroy
     * can detach the same instance.
     */
    ViewTreeObserver.OnGlobalLayoutListener onKeyboardListener;
    /**
     * Local paths of the chosen photos. onImageChosen appends to this list, and while it is
     * non-empty the video button only shows a toast.
     */
    private ArrayList<String> currentSelectedPhotos = new ArrayList<>();
    /**
     * Local path of the chosen video. While it is set the photo button does nothing, and publish
     * takes the video branch.
     */
    private String currentSelectedVideoPath;
    /**
     * Position from the last successful location fix, or null. It is passed unchanged into every
     * publish request, so null means the post carries no location.
     */
    private Common.PBPosition currentLocation;
    /**
     * True while a location request is running; reLocation ignores taps during this time so
     * requests do not stack.
     */
    private boolean isRequestingLocation;
    /**
     * Turned false when the user closes location. renderLocationText then shows the closed label,
     * and a fix that arrives later is discarded.
     */
    private boolean isLocationEnable = true;

    /**
     * Starts this screen without extras; all state is built up inside the activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PublishFeedsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindEvent and requestLocation use the bound view fields, so they run only after the
        // layout is set.
        setContentView(R.layout.activity_publish_feeds);
        bindEvent();
        requestLocation();
    }

    /**
     * Marks a request as running and redraws the label before asking for a fix. Without permission
     * it asks for permission instead, and the two event handlers below finish the job. Whichever
     * way the result arrives, isRequestingLocation is cleared and the label is redrawn.
     */
    private void requestLocation() {
        isRequestingLocation = true;
        renderLocationText();

        if (PermissionUtil.hasLocationPermission(this)) {
            requestLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // a location closed while the request was running must not be set again
                    if (aMapLocation.getErrorCode() == 0 && isLocationEnable) {
                        Common.PBPosition.Builder builder = Common.PBPosition.newBuilder();
                        // The stored address is the fix's AOI name, and renderLocationText later
                        // shows it as the label.
                        currentLocation = builder.setLat(aMapLocation.getLatitude())
                                .setLon(aMapLocation.getLongitude())
                                .setAddr(aMapLocation.getAoiName())
                                .build();
                        isRequestingLocation = false;
                        renderLocationText();
                    } else {
                        // A non-zero error code, or location closed in the meantime, clears the
                        // position. The label then shows the failure text, or the closed text when
                        // isLocationEnable is false.
                        isRequestingLocation = false;
                        currentLocation = null;
                        renderLocationText();
                    }
                }
            });
        } else {
            // When permission is granted, GotLBSPermissionEvent calls requestLocation again. When
            // it is denied, a toast is shown and the request is marked as finished.
            PermissionUtil.requestLocationPermission(this);
        }
    }

    /**
     * Runs on the main thread when permission is granted. It retries requestLocation, which now
     * takes the branch that has permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotLBSPermissionEvent event) {
        requestLocation();
    }

    /**
     * Ends the pending state so the label shows the failure text and reLocation accepts taps
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeniedLBSPermissionEvent event) {
        isRequestingLocation = false;
        renderLocationText();
        showToast("未获得定位权限，请去设置中开启");
    }

    private void bindEvent() {
        // Sets the placeholder's height to the keyboard height when the keyboard opens and back to
        // zero when it closes, so the layout reserves the space the keyboard covers.
        onKeyboardListener = KeyboardUtil.attachListener(this, new OnKeyboardListener() {
            @Override
            public void onKeyboardShowChange(boolean show) {
                ViewGroup.LayoutParams layoutParams = keyboardPlaceHolder.getLayoutParams();
                if (show) {
                    layoutParams.height = KeyboardUtil.getKeyboardHeight(PublishFeedsActivity.this);
                } else {
                    layoutParams.height = 0;
                }
                keyboardPlaceHolder.setLayoutParams(layoutParams);
            }
        });

        selectPhotoImageView.setOnClickListener(this);
        insertTopicImageView.setOnClickListener(this);
        insertVideoImageView.setOnClickListener(this);
        locationTextView.setOnClickListener(this);
        closeLocationImageView.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        // The right text button acts as the publish button; onClick recognises it by the id
        // btn_right_txt.
        titleBar.setTitle("新动态");
        titleBar.getRightTxtButton().setTextColor(getResources().getColor(R.color.red));
        titleBar.getRightTxtButton().setText("发布");
        titleBar.getRightTxtButton().setVisibility(View.VISIBLE);
        titleBar.getRightTxtButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_text:
                reLocation();
                break;
            case R.id.close_location_image:
                closeLocation();
                break;
            case R.id.select_photo_image:
                // Photos cannot be added once a video is chosen. The gallery is capped at the
                // remaining slots: with 3 photos already chosen, it allows 6 more.
                if (TextUtils.isEmpty(currentSelectedVideoPath)) {
                    openGallerySelector(9 - currentSelectedPhotos.size());
                }
                break;
            case R.id.insert_topic_image:
                insertTopic();
                break;
            case R.id.insert_video_image:
                // A video is only offered when no photos are chosen, so a post never carries both.
                if (currentSelectedPhotos.size() == 0) {
                    onVideoBtnClick();
                } else {
                    showToast("不能同时发表图片和视频");
                }
                break;
            case R.id.btn_right_txt:
                publish();
                break;
            default:
                break;
        }
    }

    /**
     * Inserts two hash marks at the cursor and then steps the selection back by one, which puts
     * the cursor between them; typing "run" afterwards gives "#run#".
     */
    private void insertTopic() {
        int index  = editText.getSelectionStart();
        editText.getText().insert(index, "##");
        editText.setSelection(editText.getSelectionStart() - 1);
    }

    private void onVideoBtnClick() {
        // Each item carries an Integer payload, 1 for recording and 2 for picking a stored video.
        // The click handler compares this payload, not the position.
        ArrayList<ActionSheetDialog.ActionSheetItem> items = new ArrayList<>();

        items.add(new ActionSheetDialog.ActionSheetItem("拍摄视频", 1));
        items.add(new ActionSheetDialog.ActionSheetItem("选择本机视频", 2));

        ActionSheetDialog dialog = new ActionSheetDialog.Builder(this)
                .setActionSheetItems(items)
                .setNegativeText("取消")
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int pos, ActionSheetDialog.ActionSheetItem item) {
                        if (item.data instanceof Integer && item.data.equals(1)) {
                            openVideoCamera();
                        } else if (item.data instanceof Integer && item.data.equals(2)) {
                            openVideoSelector();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Checks run in order. A post with no text, no photos and no video stops here with a toast and
     * keeps the screen open; otherwise it goes down the text-only, photo or video path. Photos and
     * video are never set together because onClick keeps them apart.
     */
    private void publish() {
        final String content = editText.getEditableText().toString();

        if (TextUtils.isEmpty(content) && currentSelectedPhotos.size() == 0 && TextUtils.isEmpty(currentSelectedVideoPath)) {
            showToast("内容为空");

            return;
        }

        // Text only: the request goes out with an empty image list, and the screen closes without
        // waiting for the response.
        if (currentSelectedPhotos.size() == 0 && TextUtils.isEmpty(currentSelectedVideoPath)) {
            ArrayList<ImageBean> imageBeen = new ArrayList<>();

            PublishFeedsRequestInfo requestInfo = new PublishFeedsRequestInfo(content, imageBeen, currentLocation);
            sendPublishRequest(requestInfo);
            finish();

            return;
        }

        if (currentSelectedPhotos.size() != 0) {
            // The processor walks the photo paths. onEachBegin receives each index and path, and
            // the upload callbacks report back through notifySuccess or notifyFail with that same
            // index, so the processor can match each result to its photo before it calls
            // onComplete.
            final BatchTaskProcessor<String, ImageBean> multiTaskProcessor = new BatchTaskProcessor<String, ImageBean>(currentSelectedPhotos);

            multiTaskProcessor.setListener(new BatchTaskProcessor.BatchProcessorListener<String, ImageBean>() {
                @Override
                public void onEachBegin(final int index, String item) {
                    showToast("开始上传第"+index+"张图片：" + item);
                    Log.e(TAG,"start to upload "+index+":"+item);
                    FileUploader.uploadImage(item,
                            ImageUtil.BUCKET_TYPE.article, new OnUploadListener<ImageBean>() {
                                @Override
                                public void onSuccess(ImageBean imageBean) {
                                    Log.e(TAG,index+" success,key is "+imageBean.imageUrl);
                                    multiTaskProcessor.notifySuccess(index, imageBean);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMessage) {
                                    multiTaskProcessor.notifyFail(index, errorCode, errorMessage);
                                }

                                @Override
                                public void onProgress(long finishedSize, double progress) {

                                }
                            }
                    );
                }

                @Override
                public void onComplete(ArrayList<BatchTaskProcessor.OperationResult<ImageBean>> operationResults) {
                    // The post is sent only if every result has error code 0. A single failed
                    // upload drops the whole post with a toast, while successful beans are
                    // collected in result order.
                    boolean isAllSuccess = true;
                    ArrayList<ImageBean> imageBeanArrayList = new ArrayList<>();

                    for (BatchTaskProcessor.OperationResult<ImageBean> operationResult : operationResults) {
                        if (operationResult.resultData == null) {
                            Logger.e(TAG,"result.resultData is null");
                        }else{
                            Logger.d(TAG,"local url :"+operationResult.resultData.imageLocalUrl
                                    +",key : "+operationResult.resultData.imageUrl);
                        }
                        if (operationResult.errorCode != 0) {
                            isAllSuccess = false;
                        } else {
                            imageBeanArrayList.add(operationResult.resultData);
                        }
                    }

                    if (!isAllSuccess) {
                        // The failure toast is posted through ThreadUtils.postUI, while the
                        // success branch calls sendPublishRequest directly from onComplete.
                        ThreadUtils.postUI(new Runnable() {
                            @Override
                            public void run() {
                                showToast("上传失败，请稍后再试");
                            }
                        });
                    } else {
                        PublishFeedsRequestInfo requestInfo = new PublishFeedsRequestInfo(content, imageBeanArrayList, currentLocation);
                        sendPublishRequest(requestInfo);
                    }
                }
            });
            multiTaskProcessor.start();
            // The screen finishes as soon as the batch starts. The outcome comes later through the
            // listener above, after the activity has closed.
            finish();

            return;
        }

        // 视频
        if (!TextUtils.isEmpty(currentSelectedVideoPath)) {
            File file = new File(currentSelectedVideoPath);

            // A missing file stops the publish with a toast and leaves the screen open so the user
            // can pick again.
            if (!file.exists()) {
                showToast("视频文件不存在");

                return;
            }

            // Paths ending in .mp4 or .3gp go straight to compression. Any other extension is
            // first transcoded to a 720p mp4 at a new path made from the convert prefix plus the
            // current time in milliseconds.
            if (currentSelectedVideoPath.endsWith(".mp4") || currentSelectedVideoPath.endsWith(".3gp")) {
                publishVideoFeeds(content, currentSelectedVideoPath);
            } else {
                // 转码为 mp4
                final String targetFilePath = VideoUtil.getConvertVideoFilePrefix() + System.currentTimeMillis() + ".mp4";
                File targetFile = new File(targetFilePath);

                // Creates the output directory so the transcoder has somewhere to write the file.
                targetFile.getParentFile().mkdirs();

                try {
                    MediaTranscoder.getInstance().transcodeVideo(currentSelectedVideoPath, targetFilePath,
                            MediaFormatStrategyPresets.createAndroid720pStrategy(), new MediaTranscoder.Listener() {

                                @Override
                                public void onTranscodeProgress(double progress) {
                                    // The loading overlay appears on the first progress callback
                                    // and then shows the percentage; a progress of 0.425 is
                                    // truncated to 42%.
                                    if (getFullScreenLoadingVisibility() != View.VISIBLE) {
                                        showFullScreenLoading();
                                    }
                                    setFullScreenLoadingText("视频压缩中(" + (int)(progress * 100) + "%)");
                                }

                                @Override
                                public void onTranscodeCompleted() {
                                    // Compression and upload then run on the transcoded mp4 rather
                                    // than on the original file.
                                    publishVideoFeeds(content, targetFilePath);
                                }

                                @Override
                                public void onTranscodeCanceled() {

                                }

                                @Override
                                public void onTranscodeFailed(Exception exception) {
                                    hideFullScreenLoading();
                                    showToast("视频转码失败，请稍后再试");
                                }
                            });
                } catch (IOException e) {
                    Logger.e("Chat", "compress video failed", e);
                    hideFullScreenLoading();
                    showToast("视频转码失败，请稍后再试");
                }
            }
        }
    }

    /**
     * Compresses the video with H.264 auto VBR at 15 fps and scale 1.0, taking a thumbnail at
     * capture time 1. The blocking compression runs through ThreadUtils.post, and the steps after
     * it run back on the UI thread through postUI: uploading the compressed file, then sending the
     * request if the upload succeeds.
     */
    private void publishVideoFeeds(final String content, String localVideoFilePath) {
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        final LocalMediaConfig config = buidler.setVideoPath(localVideoFilePath)
                .captureThumbnailsTime(1)
                .doH264Compress(new AutoVBRMode())
                .setFramerate(15)
                .setScale(1.0f)
                .build();

        showFullScreenLoading();
        setFullScreenLoadingText("视频文件压缩中...");
        Logger.d(TAG,"file size before compress is "+new File(localVideoFilePath).length());
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                LocalMediaCompress localMediaCompress = new LocalMediaCompress(config);
                // startCompress returns only when compression is done, which is why it runs inside
                // the background runnable; its result gives the compressed video path used for the
                // upload.
                OnlyCompressOverBean onlyCompressOverBean = localMediaCompress.startCompress();
                final String finalVideoPath = onlyCompressOverBean.getVideoPath();
                Log.d(TAG,"compressed video file path is "+finalVideoPath);
                Log.d(TAG,"compressed pic file path is "+onlyCompressOverBean.getPicPath());
                Log.d(TAG,"file size after compress is "+new File(finalVideoPath).length());

                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        showToast("正在上传视频...");

                        FileUploader.uploadMp4(finalVideoPath, ImageUtil.BUCKET_TYPE.article, new OnUploadListener<VideoBean>() {
                            @Override
                            public void onSuccess(VideoBean data) {
                                PublishFeedsRequestInfo requestInfo = new PublishFeedsRequestInfo(content, data, currentLocation);
                                sendPublishRequest(requestInfo);
                            }

                            @Override
                            public void onFail(int errorCode, String errorMessage) {
                                showToast("上传失败，请稍后再试");
                            }

                            @Override
                            public void onProgress(long finishedSize, double progress) {
                            }
                        });

                        // finish is called right after the upload starts, not from its callbacks,
                        // so the screen closes while the upload and the publish request are still
                        // running.
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Wraps the request with the response class name and hands it to NetRequester. The only
     * feedback is a toast: success, a dedicated message for error code 4, or the error code number
     * for any other failure.
     */
    private void sendPublishRequest(PublishFeedsRequestInfo requestInfo) {
        RequestTask<PublishFeedsRequestInfo, PublishFeedsResponseInfo> requestTask = new RequestTask<PublishFeedsRequestInfo, PublishFeedsResponseInfo>(requestInfo,
                PublishFeedsResponseInfo.class.getName(),
                new RequestListener<PublishFeedsResponseInfo>() {
                    @Override
                    public void onSuccess(PublishFeedsResponseInfo response) {
                        showToast("发布成功");
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        String errorMessage = "发布失败，错误码:" + errorCode;
                        if(errorCode == 4){
                            errorMessage = "发布失败，,色情或者广告图片";
                        }
                        showToast(errorMessage);
                    }
                });
        NetRequester.getInstance().send(requestTask);
    }

    @Override
    public void onImageChosen(ArrayList<PhotoInfo> imageInfoList) {
        for (PhotoInfo photoInfo : imageInfoList) {
            currentSelectedPhotos.add(photoInfo.getPhotoPath());
        }

        ArrayList<ImageBean> imageBeanArrayList = new ArrayList<>();

        for (String path : currentSelectedPhotos) {
            ImageBean imageBean = new ImageBean();
            imageBean.imageUrl = path;
            imageBeanArrayList.add(imageBean);
        }

        momentMediaGroup.setImageList(imageBeanArrayList);
    }

    @Override
    public void onVideoChosen(String videoFilePath) {
        currentSelectedVideoPath = videoFilePath;

        String thumbImagePath = VideoUtil.saveVideoThumb(videoFilePath);
        ImageSize imageSize = ImageUtil.getImageSize(thumbImagePath);
        VideoBean extInfo = new VideoBean();

        extInfo.videoUrl = videoFilePath;
        extInfo.videoLocalUrl = videoFilePath;
        extInfo.width = imageSize.width;
        extInfo.height = imageSize.height;

        momentMediaGroup.setVideoUrl(extInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the keyboard listener that bindEvent attached, using the reference saved in
        // onKeyboardListener.
        KeyboardUtil.detachListener(this, onKeyboardListener);
    }

    // 重新定位
    private void reLocation() {
        // Taps are ignored while a request is running. Otherwise location is turned back on first,
        // so this also reopens location after closeLocation.
        if (isRequestingLocation) {
            return;
        }

        isLocationEnable = true;
        requestLocation();
    }

    // 取消定位
    private void closeLocation() {
        // With currentLocation cleared, the next publish sends no position. A request that is
        // still running keeps isRequestingLocation set, and its result is dropped by the
        // isLocationEnable check in the callback.
        isLocationEnable = false;
        currentLocation = null;
        renderLocationText();
    }

    /**
     * The label follows a fixed priority: the closed state first, then in progress, then the
     * failure text when there is no position, and otherwise the stored address.
     */
    private void renderLocationText() {
        if (!isLocationEnable) {
            locationTextView.setText("已关闭定位，点击打开");
        } else {
            if (isRequestingLocation) {
                locationTextView.setText("定位中…");
            } else {
                if (currentLocation == null) {
                    locationTextView.setText("定位失败，点击重试");
                } else {
                    locationTextView.setText(currentLocation.getAddr());
                }
            }
        }
    }
}
