/*
 * Configures the GalleryFinal picker with a theme, camera-enabled function options and an image
 * loader that passes display work to the app's ImageLoadManager. The settings only take effect
 * through GalleryFinal.init, so call this before the picker is used.
 */
package com.prirara.fitness.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.prirara.fitness.R;
import com.prirara.lib.imageviewer.ImageLoadManager;

import java.io.File;

public class GalleryManager {
    public static void init(Context context){
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarIconColor(R.color.white)
                .setIconBack(R.drawable.back_red)
                .setTitleBarTextColor(R.color.light_black)
                .build();

        FunctionConfig functionConfig = new FunctionConfig.Builder().setEnableCamera(true)
                .build();

        // Adapter that ignores the default drawable and the requested size, and loads the path
        // straight into the view through ImageLoadManager.
        ImageLoader imageloader = new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
                ImageLoadManager.getInstance().loadImage(imageView, path);
            }

            @Override
            public void clearMemoryCache() {

            }
        };

        // Camera captures are saved under DCIM at the external storage root; the leading slash in
        // "/DCIM/" is absorbed by the File(parent, child) join.
        CoreConfig coreConfig = new CoreConfig.Builder(context, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .setAnimation(0)
                .setTakePhotoFolder(new File(Environment.getExternalStorageDirectory(), "/DCIM/"))
                .build();

        GalleryFinal.init(coreConfig);
    }
}
