/*
 * Binds JoinedGroupListActivity's list view. bind finds the required group_list_view in source and
 * casts it to the field's type, failing with the field name if it is absent. unbind clears the
 * field.
 */
package com.prirara.fitness.module.group;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class JoinedGroupListActivity$$ViewBinder<T extends com.prirara.fitness.module.group.JoinedGroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_list_view, "field 'groupListView'");
    target.groupListView = finder.castView(view, R.id.group_list_view, "field 'groupListView'");
  }

  @Override public void unbind(T target) {
    target.groupListView = null;
  }
}
