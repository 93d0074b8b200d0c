/*
 * Carries one image's full address, preview address and pixel size. It is Serializable so a list
 * of beans can travel as an Intent extra. The url, width and height setters return the bean for
 * chaining, but setPreviewUrl does not.
 */
package com.prirara.fitness.module.imageviewer;

import java.io.Serializable;

/**
 * image view data bean
 */
public class ImageDataBean implements Serializable
{
    /**
     * A fixed id keeps the serialized form readable by this class when it is passed through an
     * Intent.
     */
    private static final long serialVersionUID = -1868250206097580194L;

    private String mUrl;
    private String mPreviewUrl;
    private int imageWidth;
    private int imageHeight;

    public String getUrl()
    {
        return mUrl;
    }

    public ImageDataBean setUrl(String url)
    {
        mUrl = url;
        return this;
    }

    public String getPreviewUrl()
    {
        return mPreviewUrl;
    }

    public void setPreviewUrl(String mPreviewUrl)
    {
        this.mPreviewUrl = mPreviewUrl;
    }

    public ImageDataBean setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        return this;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public ImageDataBean setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        return this;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
