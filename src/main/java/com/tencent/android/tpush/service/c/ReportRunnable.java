/*
 * Runs one deferred report against the manager by type. Types 1 and 2 each call a different static
 * method of a with the manager and context, and any other type only logs an unknown-type message.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

class ReportRunnable implements Runnable {
    final a manager;
    Context context;
    int reportType;

    public ReportRunnable(a manager, Context context, int reportType) {
        this.manager = manager;
        this.context = context;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        switch (this.reportType) {
            case 1:
                a.access$57500(this.manager, this.context, null);
                return;
            case 2:
                a.access$57700(this.manager, this.context, -1L);
                return;
            default:
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                return;
        }
    }
}
