/*
 * Stand-in for the share calls of QQ's open SDK, which no registry serves: written from ShareAPI's
 * calls. The QQ app is a share service that is not on this host. Without its package on the device
 * the share is refused; with it, the share goes to the QQ app's share screen as an intent to its
 * package.
 */
package com.tencent.qq.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

public class QQShare {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_TARGET_URL = "targetUrl";
    public static final String EXTRA_IMAGE_URL = "imageUrl";
    /** True for a share to QQ zone, false for one to a QQ friend. */
    public static final String EXTRA_TO_QZONE = "toQzone";

    /**
     * Hands the web page share to the QQ app; false when the QQ app is not installed.
     */
    public static boolean share(Activity activity, boolean toQzone, String title, String summary, String targetUrl, String imageUrl) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, title + " " + targetUrl)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SUMMARY, summary)
                .putExtra(EXTRA_TARGET_URL, targetUrl).putExtra(EXTRA_IMAGE_URL, imageUrl)
                .putExtra(EXTRA_TO_QZONE, toQzone);
        activity.startActivity(intent);
        return true;
    }
}
