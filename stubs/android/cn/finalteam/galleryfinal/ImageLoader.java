/*
 * Stand-in for the photo picker library (cn.finalteam.galleryfinal): the thumbnail loader an app
 * gives the picker. The platform picker draws its own thumbnails and does not call it.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
