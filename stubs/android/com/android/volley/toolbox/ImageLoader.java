/*
 * Stand-in for the image loading library (com.android.volley.toolbox): loads images by URL
 * through a RequestQueue and keeps the decoded bitmaps in an ImageCache under
 * getCacheKey(url, maxWidth, maxHeight). Call it on the main thread; the listener hears at once
 * (with the cached bitmap, or null while loading) and again when the load ends.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

public class ImageLoader {
    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    public ImageCache getCache() {
        return mCache;
    }

    public void get(String requestUrl, ImageListener listener) {
        get(requestUrl, listener, 0, 0);
    }

    public void get(String requestUrl, final ImageListener listener, int maxWidth, int maxHeight) {
        final String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight);
        Bitmap cachedBitmap = mCache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            listener.onResponse(new ImageContainer(cachedBitmap, requestUrl), true);
            return;
        }
        final ImageContainer container = new ImageContainer(null, requestUrl);
        listener.onResponse(container, true);
        mRequestQueue.add(new ImageRequest(requestUrl, maxWidth, maxHeight) {
            @Override
            public void deliverResponse(Bitmap bitmap) {
                mCache.putBitmap(cacheKey, bitmap);
                container.mBitmap = bitmap;
                listener.onResponse(container, false);
            }

            @Override
            public void deliverError(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
    }

    /**
     * The same URL at another size is another entry. The "#S" part names the scale type the
     * decoded size follows (the whole picture kept, as CENTER_INSIDE).
     */
    private static String getCacheKey(String url, int maxWidth, int maxHeight) {
        return "#W" + maxWidth + "#H" + maxHeight + "#S" + ImageView.ScaleType.CENTER_INSIDE.ordinal() + url;
    }

    /**
     * The memory cache. The loader's keys are "#W" + maxWidth + "#H" + maxHeight + "#S" + scale
     * type ordinal + url; an app may put pictures in under keys of its own, such as file paths.
     */
    public interface ImageCache {
        Bitmap getBitmap(String key);

        /**
         * With anySize, url is a plain URL and any entry made for it, at whatever size, may be
         * returned; without, url is a whole key as for getBitmap(String).
         */
        Bitmap getBitmap(String url, boolean anySize);

        void putBitmap(String key, Bitmap bitmap);
    }

    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public static class ImageContainer {
        private Bitmap mBitmap;
        private final String mRequestUrl;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }
    }
}
