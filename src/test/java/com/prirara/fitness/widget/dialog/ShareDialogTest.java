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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareDialogTest extends AppTestBase {

    @Test
    public void clubShareHandsTheLinkToWechatAndToInAppFriends() throws Exception {
        loginApp(newUser("分享"));
        Application app = RuntimeEnvironment.getApplication();
        ClubActivity club = Robolectric.buildActivity(ClubActivity.class,
                new Intent(app, ClubActivity.class).putExtra(ClubActivity.KEY_CLUB_ID, 10001L)).setup().get();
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
        req.fromBundle(shadowOf(app).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("动感健身俱乐部", req.message.title);
        assertEquals("东城区长街12号", req.message.description);
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html?club_id=10001",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        club.findViewById(R.id.btn_right_img).performClick();
        clickDialog("好友");
        assertEquals(ClubQrCodeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
