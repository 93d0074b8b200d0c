/*
 * Converts between text and QR code bitmaps with ZXing, and routes scanned strings to app screens.
 * encode writes the text into a BitMatrix, and convertBitMatrix paints that matrix as black and
 * white pixels. decodeBitmapToUrl runs the reverse through a luminance source and a hybrid
 * binarizer. initScannerListener registers the scanner's result listener that feeds
 * handleScanResult. That method opens an article, user, group or club screen for recognized share
 * links, and a browser for anything else.
 */
package com.prirara.fitness.module.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.custom.ScannerConfiguration;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.module.browser.BrowserActivity;
import com.prirara.fitness.module.club.ClubActivity;
import com.prirara.fitness.module.club.ClubArticleDetailActivity;
import com.prirara.fitness.module.group.GroupSettingActivity;
import com.prirara.fitness.module.user.UserDetailActivity;
import com.prirara.fitness.util.Logger;

import java.util.HashMap;

public class QrCodeUtil {
    /**
     * Returns null when encoding throws a WriterException or the bitmap allocation runs out of
     * memory, so in those cases callers get no image.
     */
    public static Bitmap encode(String msg, int width, int height) {
        Bitmap bitmap = null;
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            // A margin of 0 drops ZXing's default quiet zone, so the modules fill the whole
            // requested size.
            hints.put(EncodeHintType.MARGIN, 0);

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(msg, BarcodeFormat.QR_CODE, width, height, hints);

            bitmap = convertBitMatrix(bitMatrix);
        } catch (WriterException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap convertBitMatrix(BitMatrix bitMatrix) {
        final int width = bitMatrix.getWidth();
        final int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The fill is row-major: cell (x, y) goes to index y * width + x, so x=2, y=1 in a
                // 3-wide matrix lands at index 5. Set cells become opaque black and unset cells
                // opaque white.
                pixels[y * width + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // The stride equals the width because pixels holds the rows back to back.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns the decoded text of whichever supported barcode format is found, which is not
     * necessarily a URL, or null when nothing is found.
     */
    public static String decodeBitmapToUrl(Bitmap bitmap) {
        String result = null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void initScannerListener() {
        ScannerConfiguration.setOnScanResultListener(new ScannerConfiguration.OnScanResultListener() {
            @Override
            public void onScanResult(Activity activity, String value) {
                QrCodeUtil.handleScanResult(activity, value);
                // The scanner activity is finished after the target screen has been launched.
                activity.finish();
            }
        });
    }

    /**
     * 处理扫二维码结果
     * @param activity 当前的activity
     * @param scanStr 二维码扫描后的字符串
     */
    public static void handleScanResult(Activity activity, String scanStr) {

        boolean handle = false;
        // 判断是否为空
        if (!TextUtils.isEmpty(scanStr)) {

            // Matching is by substring and runs in the order article, user, group, club; the first
            // match wins. Links under either the current prefix or the test prefix are accepted.
            // Example: prefix + "/share/club.html?club_id=42" launches ClubActivity for club 42.
            if (scanStr.contains(NetworkUtil.getCurrentWebUrlPrefix() + "/share/article.html")
                    ||  scanStr.contains(NetworkUtil.WEB_URL_TEST + "/share/article.html")
                    ||  scanStr.contains(NetworkUtil.getCurrentWebUrlPrefix() + "/app/article.html")
                    ||  scanStr.contains(NetworkUtil.WEB_URL_TEST + "/app/article.html")) { // 文章链接
                try {
                    // A missing or non-numeric parameter makes Long.parseLong throw. The exception
                    // is caught and logged, handle stays false, and the string falls through to
                    // the browser.
                    long articleId = Long.parseLong(Uri.parse(scanStr).getQueryParameter("article_id"));
                    ClubArticleDetailActivity.launch(activity, articleId);
                    handle = true;
                } catch (Exception e) {
                    Logger.e("QrCode", "parse articleId failed", e);
                }
            } else if (scanStr.contains(NetworkUtil.getCurrentWebUrlPrefix() + "/share/user.html")
                    ||  scanStr.contains(NetworkUtil.WEB_URL_TEST + "/share/user.html")) { // 用户链接
                try {
                    long uid = Long.parseLong(Uri.parse(scanStr).getQueryParameter("uid"));
                    UserDetailActivity.launch(activity, uid);
                    handle = true;
                } catch (Exception e) {
                    Logger.e("QrCode", "parse articleId failed", e);
                }
            } else if (scanStr.contains(NetworkUtil.getCurrentWebUrlPrefix() + "/share/group.html")
                    ||  scanStr.contains(NetworkUtil.WEB_URL_TEST + "/share/group.html")) { // 群链接
                try {
                    long groupId = Long.parseLong(Uri.parse(scanStr).getQueryParameter("group_id"));
                    GroupSettingActivity.launch(activity, groupId);
                    handle = true;
                } catch (Exception e) {
                    Logger.e("QrCode", "parse articleId failed", e);
                }
            } else if (scanStr.contains(NetworkUtil.getCurrentWebUrlPrefix() + "/share/club.html")
                    ||  scanStr.contains(NetworkUtil.WEB_URL_TEST + "/share/club.html")) { // 俱乐部链接
                try {
                    long clubId = Long.parseLong(Uri.parse(scanStr).getQueryParameter("club_id"));
                    ClubActivity.launch(activity, clubId);
                    handle = true;
                } catch (Exception e) {
                    Logger.e("QrCode", "parse articleId failed", e);
                }
            }
        }

        // Unrecognized links, failed id parsing, and empty or null input all open in
        // BrowserActivity with the raw string.
        if (!handle) {
            BrowserActivity.launch(activity, scanStr);
        }
    }

}
