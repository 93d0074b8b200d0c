package com.prirara.fitness.util.image;

/**
 * Pixel size of an image; both 0 when unknown.
 */
public class ImageSize {
    public int width;
    public int height;
}
