/*
 * Receives callbacks from the XG push SDK. The registration, tag, notification-clicked and
 * notification-shown callbacks only write a debug log. onTextMessage logs the message's title,
 * content and custom content, then passes the message to XGPushUtils.handlePush, which is the only
 * place here where a push is acted on.
 */
package com.prirara.fitness.module.push;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class CustomXGPushReceiver extends XGPushBaseReceiver {
    private static final String TAG = "CustomPushReceiver";

    public static final String BROADCAST_NAME = "com.wecosial.apollo.intent.BroadCast";

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        Log.d(TAG, "onRegisterResult====>");
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.d(TAG, "onUnregisterResult====>");
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        Log.d(TAG, "onSetTagResult=====>");
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        Log.d(TAG, "onDeleteTagResult===>");
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d(TAG, "onTextMessage====>");

        // The full message, custom content included, goes to the debug log before it is handled.
        Log.d("TAG", "title is " + message.getTitle()
                + ",content is " + message.getContent() + ",customContent is "
                + message.getCustomContent());
        XGPushUtils.handlePush(message);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Log.d(TAG, "onNotificationClickedResult====>");
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        Log.d(TAG, "onNotificationShowedResult=====>");
    }
}
