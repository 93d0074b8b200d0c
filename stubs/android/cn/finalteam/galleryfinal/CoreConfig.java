/*
 * Stand-in for the photo picker library (cn.finalteam.galleryfinal): its configuration. The
 * platform's camera and picker draw their own screens, so only the take-photo folder is kept;
 * the context, image loader, theme, function config and animation are accepted and not used.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {
    private final File mTakePhotoFolder;

    private CoreConfig(File takePhotoFolder) {
        mTakePhotoFolder = takePhotoFolder;
    }

    File getTakePhotoFolder() {
        return mTakePhotoFolder;
    }

    public static class Builder {
        private File mTakePhotoFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setAnimation(int animation) {
            return this;
        }

        public Builder setTakePhotoFolder(File takePhotoFolder) {
            mTakePhotoFolder = takePhotoFolder;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(mTakePhotoFolder);
        }
    }
}
