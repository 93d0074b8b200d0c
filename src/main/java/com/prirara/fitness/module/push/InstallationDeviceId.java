package com.prirara.fitness.module.push;

import android.content.Context;

import com.prirara.fitness.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * A random id made on first use and kept in the app's files, so it identifies this installation
 * until the app data is cleared.
 */
public class InstallationDeviceId {
    private static final String FILE_NAME = "INSTALLATION";
    private static String sId = null;

    /**
     * Returns "" only if the id file can neither be read nor written.
     */
    public static synchronized String id(Context context) {
        if (sId == null) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                }
                FileInputStream in = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                int length;
                try {
                    length = in.read(bytes);
                } finally {
                    in.close();
                }
                sId = new String(bytes, 0, Math.max(length, 0), "UTF-8");
            } catch (Exception e) {
                Logger.e("InstallationDeviceId", "read installation id failed", e);
                return "";
            }
        }
        return sId;
    }
}
