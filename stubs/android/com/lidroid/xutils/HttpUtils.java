/*
 * Stand-in for the xUtils HTTP helper (com.lidroid.xutils): a GET whose body comes back as a
 * String, and a download into a file, both through the served OkHttp, with the callbacks on the
 * main thread. A URL that is not http(s) fails with exception code 0, as does a network error;
 * a non-2xx answer fails with its status code.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        execute(method, url, null, callBack);
    }

    public void download(String url, String target, RequestCallBack<File> callBack) {
        execute(HttpRequest.HttpMethod.GET, url, new File(target), callBack);
    }

    /**
     * With a target the body goes into that file and the result is the file; without, the result
     * is the body as a String.
     */
    private <T> void execute(HttpRequest.HttpMethod method, String url, final File target, final RequestCallBack<T> callBack) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(callBack, new HttpException(0, "bad url: " + url));
            return;
        }
        Request request = new Request.Builder().url(httpUrl).method(method.name(), null).build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(0, e.toString()));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code(), response.message()));
                        return;
                    }
                    Object result;
                    if (target == null) {
                        result = response.body().string();
                    } else {
                        writeTo(response.body().byteStream(), target);
                        result = target;
                    }
                    final ResponseInfo<T> responseInfo = new ResponseInfo<>((T) result);
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(responseInfo);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(0, e.toString()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void writeTo(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
