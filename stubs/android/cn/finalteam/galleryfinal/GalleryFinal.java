/*
 * Stand-in for the photo picker library (cn.finalteam.galleryfinal): taking a photo or a video
 * hands on to the platform's camera apps, writing into the configured take-photo folder, and
 * picking photos hands on to the platform's content picker through PhotoSelectActivity. Results
 * come back to the caller's onActivityResult under the request code it gave.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    /**
     * Returns the path the camera app is asked to write the photo to.
     */
    public static String openCamera(Activity activity, int requestCode) {
        return capture(activity, requestCode, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "IMG_", ".jpg");
    }

    /**
     * Returns the path the camera app is asked to write the video to.
     */
    public static String openVideoCamera(Activity activity, int requestCode, int maxSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        return capture(activity, requestCode, intent, "VID_", ".mp4");
    }

    /**
     * The picked photos come back as an ArrayList of PhotoInfo in the result extra
     * PhotoSelectActivity.PHOTO_LIST_DATA_KEY. Results go through onActivityResult only; the
     * callback argument is not used.
     */
    public static void openGalleryMuti(Activity activity, int requestCode, int maxSize, Object callback) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MAX_SIZE, maxSize);
        activity.startActivityForResult(intent, requestCode);
    }

    private static String capture(Activity activity, int requestCode, Intent intent, String prefix, String suffix) {
        File folder = sCoreConfig.getTakePhotoFolder();
        folder.mkdirs();
        File file = new File(folder, prefix + System.currentTimeMillis() + suffix);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }
}
