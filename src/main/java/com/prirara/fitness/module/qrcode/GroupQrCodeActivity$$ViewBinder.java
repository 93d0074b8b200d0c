/*
 * Connects GroupQrCodeActivity's view fields to its layout. bind finds each required view by id in
 * the source and casts it to the field's type, and unbind sets every one of those fields back to
 * null.
 */
package com.prirara.fitness.module.qrcode;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class GroupQrCodeActivity$$ViewBinder<T extends GroupQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.qrcode_image_view, "field 'qrcodeImageView'");
    target.qrcodeImageView = finder.castView(view, R.id.qrcode_image_view, "field 'qrcodeImageView'");
    view = finder.findRequiredView(source, R.id.group_avatar_image, "field 'groupAvatarImageView'");
    target.groupAvatarImageView = finder.castView(view, R.id.group_avatar_image, "field 'groupAvatarImageView'");
    view = finder.findRequiredView(source, R.id.group_name_text, "field 'groupNameTextView'");
    target.groupNameTextView = finder.castView(view, R.id.group_name_text, "field 'groupNameTextView'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    // captureView is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.capture_view, "field 'captureView'");
    target.captureView = view;
  }

  /**
   * Clearing the fields keeps the activity from holding on to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.qrcodeImageView = null;
    target.groupAvatarImageView = null;
    target.groupNameTextView = null;
    target.saveBtn = null;
    target.shareBtn = null;
    target.captureView = null;
  }
}
