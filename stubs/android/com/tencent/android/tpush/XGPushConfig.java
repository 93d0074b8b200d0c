/*
 * Stand-in for the push SDK (com.tencent.android.tpush): its settings. The stand-in talks to no
 * push server, so they are accepted and not used.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void setAccessId(Context context, long accessId) {
    }

    public static void setAccessKey(Context context, String accessKey) {
    }

    public static void enableDebug(Context context, boolean debug) {
    }
}
