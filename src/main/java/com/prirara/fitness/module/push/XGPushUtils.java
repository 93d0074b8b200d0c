/*
 * Turns incoming XG push text messages into local notifications and manages the device's XG push
 * registration. handlePush works only while the app is in the background: it reads a landing link
 * from the message's JSON custom content, takes the page name and sub index from that link's
 * query, and hands a MainActivity intent to the Notification singleton. registerXGPush sets the
 * credentials, registers under a user id, reports the token through RegisterPushCallback and then
 * starts the push service.
 */
package com.prirara.fitness.module.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.module.main.MainActivity;
import com.prirara.fitness.util.Logger;
import com.prirara.fitness.util.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.android.tpush.service.XGPushServiceV3;

import org.json.JSONException;
import org.json.JSONObject;

public class XGPushUtils {

   public static final String TAG = XGPushUtils.class.getSimpleName();

   /**
    * Used both as the query parameter read from the landing link and as the intent extra that
    * carries the parsed sub index to MainActivity.
    */
   public static final String SOCIAL_PAGE_SUB_INDEX_KEY = "SubIndex";


    /**
     * Values of the page query parameter in a landing link; in handlePush only PAGE_SOCIAL gets
     * its own intent extras.
     */
    public static final String PAGE_SOCIAL = "social";
    public static final String PAGE_FRIEND_REQUEST = "friendRequest";
    public static final String PAGE_DEFAULT = "default";
    public static final String PAGE_LIMITED_ARENA = "larena";
    public static final String PAGE_CHAT = "chat";
    public static final String PAGE_MESSAGE_LIST = "messageList";
    public static final String PAGE_SINGLE_GAME_LIST = "toSingleGameList";
    public static final String PAGE_SHARE_APP = "shareApp";

    private static final long XGAccessId = 0L;
    private static final String XGAccessKey = "XG_ACCESS_KEY_PLACEHOLDER";
    public static final String SCHEME = "fitness";
    /**
     * JSON field "L" holds the landing link, and that link's query parameter "P" names the page;
     * the page then goes into the intent under PAGE_KEY.
     */
    public static final String LANDING_PARAM_KEY = "L";
    public static final String PAGE_KEY = "page_key";
    public static final String PAGE_PARAM_KEY = "P";
    public static final String PAGE_RESULT_DETAIL = "resultDetails";

    /**
     * Gets the token and the SDK flag on success, or an empty token and the error code on failure.
     */
    public static interface RegisterPushCallback {

        public void onFinish(String deviceToken, int result);
    }

    public static void handlePush(XGPushTextMessage message) {
        if (message == null) {
            return;
        }

        boolean isAppOnForeground = BaseApp.isApplicationForeground();
        if (!isAppOnForeground) {
            Intent intent = null;
            // These stay as the default page and sub index 0 when the message carries no custom
            // content.
            String pageName = "default";

            int subIndex = 0;
            try {
                if (message.getCustomContent() != null) {
                    JSONObject jsonObj = new JSONObject(message.getCustomContent());

                    // A missing "L" gives an empty string, and its parsed URI has no query, so the
                    // page falls back to PAGE_DEFAULT.
                    String link = jsonObj.optString(LANDING_PARAM_KEY);
                    Uri linkUri = Uri.parse(link);
                    pageName = linkUri.getQueryParameter(PAGE_PARAM_KEY);
                    if (pageName == null) {
                        pageName = PAGE_DEFAULT;
                    }

                    String subIndexStr = linkUri.getQueryParameter(SOCIAL_PAGE_SUB_INDEX_KEY);
                    if (subIndexStr != null) {
                        subIndex = Integer.parseInt(subIndexStr);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON still produces a notification, routed to the default page.
                pageName = PAGE_DEFAULT;
                Logger.e(TAG, "xgpush received,but parse failed,customContent : " + message.getCustomContent()
                        + ",content is " + message.getContent());
            }

            Logger.d(TAG, "xg push received,pageName is " + pageName);

            // The intent always targets MainActivity, so for non-social pages it opens with no
            // page extra.
            intent = new Intent(BaseApp.getGlobalContext(), MainActivity.class);
            if (pageName.equals(PAGE_SOCIAL)) {
                intent.putExtra(PAGE_KEY, PAGE_SOCIAL);
                intent.putExtra(SOCIAL_PAGE_SUB_INDEX_KEY, subIndex);
            } else if (pageName.equals(PAGE_FRIEND_REQUEST)) {
            }
            if (!BaseApp.isApplicationForeground()) {
                Notification.getInstance().notification(message.getTitle(), message.getContent(), intent);
            }
        }
    }

    public static void jumpActivityWhenNecessary(Context context, Intent intent) {
    }


    /**
     * Credentials and debug mode are applied to XGPushConfig before registerPush is called with
     * the user id. The callback is invoked on both outcomes, so it must not be null.
     */
    public static void registerXGPush(final String uidStr, final RegisterPushCallback callback) {
        final Context context = BaseApp.getGlobalContext();
        XGPushConfig.setAccessId(context, XGAccessId);
        XGPushConfig.setAccessKey(context, XGAccessKey);
        XGPushConfig.enableDebug(context, true);
        XGPushManager.registerPush(context, uidStr, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d(TAG, "register xgpush onSuccess,uid is " + uidStr + ",deviceToken is " + data);
                String deviceToken = "";
                // If the payload is not a String, the token stays empty, but the success flag is
                // still passed on.
                if (data instanceof String) {
                    deviceToken = (String) data;
                }
                callback.onFinish(deviceToken, flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.e(TAG, "register xgpush failed,errorCode is " + errCode + ",errorMsg is " + msg);
                callback.onFinish("", errCode);
            }
        });
        // The push service is started right after the registration request, without waiting for
        // its result.
        Intent service = new Intent(context, XGPushServiceV3.class);
        Utils.startService(context, service);
    }

    public static void unregisterXGPush() {
        XGPushManager.unregisterPush(BaseApp.getGlobalContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d(TAG, "unregister xgpush success");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.d(TAG, "unregister xgpush failed,errorCode is " + errCode + ",errorMsg is " + msg);
            }
        });
    }

    /**
     * set XGPushCallback
     */
    public static void initXGPushHandle() {
        // Each notification the SDK hands over is shown as the SDK built it, by calling doNotify,
        // without passing through handlePush.
        XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
            @Override
            public void handleNotify(XGNotifaction xGNotifaction) {
                Logger.d(TAG, "received xg push");
                xGNotifaction.doNotify();
            }
        });
    }
}
