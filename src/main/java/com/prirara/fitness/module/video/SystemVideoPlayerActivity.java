/*
 * Plays a video full-screen from a local copy, downloading it first when no file exists at the
 * path derived from its URL. launch packs the video object and bucket type into the intent.
 * onCreate reads them back, sets up the media controller and its touch handling, then plays either
 * at once or after the download succeeds. A long press on the controller opens an action sheet
 * that copies the local file to a save folder or shares the video to a chat.
 */
package com.prirara.fitness.module.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;

import com.prirara.fitness.R;
import com.prirara.fitness.core.activity.TitleBarActivity;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.module.chat.ChatShareObject;
import com.prirara.fitness.util.download.FileDownloader;
import com.prirara.fitness.util.file.FileUtil;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;

import java.io.File;
import java.util.ArrayList;

public class SystemVideoPlayerActivity extends TitleBarActivity {

    /**
     * Extra keys shared by launch and init: the video object goes in as a Serializable and the
     * bucket type as its enum name.
     */
    public static final String KEY_VIDEO_BEAN = "video_bean";
    public static final String KEY_BUCKET_TYPE = "bucket_type";

    public static void launch(Context context, VideoBean videoBean, ImageUtil.BUCKET_TYPE bucketType) {

        Intent intent = new Intent(context, SystemVideoPlayerActivity.class);

        intent.putExtra(KEY_VIDEO_BEAN, videoBean);
        // Storing the name lets init restore the enum with valueOf, so bucketType must be non-null
        // here.
        intent.putExtra(KEY_BUCKET_TYPE, bucketType.name());

        context.startActivity(intent);
    }

    MediaController mediaController;

    VideoBean videoBean;
    ImageUtil.BUCKET_TYPE bucketType;

    @Bind(R.id.video_player)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_video_player);

        // The full-screen flag hides the status bar and initTitleBar hides the title bar, so the
        // video view fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    @Override
    protected void initTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    private void init() {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);

        videoView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back closes the activity, and returning false still passes the event on to other
                // handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }

                return false;
            }
        });

        mediaController.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SystemVideoPlayerActivity.this.onLongClick();

                return false;
            }
        });

        mediaController.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Each press toggles the controller's visibility and starts an 800 ms long-press
                // check.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }

                    // a press still held after 800 ms counts as a long click
                    final long timestamp = System.currentTimeMillis();
                    // A later down event, or an up or cancel, overwrites this stamp, so the
                    // delayed check opens the action sheet only while this same press is still
                    // held.
                    down_timestamp = timestamp;
                    ThreadUtils.postUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (down_timestamp == timestamp) {
                                onLongClick();
                            }
                        }
                    }, 800L);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_UP) {

                    down_timestamp = 0;
                }

                // Returning true consumes the down event, so the controller goes on to receive the
                // up and cancel events that reset the stamp.
                return true;
            }
        });

        // When the video object is missing, an error toast is shown and the activity finishes; the
        // return stops the rest of init from running.
        videoBean = (VideoBean) this.getIntent().getSerializableExtra(KEY_VIDEO_BEAN);
        if (videoBean == null) {
            showToast("数据错误");
            finish();
            return;
        }

        this.bucketType = ImageUtil.BUCKET_TYPE.valueOf(this.getIntent().getStringExtra(KEY_BUCKET_TYPE));

        // play and saveVideo derive this same path again from the URL, so all of them refer to the
        // file checked here.
        String localPath = VideoUtil.getVideoLocalPath(videoBean.videoUrl);
        File file = new File(localPath);
        if (!file.exists()) {

            showFullScreenLoading();
            setFullScreenLoadingText("下载中...");

            FileDownloader.download(videoBean.videoUrl, this.bucketType, FileDownloader.FILE_TYPE.mp4, new
                    FileDownloader.DownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress() {

                        }

                        // Playback starts only after a successful download; on error the overlay
                        // is removed and nothing plays.
                        @Override
                        public void onSuccess(String path) {
                            play();
                            hideFullScreenLoading();
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            showToast("下载失败：" + errorMessage);
                            hideFullScreenLoading();
                        }
                    });
        } else {
            play();
        }
    }

    private void play() {
        String localPath = VideoUtil.getVideoLocalPath(videoBean.videoUrl);

        videoView.setVideoPath(localPath);
        videoView.start();
        // Focus on the video view lets its key listener receive the back key.
        videoView.requestFocus();
    }

    /**
     * Time of the current press on the controller, or 0 when no press is held; touch events write
     * it and the delayed runnable reads it.
     */
    private volatile long down_timestamp = 0;

    private void onLongClick() {
        ArrayList<ActionSheetDialog.ActionSheetItem> actionSheetItemArrayList = new ArrayList<>();

        actionSheetItemArrayList.add(new ActionSheetDialog.ActionSheetItem("保存视频", 1));
        actionSheetItemArrayList.add(new ActionSheetDialog.ActionSheetItem("转发", 2));

        ActionSheetDialog dialog = new ActionSheetDialog.Builder(this)
                .setActionSheetItems(actionSheetItemArrayList).setNegativeText("取消").setOnClickListener(new
                        ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int position, ActionSheetDialog.ActionSheetItem item) {
                        // Items carry the integer tags 1 and 2 set above; any other tag is
                        // ignored.
                        if (item.data instanceof Integer && item.data.equals(1)) {
                            saveVideo();
                        } else if (item.data instanceof Integer && item.data.equals(2)) {

                            // Sharing passes the remote URL and the video's size and length
                            // metadata, not the local file.
                            ChatShareObject chatShareObject =
                                    new ChatShareObject(videoBean.videoUrl, videoBean.width, videoBean.height,
                                            videoBean.size, videoBean.duration);

                            shareToFriend(chatShareObject);
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).create();

        dialog.show();
    }


    private void saveVideo() {
        String localPath = VideoUtil.getVideoLocalPath(videoBean.videoUrl);

        // The copy gets a millisecond-stamped name such as fitness_<millis>.mp4, so saves made at
        // different times get distinct names.
        String newPath = ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY + "/fitness_" + System.currentTimeMillis() +
                ".mp4";

        boolean success = FileUtil.copyFile(localPath, newPath);
        // Only a successful copy is scanned and reported as saved; a failed copy only shows the
        // failure toast.
        if (success) {
            com.prirara.fitness.util.file.FileUtil.scanMediaFile(this, newPath);
            showToast("保存成功");
        } else {
            showToast("保存失败");
        }
    }
}
