/*
 * Round-trips QR codes. The group, club and user screens draw a code; text reads the bitmap's
 * pixels back with zxing; and scan writes the bitmap to a PNG and feeds it to the scanner to see
 * which screen it opens. Group and club links on the app's web prefix open group settings or the
 * club page with the id taken from the link. A link on another host, or one without an id, opens
 * the browser with the text unchanged. shownCode and text are public static so other tests reuse
 * them.
 */
package com.prirara.fitness.module.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.prirara.fitness.R;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.group.GroupSettingActivity;
import com.prirara.fitness.module.group.GroupTestBase;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import sport.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** QR codes are real pictures here: drawn by the app, saved as PNG and decoded by the scanner stand-in. */
public class GroupQrCodeActivityTest extends GroupTestBase {

    /** The code the screen shows, once drawn. */
    public static Bitmap shownCode(Activity qr) {
        ImageView image = (ImageView) qr.findViewById(R.id.qrcode_image_view);
        // The image may be filled in later, so this polls until the drawable is a BitmapDrawable,
        // which the cast below needs.
        waitUntil("the QR code", () -> image.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** The code's text, read as a code alone (zxing's finder misses some clean codes). */
    public static String text(Bitmap code) throws Exception {
        // getPixels writes one ARGB int per pixel, row by row with a stride equal to the width; a
        // 300 by 300 code fills 90000 ints.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE makes zxing treat the whole image as the code; decode throws if nothing
        // readable is found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Scans the picture with the scanner screen and returns the screen it opened. */
    static Intent scan(Bitmap code) throws Exception {
        // A real temporary file is needed because the scanner is given a file Uri, not a bitmap.
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored and the modules stay sharp for
            // decoding.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureActivity scanner = start(CaptureActivity.class, new Intent().setData(Uri.fromFile(file)));
        // The scanner must finish once it has handled the image, and the screen it picked is its
        // next started activity.
        assertTrue(scanner.isFinishing());
        return Shadows.shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void groupCodeFromTheSettingsScansBackToThem() throws Exception {
        User owner = newUser("群主甲");
        // Direct join mode only sets how members join; the test just needs a group the user owns.
        long gid = newGroup(owner, "晨跑群", Group.PBGroupJoinMode.Direct_VALUE);
        loginApp(owner);
        GroupSettingActivity settings = openSettings(gid);
        settings.findViewById(R.id.group_qrcode_area).performClick();
        GroupQrCodeActivity qr = next(settings, GroupQrCodeActivity.class);
        assertEquals("晨跑群", text(qr, R.id.group_name_text));
        Bitmap code = shownCode(qr);
        // The code text is the web prefix plus /share/group.html?group_id= and the id; group 42
        // would give the prefix followed by /share/group.html?group_id=42.
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/group.html?group_id=" + gid, text(code));

        Intent opened = scan(code);
        assertEquals(GroupSettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(gid, opened.getLongExtra(GroupSettingActivity.KEY_GROUP_ID, 0));
    }

    @Test
    public void clubCodeScansBackToTheClubsPage() throws Exception {
        loginApp(newUser("路人丁"));
        // The club screen is started directly with club id 10002 as its extra.
        ClubQrCodeActivity qr = start(ClubQrCodeActivity.class, new Intent().putExtra(ClubQrCodeActivity.DATA_KEY_CLUB_ID, 10002L));
        Bitmap code = shownCode(qr);
        assertEquals(NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html?club_id=10002", text(code));

        Intent opened = scan(code);
        assertEquals(ClubActivity.class.getName(), opened.getComponent().getClassName());
        // The id parsed from club_id=10002 must reach the club page as a long extra.
        assertEquals(10002L, opened.getLongExtra(ClubActivity.KEY_CLUB_ID, 0));
    }

    @Test
    public void otherSitesAndLinksWithoutAnIdOpenTheBrowser() throws Exception {
        loginApp(newUser("路人丁"));
        // Two texts that must fall back to the browser: a group link on a different host, and a
        // group link on the app's own prefix that lacks group_id.
        for (String text : new String[]{"https://other.example/share/group.html?group_id=5",
                NetworkUtil.getCurrentWebUrlPrefix() + "/share/group.html"}) {
            // These codes come from the app's own encoder at 300 by 300, with no screen involved.
            Intent opened = scan(QrCodeUtil.encode(text, 300, 300));
            assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(text, opened.getStringExtra(BrowserActivity.KEY_URL));
        }
    }
}
