/*
 * Stand-in for the push SDK (com.tencent.android.tpush): its background service. The stand-in
 * keeps no connection to a push server, so the service only runs.
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushServiceV3 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
