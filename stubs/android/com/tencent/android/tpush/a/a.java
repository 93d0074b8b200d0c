/*
 * Stand-in for the push SDK (com.tencent.android.tpush): its log, as ReportRunnable calls it.
 */
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }
}
