/*
 * Connects ClubQrCodeActivity's view fields to its layout. bind finds each required view by id in
 * the source and casts it to the field's type, and unbind sets every one of those fields back to
 * null.
 */
package com.prirara.fitness.module.qrcode;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ClubQrCodeActivity$$ViewBinder<T extends ClubQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.qrcode_image_view, "field 'qrcodeImageView'");
    target.qrcodeImageView = finder.castView(view, R.id.qrcode_image_view, "field 'qrcodeImageView'");
    view = finder.findRequiredView(source, R.id.club_avatar_image, "field 'clubAvatarImageView'");
    target.clubAvatarImageView = finder.castView(view, R.id.club_avatar_image, "field 'clubAvatarImageView'");
    view = finder.findRequiredView(source, R.id.club_name_text, "field 'clubNameTextView'");
    target.clubNameTextView = finder.castView(view, R.id.club_name_text, "field 'clubNameTextView'");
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
    target.clubAvatarImageView = null;
    target.clubNameTextView = null;
    target.saveBtn = null;
    target.shareBtn = null;
    target.captureView = null;
  }
}
