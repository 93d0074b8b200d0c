/*
 * Stand-in for the photo picker library's zoomable view (cn.finalteam.galleryfinal.widget.zoonview):
 * the tap listener types PhotoView reports to.
 */
package cn.finalteam.galleryfinal.widget.zoonview;

import android.view.View;

public class PhotoViewAttacher {

    /**
     * x and y are the tap's place on the picture, from 0 to 1.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Called for a tap beside the picture; x and y are view coordinates.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
