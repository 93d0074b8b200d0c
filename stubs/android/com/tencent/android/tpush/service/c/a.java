/*
 * Stand-in for the push SDK (com.tencent.android.tpush): the service's report manager, with the
 * two entries com.tencent.android.tpush.service.c.ReportRunnable calls. The stand-in sends no
 * reports.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

public class a {
    static void access$57500(a manager, Context context, Object data) {
    }

    static void access$57700(a manager, Context context, long id) {
    }
}
