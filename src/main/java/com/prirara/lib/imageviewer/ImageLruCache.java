package com.prirara.lib.imageviewer;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.util.Map;

/**
 * In-memory bitmap cache for ImageLoadManager and Volley's ImageLoader, limited to an eighth of
 * the heap by bitmap bytes. Volley stores each bitmap under a key that prefixes the URL with the
 * requested size ("#W<w>#H<h>#S<scale type>" + url); local files are stored under their path.
 */
public class ImageLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    private static final String SIZE_PREFIX = "#W\\d+#H\\d+#S\\d+";
    private static ImageLruCache instance;

    public static synchronized ImageLruCache getInstance() {
        if (instance == null) {
            instance = new ImageLruCache((int) (Runtime.getRuntime().maxMemory() / 8));
        }
        return instance;
    }

    private ImageLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String key) {
        return get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    /**
     * With anySize, also finds the URL's bitmap cached by Volley at whatever size it was loaded.
     */
    public Bitmap getBitmap(String url, boolean anySize) {
        Bitmap bitmap = get(url);
        if (bitmap == null && anySize) {
            for (Map.Entry<String, Bitmap> entry : snapshot().entrySet()) {
                String key = entry.getKey();
                if (key.endsWith(url) && key.substring(0, key.length() - url.length()).matches(SIZE_PREFIX)) {
                    return entry.getValue();
                }
            }
        }
        return bitmap;
    }
}
