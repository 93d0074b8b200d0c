package com.prirara.fitness.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Prepares image choosing at startup. The picker itself is configured by GalleryManager.
 */
public class ImageChooseManager {

    /**
     * Creates the folder GalleryManager gives the camera for new photos, which a fresh device may
     * not have yet.
     */
    public static void init(Context context) {
        new File(Environment.getExternalStorageDirectory(), "/DCIM/").mkdirs();
    }
}
