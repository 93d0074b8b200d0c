/*
 * Stand-in for the push SDK (com.tencent.android.tpush): registration always succeeds, on the
 * main thread, with the device token "local-" + account; unregistration always succeeds. Text
 * messages reach the app's XGPushBaseReceiver as broadcasts (see XGPushBaseReceiver).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("local-" + account, 0);
            }
        });
    }

    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null, 0);
            }
        });
    }

    /**
     * The stand-in gets no notifications from a server, so the callback is never called.
     */
    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
    }
}
