/*
 * Stand-in for the small video recording library (com.mabeijianxi.smallvideorecord2): video
 * compression, which no served package does. startCompress hands the video on unchanged and
 * takes no thumbnail.
 */
package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

public class LocalMediaCompress {
    private final LocalMediaConfig mConfig;

    public LocalMediaCompress(LocalMediaConfig config) {
        mConfig = config;
    }

    public OnlyCompressOverBean startCompress() {
        return new OnlyCompressOverBean(mConfig.getVideoPath());
    }
}
