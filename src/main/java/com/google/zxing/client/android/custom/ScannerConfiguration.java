/*
 * Holds one process-wide listener for scan results: setOnScanResultListener stores it in a static
 * field, and onScanResult forwards each activity and result string to it, dropping the result when
 * no listener is set.
 */
package com.google.zxing.client.android.custom;

import android.app.Activity;

public class ScannerConfiguration {


    public static void setOnScanResultListener(final OnScanResultListener onScanResultListener) {
        ScannerConfiguration.mOnScanResultListener = onScanResultListener;
    }

    public static void onScanResult(Activity activity, String result) {
        if (mOnScanResultListener != null) {
            mOnScanResultListener.onScanResult(activity, result);
        }
    }

    public interface OnScanResultListener {
        void onScanResult(final Activity activity, final String result);
    }

    private static OnScanResultListener mOnScanResultListener;
}
