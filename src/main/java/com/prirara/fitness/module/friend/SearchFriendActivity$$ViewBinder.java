/*
 * Binds the search screen's text field and result list: bind looks up each required view by its id
 * in the source and casts it into the matching activity field, and unbind clears both fields so
 * the activity no longer holds the views.
 */
package com.prirara.fitness.module.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.user_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.user_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.listView = null;
  }
}
