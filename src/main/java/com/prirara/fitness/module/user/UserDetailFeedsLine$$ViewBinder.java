/*
 * Looks up the row's three feed cards by id in the source view and assigns them to the target's
 * fields, failing with the field's description if any card is missing or is not a card.
 */
package com.prirara.fitness.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class UserDetailFeedsLine$$ViewBinder<T extends com.prirara.fitness.module.user.UserDetailFeedsLine> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_feeds_card, "field 'firstFeedsCard'");
    target.firstFeedsCard = finder.castView(view, R.id.first_feeds_card, "field 'firstFeedsCard'");
    view = finder.findRequiredView(source, R.id.second_feeds_card, "field 'secondFeedsCard'");
    target.secondFeedsCard = finder.castView(view, R.id.second_feeds_card, "field 'secondFeedsCard'");
    view = finder.findRequiredView(source, R.id.third_feeds_card, "field 'thirdFeedsCard'");
    target.thirdFeedsCard = finder.castView(view, R.id.third_feeds_card, "field 'thirdFeedsCard'");
  }

  /**
   * Nulling the fields releases the row's references to its cards.
   */
  @Override public void unbind(T target) {
    target.firstFeedsCard = null;
    target.secondFeedsCard = null;
    target.thirdFeedsCard = null;
  }
}
