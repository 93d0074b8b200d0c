/*
 * Stand-in for the image loading library (com.android.volley): runs image requests on worker
 * threads, answering from the disk cache when it holds the URL and from the network otherwise,
 * and delivers the results on the main thread.
 */
package com.android.volley;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final int THREAD_POOL_SIZE = 4;

    private final DiskBasedCache mCache;
    private final Network mNetwork;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    public RequestQueue(DiskBasedCache cache, Network network) {
        mCache = cache;
        mNetwork = network;
    }

    public void start() {
        mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    public void add(final ImageRequest request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = mCache.get(request.getUrl());
                    if (data == null) {
                        data = mNetwork.performRequest(request.getUrl());
                        // Unlike Volley, every body is stored with no regard to the response's
                        // cache headers, and an entry is served until trimming deletes it.
                        mCache.put(request.getUrl(), data);
                    }
                    final Bitmap bitmap = request.parseBitmap(data);
                    if (bitmap == null) {
                        throw new VolleyError("not an image: " + request.getUrl());
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(bitmap);
                        }
                    });
                } catch (final VolleyError error) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
    }
}
