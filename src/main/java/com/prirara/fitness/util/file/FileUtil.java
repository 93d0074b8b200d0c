package com.prirara.fitness.util.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.prirara.fitness.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean isFileAndExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Lowercase hex MD5 of the file content, or "" when the file cannot be read. Used as the upload
     * key, so it only holds URL-safe characters.
     */
    public static String getFileHash(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(path)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, count);
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logger.e(TAG, "hash " + path + " failed", e);
            return "";
        }
    }

    /**
     * 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    /**
     * Creates the destination's parent folders. Returns false when the source cannot be read or
     * the copy fails.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        if (!isFileAndExist(srcPath)) {
            return false;
        }
        return copyFiles(new File(srcPath), new File(dstPath));
    }

    public static boolean copyFiles(File src, File dst) {
        try {
            dst.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "copy " + src + " to " + dst + " failed", e);
            return false;
        }
    }

    /**
     * Asks the media scanner to index the file so gallery apps list it.
     */
    public static void scanMediaFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }
}
