/*
 * Opens ImageViewerActivity on the second of two images served by the backend and checks paging,
 * zoom and saving. A double tap zooms the shown page, and paging away resets its zoom. A long
 * press with the save entry writes the image to disk, byte for byte equal to what the server
 * serves. The helpers find a page's photo view by its URL tag and build a double tap from raw
 * touch events.
 */
package com.prirara.fitness.module.imageviewer;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.fitness.R;
import com.prirara.fitness.testing.AppTestBase;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImageViewerActivityTest extends AppTestBase {

    @Test
    public void pagesZoomsAndSavesTheShownImage() throws Exception {
        String base = "http://127.0.0.1:" + backend.getHttpPort() + "/seed/";
        ArrayList<ImageDataBean> images = new ArrayList<>();
        images.add(new ImageDataBean().setUrl(base + "trend-2a.png"));
        images.add(new ImageDataBean().setUrl(base + "trend-2b.png"));
        Application app = RuntimeEnvironment.getApplication();
        // The activity is launched through the application, so its intent is taken from the
        // application's started activities. The pager then starts at item 1.
        ImageViewerActivity.launch(app, 1, 0, images);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.imageviewer_container_viewpager);
        assertEquals(1, pager.getCurrentItem());
        CustomPhotoView second = photoOf(pager, images.get(1).getUrl());
        // Images load asynchronously, so each page is used only after its drawable is set.
        waitUntil("second image", () -> second.getDrawable() != null);

        doubleTap(second);
        // A double tap zooms the photo to a scale of 2.
        assertEquals(2f, second.getScale(), 0.01f);
        pager.setCurrentItem(0);
        // Moving to another page resets the zoomed photo to scale 1.
        assertEquals(1f, second.getScale(), 0.01f);

        CustomPhotoView first = photoOf(pager, images.get(0).getUrl());
        waitUntil("first image", () -> first.getDrawable() != null);
        first.performLongClick();
        clickDialog("保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved file's path is rebuilt from the save directory and the name the adapter
        // generates from the URL.
        File saved = new File(ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY,
                ImageViewerPagerAdapter.generateSaveImgName(images.get(0).getUrl()));
        try (InputStream served = new URL(images.get(0).getUrl()).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    private static CustomPhotoView photoOf(ViewPager pager, String url) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View photo = pager.getChildAt(i).findViewById(R.id.imageview_content);
            // Each page's photo view carries its image URL as a tag under R.id.baseline, which is
            // how pages are matched to images.
            if (url.equals(photo.getTag(R.id.baseline))) {
                return (CustomPhotoView) photo;
            }
        }
        throw new AssertionError("no page for " + url);
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Two taps at the view's centre. The first tap has down time t, with events at t and
            // t+50. The second has down time t+100, with events at t+100 and t+150, which is close
            // enough to count as a double tap.
            view.dispatchTouchEvent(MotionEvent.obtain(i < 2 ? t : t + 100, t + i * 50, actions[i], x, y, 0));
        }
    }
}
