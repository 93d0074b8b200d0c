/*
 * Stand-in for the small video recording library (com.mabeijianxi.smallvideorecord2): the result
 * of a compression: the video to use and its thumbnail (none from the stand-in).
 */
package com.mabeijianxi.smallvideorecord2.model;

public class OnlyCompressOverBean {
    private final String mVideoPath;

    public OnlyCompressOverBean(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /**
     * Always null: the stand-in takes no thumbnail.
     */
    public String getPicPath() {
        return null;
    }
}
