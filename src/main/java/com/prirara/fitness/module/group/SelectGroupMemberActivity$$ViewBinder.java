/*
 * Binds the group member picker's list view. bind looks up the required view by id and casts it
 * into the target's field, and unbind sets that field back to null.
 */
package com.prirara.fitness.module.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class SelectGroupMemberActivity$$ViewBinder<T extends SelectGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_member_list, "field 'groupMemberListView'");
    target.groupMemberListView = finder.castView(view, R.id.group_member_list, "field 'groupMemberListView'");
  }

  @Override public void unbind(T target) {
    target.groupMemberListView = null;
  }
}
