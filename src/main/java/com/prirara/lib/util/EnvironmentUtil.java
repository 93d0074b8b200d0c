/*
 * Resolves base directory paths: the external storage root when it is mounted, else the device
 * data directory. It also gives an app-specific external files directory, and falls back to a
 * "Fitness" folder under that root when it has none.
 */
package com.prirara.lib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class EnvironmentUtil {
    public static String getSDParentPath() {
        String parentPath = null;
        try {
            // If this throws, parentPath stays null, the MEDIA_MOUNTED check below fails, and the
            // data directory is used.
            parentPath = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 获取SD卡根目录
        if (Environment.MEDIA_MOUNTED.equals(parentPath)) {
            parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            parentPath = Environment.getDataDirectory().getAbsolutePath();
        }

        return parentPath;
    }

    public static String getUserDirectoryExternal(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        return externalFilesDir == null ? getFitnessParentPath() : externalFilesDir.getAbsolutePath();
    }

    // 获取健康相关目录
    public static String getFitnessParentPath() {
        return getSDParentPath() + File.separator + "Fitness";
    }
}
