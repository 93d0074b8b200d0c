/*
 * Stand-in for the push SDK (com.tencent.android.tpush): lets an app see a notification before
 * it is shown.
 */
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
