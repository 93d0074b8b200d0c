/*
 * Holds one video's remote URL, local path, duration, byte size and pixel dimensions. It is filled
 * either field by field or from a protobuf PBVideo message, extends the project's Serializable
 * base and also implements java.io.Serializable.
 */
package com.prirara.fitness.util.video;

import com.prirara.fitness.util.serialization.Serializable;

import sport.Common;

public class VideoBean extends Serializable implements java.io.Serializable {
    public String videoUrl;
    public String videoLocalUrl;
    public long duration;
    public long size;
    public int width;
    public int height;

    public VideoBean() {
    }

    public VideoBean(String videoUrl, String videoLocalUrl, long duration, long size, int width, int height) {
        this.videoUrl = videoUrl;
        this.videoLocalUrl = videoLocalUrl;
        this.duration = duration;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    /**
     * The message's content bytes are decoded as UTF-8 for the URL, and the local path is left
     * empty. The time value is copied to duration as is, with no unit conversion.
     */
    public VideoBean(Common.PBVideo pbVideo) {
        this.videoUrl = pbVideo.getContent().toStringUtf8();
        this.videoLocalUrl = "";
        this.duration = pbVideo.getTime();
        this.size = pbVideo.getSize();
        this.width = pbVideo.getWidth();
        this.height = pbVideo.getHeigth();
    }

}
