/*
 * Process-wide image loader that picks a source for each URL. An existing local file is decoded on
 * a private HandlerThread, downsampled to the view size, cached in the shared LRU cache and posted
 * to the main thread. Anything else goes through Volley's ImageLoader with a disk cache. Each load
 * writes the URL into the view's local_image_url tag, and the success handlers compare it so a
 * recycled view is not overwritten. initContext must run before the first getInstance, because the
 * constructor builds the queue from that context.
 */
package com.prirara.lib.imageviewer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.prirara.lib.R;
import com.prirara.lib.util.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片下载入口类
 */
public class ImageLoadManager {
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, the size limit given to Volley's DiskBasedCache.
     */
    private static final int DEFAULT_DISK_USAGE_BYTES = 500 * 1024 * 1024;
    public static final String IMAGE_DIRECTORY = "/Image";
    public static final String IMAGE_CACHE_DIRECTORY = "/Caches/Image";
    private Handler uiHandler;
    private Handler backgroundHandler;
    private static Context mContext;
    private final String backgroundHandlerName = "thread_load_image";
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ImageLoadManager instance;

    private ImageLoader mVolleyImageLoader;
    private ImageLoader.ImageCache mVolleyImageCache;
    private RequestQueue mVolleyRequestQueue;
    private String externalFolderPath;

    /**
     * Runs once, from getInstance. Besides the Volley pieces it starts a HandlerThread, never quit
     * here, on which every local-file decode runs one at a time.
     */
    private ImageLoadManager() {
        mVolleyImageCache = ImageLruCache.getInstance();
        mVolleyRequestQueue = newRequestQueue(mContext, null);
        mVolleyImageLoader = new ImageLoader(mVolleyRequestQueue,mVolleyImageCache);

        uiHandler = new Handler(Looper.getMainLooper());
        HandlerThread backgroundThread = new HandlerThread(backgroundHandlerName);
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public static void initContext(Context context){
        mContext = context;
    }

    public static ImageLoadManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoadManager.class) {
                if (instance == null) {
                    instance = new ImageLoadManager();
                }
            }
        }
        return instance;
    }

    public ImageLoader getVolleyImageLoader() {
        return mVolleyImageLoader;
    }

    /**
     * Builds and starts a Volley queue whose disk cache lives in
     * ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY; a null stack becomes HurlStack.
     */
    private static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        File cacheDir = new File(ImageViewerGlobalPath.IMAGE_CACHE_DIRECTORY);

        // This falls back to volley/0 if the package lookup fails; otherwise it is the package
        // name, a slash and versionCode, e.g. versionCode 12 gives name/12.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            stack = new HurlStack();
        }

        Network network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir, DEFAULT_DISK_USAGE_BYTES), network);
        queue.start();
        return queue;
    }

    public void loadImage(ImageView imgView, String imgUrl) {
        loadImage(imgView,imgUrl, R.drawable.transparent,R.drawable.transparent);
    }

    public void loadImage(ImageView imgView, String imgUrl, int defaultImageResId, int errorImageResId) {
        loadImage(imgView,imgUrl, defaultImageResId,errorImageResId, null);
    }

    public void loadImage(ImageView imgView, String imgUrl, int defaultImageResId, int errorImageResId, ImageLoadCallback callback) {
        // The tag records the latest URL asked of this view, and later results are compared
        // against it to drop stale ones.
        imgView.setTag(R.id.local_image_url,imgUrl);
        Log.d("ImageLoadManager","loadImage : " + imgUrl);
        // 如果图片路径是本地文件，则使用独立线程加载图片
        if (isLocalUrlAndFileExist(imgUrl)) {
            loadImageFromLocal(imgView,imgUrl,callback);
        } else {
            // 如果是非本地图片，使用Volley加载图片
            loadImageFromNetwork(imgView,imgUrl, defaultImageResId,errorImageResId,callback);
        }
    }

    public boolean isLocalUrlAndFileExist(String imgUrl) {
        boolean result = false;
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            String localUrl = imgUrl;
            if (imgUrl.startsWith("file://")) {
                localUrl = imgUrl.substring("file://".length());
            }
            File imageFile = new File(localUrl);
            if (imageFile.exists()) {
                result = true;
            }
        }
        return result;
    }

    private void loadImageFromNetwork(final ImageView imgView,String imgUrl, int defaultImageResId, int errorImageResId, final ImageLoadCallback callback) {
        if(imgView == null){
            return;
        }
        // Ids of zero or below mean none was given and become the transparent drawable, so the !=
        // 0 checks below always pass.
        if(defaultImageResId <= 0){
            defaultImageResId = R.drawable.transparent;
        }
        if(errorImageResId <= 0){
            errorImageResId = R.drawable.transparent;
        }
        final int defaultResId = defaultImageResId;
        final int errorResId = errorImageResId;
        // An empty URL fails without any request: the error image is shown and onLoadFail fires on
        // the caller's thread.
        if(TextUtils.isEmpty(imgUrl)){
            if(errorResId != 0){
                imgView.setImageResource(errorResId);
            }
            if(callback != null){
                callback.onLoadFail();
            }
        }else{
            ImageLoader.ImageListener customImageListener = new ImageLoader.ImageListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(errorResId != 0){
                        imgView.setImageResource(errorResId);
                    }
                    if(callback != null){
                        callback.onLoadFail();
                    }
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley's ImageLoader can call onResponse first with a null bitmap when the
                    // image is not cached and again once it loads. That first call shows the
                    // default image and fires onLoadFail, so a callback may see a fail before a
                    // success. Responses for a URL no longer in the tag are ignored.
                    Object o = imgView.getTag(R.id.local_image_url);
                    if(o instanceof String && o.equals(response.getRequestUrl())){
                        if(response.getBitmap() != null){
                            imgView.setImageBitmap(response.getBitmap());
                            if(callback != null){
                                callback.onLoadSuccess();
                            }
                        }else if(defaultResId != 0){
                            imgView.setImageResource(defaultResId);
                            if(callback != null){
                                callback.onLoadFail();
                            }
                        }
                    }
                }
            };
            // A NetworkImageView gets the ids and listener through its own setters and runs the
            // request itself; any other ImageView uses ImageLoader.get directly.
            if(imgView instanceof NetworkImageView){
                ((NetworkImageView)imgView).setDefaultImageResId(defaultImageResId);
                ((NetworkImageView)imgView).setErrorImageResId(errorImageResId);
                ((NetworkImageView)imgView).setImageUrl(imgUrl, mVolleyImageLoader,customImageListener);
            }else{
                mVolleyImageLoader.get(imgUrl, customImageListener);
            }
        }
    }

    public void loadImageFromLocal(final ImageView imageView,final String localUrl,final ImageLoadCallback callback) {
        // A cache hit is applied at once on the caller's thread; the key is the path exactly as
        // given.
        Bitmap bmp = mVolleyImageCache.getBitmap(localUrl);
        if(bmp != null){
            imageView.setImageBitmap(bmp);
            if(callback != null){
                callback.onLoadSuccess();
            }
        }else{
            backgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileInputStream boundsInput = new FileInputStream(localUrl);

                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        // This first pass reads only outWidth and outHeight without allocating
                        // pixels, so the sample size can be chosen before the real decode.
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(boundsInput, null, boundsOptions);
                        closeQuietly(boundsInput);

                        // Before layout the measured size is 0, so a third of the screen width
                        // serves for both limits; on a 1080-pixel-wide screen an unmeasured view
                        // allows 360 x 360.
                        int maxWidth = imageView.getMeasuredWidth() > 0 ? imageView.getMeasuredWidth() : ScreenUtils.getScreenWidth(mContext) / 3;
                        int maxHeight = imageView.getMeasuredHeight() > 0 ? imageView.getMeasuredHeight() : ScreenUtils.getScreenWidth(mContext) / 3;

                        // The sample size is a power-of-two divisor. E.g. a 4000 x 3000 file with
                        // 360 x 360 limits gets 8 and decodes to 500 x 375, still at least the
                        // limit in each dimension.
                        int sampleSize = ImageRequest.findBestSampleSize(boundsOptions.outWidth, boundsOptions.outHeight, maxWidth, maxHeight);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inSampleSize = sampleSize;
                        // ARGB_8888 takes 4 bytes per pixel, so that 500 x 375 result uses 750,000
                        // bytes.
                        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        FileInputStream bitmapInput = new FileInputStream(localUrl);
                        final Bitmap bmp = BitmapFactory.decodeStream(bitmapInput, null, decodeOptions);
                        closeQuietly(bitmapInput);

                        // Only successful decodes are cached; a file that fails to decode leaves
                        // bmp null, which is still reported below as a failure.
                        if (localUrl != null && bmp != null) {
                            mVolleyImageCache.putBitmap(localUrl, bmp);
                        }

                        Object object = imageView.getTag(R.id.local_image_url);
                        // The tag is checked here to skip the post when the view has moved on, and
                        // again on the main thread because it can change while the post waits. If
                        // it no longer matches, the callback is not called at all.
                        if(object instanceof String && object.equals(localUrl)){
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Object currentObject = imageView.getTag(R.id.local_image_url);
                                    if (currentObject instanceof String && currentObject.equals(localUrl)) {
                                        if(bmp != null){
                                            imageView.setImageBitmap(bmp);
                                        }
                                        if(callback != null){
                                            if(bmp != null){
                                                callback.onLoadSuccess();
                                            }else{
                                                callback.onLoadFail();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } catch (FileNotFoundException e) {
                        // Both caught failures report through postLoadFail on the main thread and
                        // leave the view as it was.
                        Log.e("ImageLoadManager",e.getMessage());
                        postLoadFail(callback);
                    } catch (OutOfMemoryError error) {
                        Log.e("ImageLoader", "oom when decode image,try to gc");
                        System.gc();
                        error.printStackTrace();
                        postLoadFail(callback);
                    }
                }
            });
        }
    }

    /**
     * Posts to the main thread so onLoadFail arrives on the same thread as the local path's
     * success callback.
     */
    private void postLoadFail(final ImageLoadCallback callback) {
        if (callback == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadFail();
            }
        });
    }

    private static void closeQuietly(FileInputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            Log.e("ImageLoadManager", "close stream failed", e);
        }
    }

    /**
     * Calls from the local decoder and postLoadFail arrive on the main thread, while a cache hit
     * or an empty URL calls back on the caller's thread.
     */
    public interface ImageLoadCallback{
        void onLoadSuccess();
        void onLoadFail();
    }

}
