/*
 * Stand-in for the small video recording library (com.mabeijianxi.smallvideorecord2): what to
 * compress and how. The stand-in does not compress, so only the video path is kept.
 */
package com.mabeijianxi.smallvideorecord2.model;

public class LocalMediaConfig {
    private final String mVideoPath;

    private LocalMediaConfig(String videoPath) {
        mVideoPath = videoPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public static class Buidler {
        private String mVideoPath;

        public Buidler setVideoPath(String videoPath) {
            mVideoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(mVideoPath);
        }
    }
}
