/*
 * Checks the club page's share sheet. With no WeChat or QQ package installed, each choice shows a
 * toast saying the app is missing. Once a package of that name is registered with Robolectric's
 * package manager, the share goes out as a started intent carrying the club's title, address and
 * share URL. The in-app friends choice opens the club QR code screen instead. Club 10001 must
 * exist on the local server with the name and address asserted.
 */
package com.prirara.fitness.widget.dialog;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.qrcode.ClubQrCodeActivity;
import com.prirara.fitness.testing.AppTestBase;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.qq.share.QQShare;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareDialogTest extends AppTestBase {

    @Test
    public void clubShareHandsTheLinkToWechatQQAndInAppFriends() throws Exception {
        loginApp(newUser("分享"));
        Application app = RuntimeEnvironment.getApplication();
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                new Intent(app, ClubActivity.class).putExtra(ClubActivity.KEY_CLUB_ID, 10001L)).setup().get();
        // The club name text fills in only after the club data has loaded, so sharing before that
        // would have nothing to send.
        waitUntil("club", () -> ((TextView) club.findViewById(R.id.club_name_text)).getText().length() > 0);
        club.findViewById(R.id.btn_right_img).performClick();
        clickDialog("微信");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // the WeChat app (a plain stand-in: a package of that name) takes the request
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        club.findViewById(R.id.btn_right_img).performClick();
        clickDialog("微信");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The WeChat request travels in the started intent's extras, and fromBundle reads it back
        // so the scene and message can be checked.
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        // 微信 shares to a chat session rather than to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("动感健身俱乐部", req.message.title);
        assertEquals("东城区长街12号", req.message.description);
        // The link is the current web prefix, taken from the test settings, plus the club share
        // page with the club id.
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html?club_id=10001",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // QQ likewise: missing, then a package of that name takes the share
        club.findViewById(R.id.btn_right_img).performClick();
        clickDialog("QQ");
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = QQShare.QQ_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(qq);
        club.findViewById(R.id.btn_right_img).performClick();
        // QQ空间 sends the share to QQ with the to-Qzone flag set, which the last assertion checks.
        clickDialog("QQ空间");
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(QQShare.QQ_PACKAGE, share.getPackage());
        assertEquals("动感健身俱乐部", share.getStringExtra(QQShare.EXTRA_TITLE));
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html?club_id=10001", share.getStringExtra(QQShare.EXTRA_TARGET_URL));
        assertTrue(share.getBooleanExtra(QQShare.EXTRA_TO_QZONE, false));

        club.findViewById(R.id.btn_right_img).performClick();
        clickDialog("好友");
        // 好友 skips the external apps and opens the club QR code screen.
        assertEquals(ClubQrCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
