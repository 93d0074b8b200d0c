/*
 * Fills the preview image and the two button fields of a PhotoSelectTestActivity from its layout
 * and clears them later. bind looks each view up by id and throws, naming the field, if it is
 * missing, then casts it to the field's type. unbind nulls all three fields.
 */
package com.prirara.fitness.module.test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class PhotoSelectTestActivity$$ViewBinder<T extends PhotoSelectTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_preview, "field 'preViewImage'");
    target.preViewImage = finder.castView(view, R.id.photo_preview, "field 'preViewImage'");
    view = finder.findRequiredView(source, R.id.select_single_photo_btn, "field 'selectSinglePhotoBtn'");
    target.selectSinglePhotoBtn = finder.castView(view, R.id.select_single_photo_btn, "field 'selectSinglePhotoBtn'");
    view = finder.findRequiredView(source, R.id.select_multi_photo_btn, "field 'selectMultiPhotoBtn'");
    target.selectMultiPhotoBtn = finder.castView(view, R.id.select_multi_photo_btn, "field 'selectMultiPhotoBtn'");
  }

  /**
   * After this call the activity holds no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.preViewImage = null;
    target.selectSinglePhotoBtn = null;
    target.selectMultiPhotoBtn = null;
  }
}
