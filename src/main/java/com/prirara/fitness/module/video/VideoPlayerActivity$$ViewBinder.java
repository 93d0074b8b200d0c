/*
 * Binds the activity's two annotated view fields from the layout by id, and unbind sets both back
 * to null so the target no longer holds them.
 */
package com.prirara.fitness.module.video;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error ButterKnife raises when the id is not found;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_player, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
    target.mediaController = finder.castView(view, R.id.media_controller, "field 'mediaController'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.mediaController = null;
  }
}
