/*
 * Binds ClubSearchBar's edit text and hint view from the given source and nulls both on unbind. A
 * missing id fails in findRequiredView, and the hint view is assigned as a plain View without a
 * cast.
 */
package com.prirara.fitness.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ClubSearchBar$$ViewBinder<T extends com.prirara.fitness.widget.ClubSearchBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'inputEditText'");
    target.inputEditText = finder.castView(view, R.id.edit_text, "field 'inputEditText'");
    view = finder.findRequiredView(source, R.id.hint_view, "field 'hintView'");
    target.hintView = view;
  }

  @Override public void unbind(T target) {
    target.inputEditText = null;
    target.hintView = null;
  }
}
