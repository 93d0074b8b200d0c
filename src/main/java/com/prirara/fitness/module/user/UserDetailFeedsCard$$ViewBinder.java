/*
 * Looks up the card's two image views by id in the source view and assigns them to the card's
 * fields; each description string names its field in the error raised when the view is missing or
 * of the wrong type.
 */
package com.prirara.fitness.module.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class UserDetailFeedsCard$$ViewBinder<T extends com.prirara.fitness.module.user.UserDetailFeedsCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feeds_first_image, "field 'feedsFirstImageView'");
    target.feedsFirstImageView = finder.castView(view, R.id.feeds_first_image, "field 'feedsFirstImageView'");
    view = finder.findRequiredView(source, R.id.feeds_flag_image, "field 'feedsFlagImageView'");
    target.feedsFlagImageView = finder.castView(view, R.id.feeds_flag_image, "field 'feedsFlagImageView'");
  }

  /**
   * Nulling both fields drops the card's references to its views.
   */
  @Override public void unbind(T target) {
    target.feedsFirstImageView = null;
    target.feedsFlagImageView = null;
  }
}
