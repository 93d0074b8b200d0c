/*
 * Stand-in for the video view library (com.universalvideoview): the area in the layout that
 * stands for a video's controls. The controls themselves are the platform MediaController, which
 * UniversalVideoView attaches to its video and which show and hide hand on to (it shows once the
 * video is open).
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class UniversalMediaController extends FrameLayout {
    private final MediaController mMediaController;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMediaController = new MediaController(context);
    }

    MediaController getMediaController() {
        return mMediaController;
    }

    public boolean isShowing() {
        return mMediaController.isShowing();
    }

    public void show() {
        mMediaController.show();
    }

    public void hide() {
        mMediaController.hide();
    }
}
