/*
 * Checks that both in-app video players play a chat video fetched from the local server and save
 * it to the gallery folder. store() uploads the clip through the server's Upload command and the
 * HTTP upload endpoint, then returns the URL the app builds for a received video. next() creates
 * the screen the chat activity launched and waits for playback. playAndSave() checks the played
 * path, opens the save menu by touch and counts saved files with the clip's bytes. The count goes
 * from 1 to 2 across the two players, so both save into the same folder.
 */
package com.prirara.fitness.module.video;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.prirara.fitness.R;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.fitness.util.image.ImageUtil;
import com.prirara.fitness.util.upload.FileUploader;
import com.prirara.fitness.util.video.VideoBean;
import com.prirara.fitness.util.video.VideoUtil;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sport.Storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayerActivityTest extends AppTestBase {

    /**
     * A plain activity plays the chat screen's part: both players are launched from it, and its
     * next started intent is read in next().
     */
    private final Activity chat = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bothPlayersPlayAReceivedVideoAndSaveIt() throws Exception {
        // nanoTime makes each run's clip bytes differ, so files saved by earlier runs do not match
        // in sameBytes.
        byte[] clip = ("\0\0\0\030ftypisom" + System.nanoTime()).getBytes("UTF-8");
        VideoBean sent = new VideoBean();
        sent.videoUrl = store(newUser("发视频"), clip);

        // the first player downloads the video, the second plays the downloaded copy
        VideoPlayerActivity.launch(chat, sent, ImageUtil.BUCKET_TYPE.chat);
        VideoPlayerActivity player = (VideoPlayerActivity) next();
        playAndSave(player, player.mediaController, sent.videoUrl, clip, 1);
        SystemVideoPlayerActivity.launch(chat, sent, ImageUtil.BUCKET_TYPE.chat);
        SystemVideoPlayerActivity systemPlayer = (SystemVideoPlayerActivity) next();
        playAndSave(systemPlayer, systemPlayer.mediaController, sent.videoUrl, clip, 2);
    }

    /** Puts the clip on the stand-in's storage as a sender's upload does; gives its URL. */
    private static String store(User sender, byte[] clip) throws Exception {
        String key = "clip" + System.nanoTime();
        // The Upload command returns a token for the key in the chat-video bucket; the multipart
        // POST then sends token, key and file to the upload host, which must answer 200.
        String token = Storage.UploadRsp.parseFrom(call(sender, "/sport.StorageService/Upload", Storage.UploadReq.newBuilder()
                .addInfos(Storage.UploadInfo.newBuilder().setHash(key).setBucket("chat-video")).build())).getResults(0).getToken();
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("key", key).addFormDataPart("file", key, RequestBody.create(MediaType.parse("video/mp4"), clip)).build();
        try (Response rsp = new OkHttpClient().newCall(new Request.Builder()
                .url("http://" + System.getProperty("fitness.upload.host") + "/").post(form).build()).execute()) {
            assertEquals(200, rsp.code());
        }
        // The returned URL is the chat bucket's prefix plus the key.
        return FileUploader.getUploadBucketPrefix(ImageUtil.BUCKET_TYPE.chat, true) + key;
    }

    /**
     * Reads the intent the chat activity started last and creates that activity class with it;
     * start, postCreate, resume and visible run only after playback has begun.
     */
    private Activity next() throws Exception {
        Intent intent = shadowOf(chat).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // Robolectric runs a started view animation to its end, shown or not, and the download
        // spinner turns for ever: the screen is shown once the download has ended
        VideoView video = (VideoView) controller.get().findViewById(R.id.video_player);
        waitUntil("playing", video::isPlaying);
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static void playAndSave(Activity player, View controls, String url, byte[] clip, int copies) {
        VideoView video = (VideoView) player.findViewById(R.id.video_player);
        // A player plays the downloaded local copy, so its path is the local path derived from the
        // URL.
        assertEquals(VideoUtil.getVideoLocalPath(url), shadowOf(video).getVideoPath());

        long t = SystemClock.uptimeMillis();
        // A touch at (10,10) on the controls, followed by 800 ms of main-looper time, brings up
        // the action sheet holding 保存视频.
        controls.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        clickDialog("保存视频");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only files whose names start with fitness_ count; of those, the ones whose bytes equal
        // the clip must number copies.
        File[] saved = new File(ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY).listFiles((dir, name) -> name.startsWith("fitness_"));
        assertEquals(copies, Arrays.stream(saved).filter(f -> sameBytes(f, clip)).count());
    }

    /**
     * Read errors are rethrown unchecked so that the stream filter above can call this.
     */
    private static boolean sameBytes(File file, byte[] bytes) {
        try {
            return Arrays.equals(Files.readAllBytes(file.toPath()), bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
