/*
 * Finds the video view by id in the source and assigns it to the activity's field, failing with
 * the field's description if it is missing or of another type; unbind clears it.
 */
package com.prirara.fitness.module.video;

import android.view.View;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class SystemVideoPlayerActivity$$ViewBinder<T extends com.prirara.fitness.module.video.SystemVideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_player, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_player, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}
