/*
 * Stand-in for the video view library (com.universalvideoview): the platform VideoView, taking
 * its controls from a UniversalMediaController placed in the layout.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        setMediaController(controller.getMediaController());
    }
}
