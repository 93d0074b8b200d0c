/*
 * Wires GroupManagerActivity's two bound views. bind looks up each id in source through the
 * finder, which fails with the quoted field name when a view is absent. unbind clears both fields,
 * so the activity keeps no view references.
 */
package com.prirara.fitness.module.group;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class GroupManagerActivity$$ViewBinder<T extends com.prirara.fitness.module.group.GroupManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_confirm_switcher, "field 'groupConfirmSwitcher'");
    target.groupConfirmSwitcher = finder.castView(view, R.id.group_confirm_switcher, "field 'groupConfirmSwitcher'");
    view = finder.findRequiredView(source, R.id.change_group_owner_area, "field 'changeGroupOwnerArea'");
    target.changeGroupOwnerArea = view;
  }

  @Override public void unbind(T target) {
    target.groupConfirmSwitcher = null;
    target.changeGroupOwnerArea = null;
  }
}
