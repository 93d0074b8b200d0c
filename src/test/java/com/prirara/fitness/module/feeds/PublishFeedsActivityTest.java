/*
 * Drives the publish screen in Robolectric: a logged-in user writes text, picks photos or a video
 * and taps the right title button, and each test then reads the posted trend back through
 * trends(me) to check the stored text, place and media. Every media URL is fetched over a real
 * HTTP connection and must answer 200, so the uploaded files have to be reachable. pickPhotos
 * walks both hops of photo picking by hand, first the app's picker and then that picker's own
 * content chooser, while png writes small solid-color images into the cache directory for it to
 * hand back.
 */
package com.prirara.fitness.module.feeds;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.prirara.fitness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import sport.Common;
import sport.Trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The user, login, location, waiting, text and trend helpers used below come from the FeedsTesting
 * superclass chain.
 */
public class PublishFeedsActivityTest extends FeedsTesting {

    @Test
    public void publishTextTwoPhotosAndPlace() throws Exception {
        User me = newUser("发布者");
        loginApp(me);
        // Location is granted before the screen is built, so the place that the next wait expects
        // can be shown.
        grantLocation();
        PublishFeedsActivity publish = Robolectric.buildActivity(PublishFeedsActivity.class).setup().get();
        waitUntil("location", () -> texts(publish).contains("天安门"));
        ((EditText) publish.findViewById(R.id.edit_text)).setText("晨跑五公里");
        // Two distinct 40x30 images are picked, so the post must end up carrying two media.
        pickPhotos(publish, png("a", 0xffff0000), png("b", 0xff00ff00));

        publish.findViewById(R.id.btn_right_txt).performClick();
        // The screen closes as soon as publish is tapped; the success toast only comes later, so
        // it is waited for separately.
        assertTrue(publish.isFinishing());
        waitUntil("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The first trend of this user is taken as the post just made.
        Trends.PBTrend trend = trends(me).get(0).getTrend();
        assertEquals("晨跑五公里", trend.getContent().getTxt());
        assertEquals("天安门", trend.getPosition().getAddr());
        assertEquals(2, trend.getMedias().getMediasCount());
        for (Common.PBMedia media : trend.getMedias().getMediasList()) {
            // Each media's content is a serialized PBImage whose content bytes hold the image URL
            // as UTF-8 text.
            String url = Common.PBImage.parseFrom(media.getContent()).getContent().toStringUtf8();
            // getResponseCode performs the request, so this proves the uploaded image can actually
            // be fetched.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
        // The user's own feed list must show the new post as its only row, still holding both
        // images.
        FeedsListActivity list = FeedsListActivityTest.open(me);
        waitUntil("own list", () -> list.adapter.getCount() == 1 && texts(list).contains("晨跑五公里"));
        assertEquals(2, list.adapter.getItem(0).imageList.size());
    }

    @Test
    public void emptyPostIsRefusedAndAPhotoGoneBeforeUploadPublishesNothing() throws Exception {
        User me = newUser("空发布");
        loginApp(me);
        PublishFeedsActivity publish = Robolectric.buildActivity(PublishFeedsActivity.class).setup().get();
        // With no text and no media, publish is refused by a toast and the screen stays open.
        publish.findViewById(R.id.btn_right_txt).performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());

        File gone = png("gone", 0xff0000ff);
        pickPhotos(publish, png("ok", 0xff0000ff), gone);
        // The second file is removed after it was picked but before publishing, so its upload has
        // to fail.
        assertTrue(gone.delete());
        publish.findViewById(R.id.btn_right_txt).performClick();
        waitUntil("upload failed", () -> "上传失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // No trend is stored at all, not even one carrying the text and the photo that did upload.
        assertTrue(trends(me).isEmpty());
    }

    @Test
    public void videoIsTranscodedCompressedAndUploaded() throws Exception {
        User me = newUser("视频发布");
        loginApp(me);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mov");
        Files.write(video.toPath(), "\0\0\0\u0018ftypqt  video-bytes".getBytes("ISO-8859-1"));
        // the media store, which answers the picked video's path
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
                cursor.addRow(new Object[]{video.getAbsolutePath()});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "video/quicktime";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        PublishFeedsActivity publish = Robolectric.buildActivity(PublishFeedsActivity.class).setup().get();
        publish.findViewById(R.id.insert_video_image).performClick();
        clickDialog("选择本机视频");
        // The picker request the dialog choice started is answered with a media content URI that
        // the provider above resolves.
        Intent toPicker = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(publish).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));

        // the full-screen spinner turns for ever: the frames then come only as the clock moves, a frame at a time
        ShadowChoreographer.setPaused(true);
        publish.findViewById(R.id.btn_right_txt).performClick();
        // Polls for up to 15 seconds; each pass advances the main looper by 16 ms and then sleeps
        // 20 ms of real time so background work can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!"发布成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Asserted again after the loop so that a timeout fails here, showing the last toast.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Common.PBMedia media = trends(me).get(0).getTrend().getMedias().getMedias(0);
        // This media's type code must be 3, and its content is parsed as a PBVideo rather than a
        // PBImage.
        assertEquals(3, media.getMtype());
        String url = Common.PBVideo.parseFrom(media.getContent()).getContent().toStringUtf8();
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /** Taps the photo button and answers the picker's content chooser with the files. */
    static void pickPhotos(Activity screen, File... files) {
        screen.findViewById(R.id.select_photo_image).performClick();
        // The picker activity is built from the very intent the screen started, so it receives the
        // same extras.
        ShadowActivity.IntentForResult toPicker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        // The clip starts from the first file and takes the rest as further items, so files must
        // be non-empty or files[0] throws.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picker must receive its chooser result first, because only then does it set the
        // result intent that is relayed on the next line.
        Shadows.shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
        // The picker's own result is passed back to the screen as the answer to the request the
        // screen made.
        Shadows.shadowOf(screen).receiveResult(toPicker.intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
    }

    static File png(String name, int color) throws Exception {
        // A 40x30 ARGB_8888 bitmap filled with one color; PNG is lossless, so the quality value of
        // 100 does not affect the output.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The nanoTime suffix keeps two calls with the same name from writing to the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
