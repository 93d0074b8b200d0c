/*
 * ButterKnife binder for MomentsActionListActivity: bind looks up the required moments_action_list
 * view and assigns it to listView, and unbind sets the field back to null.
 */
package com.prirara.fitness.module.moments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class MomentsActionListActivity$$ViewBinder<T extends MomentsActionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.moments_action_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.moments_action_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
