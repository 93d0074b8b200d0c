/*
 * Absolute folder paths for images: the Volley disk cache under the fitness parent path, and the
 * download and saved-image folders under the SD parent path.
 */
package com.prirara.lib.imageviewer;

import com.prirara.lib.util.EnvironmentUtil;

public class ImageViewerGlobalPath {
    // 图片缓存路径
    public static final String IMAGE_CACHE_DIRECTORY = EnvironmentUtil.getFitnessParentPath()+"/Caches/Image";

    // 图片下载路径
    public static final String IMAGE_DIRECTORY = EnvironmentUtil.getSDParentPath() + "/Image";


    public static final String CUSTOM_SAVED_DIRECTORY = EnvironmentUtil.getSDParentPath() +"/FitnessImage";

}
