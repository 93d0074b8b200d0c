/*
 * Binds the activity's listView field to the view with id group_invite_list, failing if that view
 * is absent, and unbind sets the field back to null.
 */
package com.prirara.fitness.module.group;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class GroupInviteListActivity$$ViewBinder<T extends GroupInviteListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_invite_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.group_invite_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
