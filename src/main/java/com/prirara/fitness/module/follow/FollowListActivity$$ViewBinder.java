/*
 * Binds the activity's list view field: bind looks it up by id and casts it into the field, and
 * unbind sets it back to null.
 */
package com.prirara.fitness.module.follow;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class FollowListActivity$$ViewBinder<T extends FollowListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails, naming the field in its message, when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.follow_list_view, "field 'followListView'");
    target.followListView = (ListView) finder.castView(view, R.id.follow_list_view, "field 'followListView'");
  }

  @Override public void unbind(T target) {
    target.followListView = null;
  }
}
