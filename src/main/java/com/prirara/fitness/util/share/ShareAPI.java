/*
 * A single lazily created instance funnels the four public share calls into two private paths: the
 * WeChat calls pass a scene constant (chat or Moments), the QQ calls a flag choosing Qzone over a
 * friend chat. The WeChat path builds a web page message and hands it to the SDK. The QQ path
 * passes the strings straight to QQShare.
 */
package com.prirara.fitness.util.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.prirara.fitness.R;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.util.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qq.share.QQShare;

/**
 * Shares a web page link. WeChat sharing goes through the WeChat open SDK; its result comes back
 * to WXEntryActivity. QQ sharing goes to the QQ app through QQShare. Either tells the user when its
 * app is not installed.
 */
public class ShareAPI {
    private static final String TAG = "ShareAPI";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static ShareAPI instance;

    /**
     * Synchronized, so two threads asking at once still share one instance.
     */
    public static synchronized ShareAPI getInstance() {
        if (instance == null) {
            instance = new ShareAPI();
        }
        return instance;
    }

    public void shareToWechatFriends(String title, String summary, String url, Bitmap thumb) {
        shareToWechat(title, summary, url, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWechatMoments(String title, String summary, String url, Bitmap thumb) {
        shareToWechat(title, summary, url, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * The listener is never called: the QQ app answers nothing back.
     */
    public void shareToQQFriends(Activity activity, String title, String summary, String url, String thumbUrl, Object listener) {
        shareToQQ(activity, false, title, summary, url, thumbUrl);
    }

    public void shareToQQZone(Activity activity, String title, String summary, String url, String thumbUrl, Object listener) {
        shareToQQ(activity, true, title, summary, url, thumbUrl);
    }

    private void shareToQQ(Activity activity, boolean toQzone, String title, String summary, String url, String thumbUrl) {
        Logger.d(TAG, "QQ share: " + url);
        // A false result from QQShare is taken to mean the QQ app is missing, and the toast then
        // uses the caller's activity.
        if (!QQShare.share(activity, toQzone, title, summary, url, thumbUrl)) {
            Toast.makeText(activity, R.string.qq_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null thumb is replaced by the app icon.
     */
    private void shareToWechat(String title, String summary, String url, Bitmap thumb, int scene) {
        // The application context is used, so WeChat sharing needs no activity and its toast can
        // show from any screen.
        Context context = BaseApp.getGlobalContext();
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        // Returning here means nothing is registered or sent when WeChat is absent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The app id is registered with WeChat before sendReq on every share, since the api object
        // is created anew each time.
        api.registerApp(WX_APP_ID);

        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = summary;
        message.setThumbImage(thumb != null ? thumb : getAppIcon(context));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags each request with a distinct transaction string,
        // unless two shares start in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * A new bitmap is drawn on every call, sized to the drawable's intrinsic width and height.
     */
    private Bitmap getAppIcon(Context context) {
        Drawable icon = context.getResources().getDrawable(R.drawable.app_icon_small);
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
