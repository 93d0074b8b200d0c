/*
 * Stand-in for the push SDK (com.tencent.android.tpush): a notification from the push server.
 * The stand-in gets none, so there is nothing to show.
 */
package com.tencent.android.tpush;

public class XGNotifaction {
    public void doNotify() {
    }
}
