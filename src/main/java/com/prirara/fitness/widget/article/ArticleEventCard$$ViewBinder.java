/*
 * Fills an ArticleEventCard's view fields from a layout by id, and clears them again. bind finds
 * each required view in the source, casts it to the field's type and assigns it to the target.
 * unbind nulls those same six fields. The card's init calls ButterKnife.bind on the inflated
 * content view, so bind must finish before the card's render or divider methods touch any field.
 */
package com.prirara.fitness.widget.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ArticleEventCard$$ViewBinder<T extends com.prirara.fitness.widget.article.ArticleEventCard> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of its field, which findRequiredView uses in its failure when
   * the id is absent from the source, so a layout missing any of the six ids fails here rather
   * than later in render.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_thumb_image, "field 'eventThumbImageView'");
    target.eventThumbImageView = finder.castView(view, R.id.event_thumb_image, "field 'eventThumbImageView'");
    view = finder.findRequiredView(source, R.id.event_name_text, "field 'eventNameTextView'");
    target.eventNameTextView = finder.castView(view, R.id.event_name_text, "field 'eventNameTextView'");
    view = finder.findRequiredView(source, R.id.event_desc_text, "field 'eventDescTextView'");
    target.eventDescTextView = finder.castView(view, R.id.event_desc_text, "field 'eventDescTextView'");
    view = finder.findRequiredView(source, R.id.event_price_text, "field 'eventPriceTextView'");
    target.eventPriceTextView = finder.castView(view, R.id.event_price_text, "field 'eventPriceTextView'");
    view = finder.findRequiredView(source, R.id.event_person_count_text, "field 'eventPersonCountTextView'");
    target.eventPersonCountTextView = finder.castView(view, R.id.event_person_count_text, "field 'eventPersonCountTextView'");
    // The divider field is a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.top_divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * After this runs, any call to setData or the divider methods on the target would dereference a
   * null field.
   */
  @Override public void unbind(T target) {
    target.eventThumbImageView = null;
    target.eventNameTextView = null;
    target.eventDescTextView = null;
    target.eventPriceTextView = null;
    target.eventPersonCountTextView = null;
    target.divider = null;
  }
}
