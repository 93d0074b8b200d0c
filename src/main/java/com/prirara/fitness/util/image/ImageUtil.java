package com.prirara.fitness.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.ScreenManager;
import com.prirara.fitness.util.upload.FileUploader;
import com.prirara.lib.imageviewer.ImageViewerGlobalPath;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Builds media URLs from stored keys and does small bitmap jobs. Loading images is
 * ImageLoadManager's job.
 */
public class ImageUtil {
    private static final String TAG = "ImageUtil";

    /**
     * The constant's name is the storage bucket's name.
     */
    public enum BUCKET_TYPE {
        head, article, chat
    }

    /**
     * Public URL prefix of the bucket's images, the same one an upload to it produces.
     */
    public static String getUrlPrefix(BUCKET_TYPE type) {
        return FileUploader.getUploadBucketPrefix(type, false);
    }

    /**
     * A bare key gets the bucket prefix. Full http(s) URLs and local paths ("/...") are returned
     * unchanged, and null or "" gives "".
     */
    public static String getImageUrl(String keyOrUrl, BUCKET_TYPE type) {
        if (TextUtils.isEmpty(keyOrUrl)) {
            return "";
        }
        if (keyOrUrl.startsWith("http") || keyOrUrl.startsWith("/")) {
            return keyOrUrl;
        }
        return getUrlPrefix(type) + keyOrUrl;
    }

    /**
     * Thumbnail of a remote image, scaled by the media server to 1/level of the screen width
     * (level 10 for list avatars, 2 for large pictures). Local paths and URLs that already carry a
     * query are returned as getImageUrl gives them.
     */
    public static String getImageUrl(String keyOrUrl, BUCKET_TYPE type, int level) {
        String url = getImageUrl(keyOrUrl, type);
        if (!url.startsWith("http") || url.contains("?") || level <= 1) {
            return url;
        }
        return url + "?imageView2/2/w/" + ScreenManager.getInstance().getScreenWidthPx() / level;
    }

    /**
     * A frame of a remote video as a width x height JPEG. A bare key is looked up in the bucket's
     * video storage.
     */
    public static String getVideoThumbUrl(String videoKeyOrUrl, int width, int height, BUCKET_TYPE type) {
        String url = videoKeyOrUrl.startsWith("http") ? videoKeyOrUrl
                : FileUploader.getUploadBucketPrefix(type, true) + videoKeyOrUrl;
        return url + "?vframe/jpg/offset/0/w/" + width + "/h/" + height;
    }

    /**
     * Reads only the bounds. Never null: an unreadable or empty path gives 0 x 0.
     */
    public static ImageSize getImageSize(String path) {
        ImageSize imageSize = new ImageSize();
        if (TextUtils.isEmpty(path)) {
            return imageSize;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        imageSize.width = Math.max(options.outWidth, 0);
        imageSize.height = Math.max(options.outHeight, 0);
        return imageSize;
    }

    /**
     * Decodes the file scaled down to fit in maxWidth x maxHeight, keeping its aspect ratio. Null
     * when the file is missing or not an image.
     */
    public static Bitmap decodeByMaxSize(String path, int maxWidth, int maxHeight) {
        ImageSize imageSize = getImageSize(path);
        if (imageSize.width == 0 || imageSize.height == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (imageSize.width / (options.inSampleSize * 2) >= maxWidth
                && imageSize.height / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        bitmap.recycle();
        return scaled;
    }

    /**
     * Draws the view on white into a new JPEG in the saved-images folder and returns its absolute
     * path, or "" when the view has no size or the file cannot be written.
     */
    public static String saveViewCaptureToSDCard(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            File file = new File(ImageViewerGlobalPath.CUSTOM_SAVED_DIRECTORY, "fitness_" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(TAG, "save view capture failed", e);
            return "";
        }
    }
}
