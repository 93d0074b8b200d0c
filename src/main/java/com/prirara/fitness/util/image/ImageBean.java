package com.prirara.fitness.util.image;

import com.prirara.fitness.util.serialization.Serializable;

import sport.Common;

/**
 * One image of a feed or chat message. imageUrl is the remote URL, imageLocalUrl the local file
 * it was uploaded from (empty for received images).
 */
public class ImageBean extends Serializable implements java.io.Serializable {
    /**
     * Fixed because FeedsModel stores lists of this class as a serialized column.
     */
    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public String imageLocalUrl;
    public int width;
    public int height;
    public long size;

    public ImageBean() {
    }

    public ImageBean(String imageUrl, String imageLocalUrl, int width, int height, long size) {
        this.imageUrl = imageUrl;
        this.imageLocalUrl = imageLocalUrl;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    /**
     * The message content holds the URL as UTF-8.
     */
    public ImageBean(Common.PBImage pbImage) {
        this.imageUrl = pbImage.getContent().toStringUtf8();
        this.imageLocalUrl = "";
        this.width = pbImage.getWidth();
        this.height = pbImage.getHeigth();
        this.size = pbImage.getSize();
    }
}
