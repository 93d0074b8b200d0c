/*
 * Plays one video full screen from a local copy, downloading it first when the copy is missing.
 * The intent carries a serialized VideoBean and a bucket type name; init reads both, then either
 * calls play directly or calls download, whose success callback calls play. play and saveVideo
 * each derive the same local path from the video URL through VideoUtil, so saving copies the file
 * playback used. Holding a touch on the controller for 800 ms opens an action sheet to save or
 * forward the video.
 */
package com.prirara.fitness.module.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.download.FileDownloader;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerActivity extends TitleBarActivity{

    public static final String KEY_VIDEO_BEAN = "video_bean";
    public static final String KEY_BUCKET_TYPE = "bucket_type";

    @Bind(R.id.video_player)
    UniversalVideoView videoView;

    @Bind(R.id.media_controller)
    UniversalMediaController mediaController;

    VideoBean videoBean;
    ImageUtil.BUCKET_TYPE bucketType;

    /**
     * Set on the first playback error and never cleared, so the redownload in the error listener
     * runs at most once per activity instance.
     */
    private boolean redownloaded = false;

    /**
     * The bean goes in as an extra that init reads back with getSerializableExtra; the bucket type
     * travels as its enum name and is rebuilt with valueOf.
     */
    public static void launch(Context context, VideoBean bean, ImageUtil.BUCKET_TYPE type) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(KEY_VIDEO_BEAN, bean);
        intent.putExtra(KEY_BUCKET_TYPE, type.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    /**
     * titleBar comes from TitleBarActivity; hiding it here, together with the fullscreen window
     * flag, leaves the whole screen to the video.
     */
    @Override
    protected void initTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    private void init() {
        videoView.setMediaController(mediaController);
        videoView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back finishes the activity but the method still returns false, so the key event
                // is not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return false;
            }
        });

        mediaController.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                VideoPlayerActivity.this.onLongClick();
                return false;
            }
        });

        // The first playback error is taken to mean a damaged local file, so the video is downloaded
        // again and replayed once; a second error only shows "播放失败".
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, final int what, final int extra) {
                if (redownloaded) {
                    Logger.e("VideoPlayerActivity", "play video error again,result : " + what + ",extra:" + extra);
                    showToast("播放失败");
                    return false;
                }
                redownloaded = true;
                // The redownload is posted to the UI thread because download() shows loading views
                // and toasts; the listener returns false in both branches, so it never reports the
                // error as handled.
                ThreadUtils.postUI(new Runnable() {
                    @Override
                    public void run() {
                        showToast("视频文件破损，正在为您重新下载");
                        Logger.e("VideoPlayerActivity", "play video error,result : " + what + ",extra:" + extra);
                        download();
                    }
                });
                return false;
            }
        });


        mediaController.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each ACTION_DOWN toggles the controller and stamps down_timestamp with this
                // touch's time; the delayed runnable opens the sheet only if that stamp is still
                // in place, so a second quick tap also cancels the first tap's check.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                    final long timestamp = System.currentTimeMillis();
                    down_timestamp = timestamp;
                    // treat it as a long press if the same touch is still down after 800 ms
                    ThreadUtils.postUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (down_timestamp == timestamp) {
                                onLongClick();
                            }
                        }
                    }, 800);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Clearing the stamp makes the pending check fail, so a short tap only toggles
                    // the controller: down at t=1000 stamps 1000, up at t=1300 sets 0, and at
                    // t=1800 the runnable sees 0 != 1000 and does nothing.
                    down_timestamp = 0;
                }
                // Returning true consumes every event, so the view's own touch handling does not
                // run.
                return true;
            }
        });

        // finish() does not stop init, which is why the playback setup sits in the else branch.
        videoBean = (VideoBean) getIntent().getSerializableExtra(KEY_VIDEO_BEAN);
        if (videoBean == null) {
            showToast("数据错误");
            finish();
        } else {
            // valueOf throws if the extra is null or not a constant name; launch always supplies a
            // constant name.
            bucketType = ImageUtil.BUCKET_TYPE.valueOf(getIntent().getStringExtra(KEY_BUCKET_TYPE));
            String videoPath = VideoUtil.getVideoLocalPath(videoBean.videoUrl);
            File file = new File(videoPath);
            // An existing file is played as is; if it is damaged, the error listener handles it by
            // downloading again.
            if (!file.exists()) {
                download();
            } else {
                play();
            }
        }

    }

    /**
     * Shows a blocking loading overlay; only onSuccess and onError act, and both hide it. The
     * localPath passed to onSuccess is not used, since play() recomputes the path from the URL, so
     * the downloaded file is expected at that same path.
     */
    private void download() {
        showFullScreenLoading();
        setFullScreenLoadingText("下载中...");
        FileDownloader.download(videoBean.videoUrl, bucketType, FileDownloader.FILE_TYPE.mp4, new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress() {

            }

            @Override
            public void onSuccess(String localPath) {
                play();
                hideFullScreenLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showToast("下载失败：" + errorMessage);
                hideFullScreenLoading();
            }
        });
    }

    /**
     * requestFocus gives the view key focus, which the back-key listener set in init needs in
     * order to receive KEYCODE_BACK.
     */
    private void play() {
        String videoPath = VideoUtil.getVideoLocalPath(videoBean.videoUrl);
        try {
            videoView.setVideoPath(videoPath);
            videoView.start();
            videoView.requestFocus();
        } catch (Exception e) {
            // One retry after stopPlayback resets the view; a second failure is logged and reported.
            try {
                videoView.stopPlayback();
                videoView.setVideoPath(videoPath);
                videoView.start();
                videoView.requestFocus();
            } catch (Exception ee) {
                e.printStackTrace();
                ee.printStackTrace();
                showToast("播放失败");
            }
        }

    }

    /**
     * Each item's data (1 or 2) selects the action in onItemClick; cancelling does nothing.
     */
    private void onLongClick() {
        ArrayList<ActionSheetDialog.ActionSheetItem> items = new ArrayList<ActionSheetDialog.ActionSheetItem>();
        items.add(new ActionSheetDialog.ActionSheetItem("保存视频", 1));
        items.add(new ActionSheetDialog.ActionSheetItem("转发", 2));

        ActionSheetDialog dialog = new ActionSheetDialog.Builder(VideoPlayerActivity.this)
                .setActionSheetItems(items).setNegativeText("取消")
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int which, ActionSheetDialog.ActionSheetItem item) {
                        // Data is compared as Integer values, so these checks must match the ints
                        // given to the items above.
                        if (item.data instanceof Integer && item.data.equals(1)) {
                            saveVideo();
                        } else if (item.data instanceof Integer && item.data.equals(2)) {
                            // Forwarding sends the remote URL and the video's metadata, not the
                            // local file; shareToFriend is inherited.
                            ChatShareObject cso = new ChatShareObject(videoBean.videoUrl, videoBean.width, videoBean.height, videoBean.size, videoBean.duration);
                            shareToFriend(cso);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).create();
        dialog.show();
    }

    /**
     * Written by touch events and read by the delayed runnable; 0 means no touch is down, and
     * volatile keeps each read current.
     */
    private volatile long down_timestamp = 0;


    private void saveVideo() {
        String videoPath = VideoUtil.getVideoLocalPath(videoBean.videoUrl);
        // The millisecond timestamp gives each save its own name, in the form
        // fitness_<millis>.mp4.
        String savePath = ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY + "/fitness_" + System.currentTimeMillis() + ".mp4";
        // copyFile's boolean result picks the toast, and only a successful copy is passed to
        // scanMediaFile.
        boolean result = FileUtil.copyFile(videoPath, savePath);
        if (result) {
            FileUtil.scanMediaFile(this, savePath);
            showToast("保存成功");
        } else {
            showToast("保存失败");
        }
    }

}
