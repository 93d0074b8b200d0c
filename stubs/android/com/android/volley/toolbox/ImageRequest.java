/*
 * Stand-in for the image loading library (com.android.volley.toolbox): a request for one image,
 * decoded no larger than needed for the given size (0 for full size).
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.VolleyError;

public abstract class ImageRequest {
    private final String mUrl;
    private final int mMaxWidth;
    private final int mMaxHeight;

    public ImageRequest(String url, int maxWidth, int maxHeight) {
        mUrl = url;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns null when the data is not an image. Called on a worker thread.
     */
    public Bitmap parseBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (mMaxWidth > 0 && mMaxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = findBestSampleSize(options.outWidth, options.outHeight, mMaxWidth, mMaxHeight);
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Called on the main thread. */
    public abstract void deliverResponse(Bitmap bitmap);

    /** Called on the main thread. */
    public abstract void deliverError(VolleyError error);

    /**
     * The largest power of two by which the picture can be shrunk and still be at least the
     * desired size in both directions. The desired sizes must be above 0.
     */
    public static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        int sampleSize = 1;
        while (actualWidth / (sampleSize * 2) >= desiredWidth && actualHeight / (sampleSize * 2) >= desiredHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
