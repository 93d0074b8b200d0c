/*
 * Connects ChosenArticleWidget's annotated fields to views in its layout through ButterKnife, and
 * clears them again on unbind. bind looks up each id in the source and casts the view to the
 * field's type, using the quoted field description in any failure message. unbind nulls the same
 * seven fields so the widget stops referencing those views.
 */
package com.prirara.fitness.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ChosenArticleWidget$$ViewBinder<T extends com.prirara.fitness.widget.ChosenArticleWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.chosen_article_first_card, "field 'firstCard'");
    // castView converts to the field's declared type and reports the id and field name if the view
    // is of another class.
    target.firstCard = finder.castView(view, R.id.chosen_article_first_card, "field 'firstCard'");
    view = finder.findRequiredView(source, R.id.chosen_article_first_card_image, "field 'firstImageView'");
    target.firstImageView = finder.castView(view, R.id.chosen_article_first_card_image, "field 'firstImageView'");
    view = finder.findRequiredView(source, R.id.chosen_article_second_card, "field 'secondCard'");
    target.secondCard = finder.castView(view, R.id.chosen_article_second_card, "field 'secondCard'");
    view = finder.findRequiredView(source, R.id.chosen_article_second_card_image, "field 'secondImageView'");
    target.secondImageView = finder.castView(view, R.id.chosen_article_second_card_image, "field 'secondImageView'");
    view = finder.findRequiredView(source, R.id.chosen_article_third_card, "field 'thirdCard'");
    target.thirdCard = finder.castView(view, R.id.chosen_article_third_card, "field 'thirdCard'");
    view = finder.findRequiredView(source, R.id.chosen_article_third_card_image, "field 'thirdImageView'");
    target.thirdImageView = finder.castView(view, R.id.chosen_article_third_card_image, "field 'thirdImageView'");
    view = finder.findRequiredView(source, R.id.more_article_btn, "field 'moreArticleTextView'");
    target.moreArticleTextView = finder.castView(view, R.id.more_article_btn, "field 'moreArticleTextView'");
  }

  /**
   * Only the bound fields are cleared; listeners the widget set on these views remain attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.firstCard = null;
    target.firstImageView = null;
    target.secondCard = null;
    target.secondImageView = null;
    target.thirdCard = null;
    target.thirdImageView = null;
    target.moreArticleTextView = null;
  }
}
