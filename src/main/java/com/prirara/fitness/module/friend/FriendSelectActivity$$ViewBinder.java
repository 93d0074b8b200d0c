/*
 * Attaches the two views that FriendSelectActivity marks with @Bind. bind looks up the friend list
 * and the group-selection area in the source and stores them on the target. unbind sets both
 * fields back to null so the activity no longer holds them.
 */
package com.prirara.fitness.module.friend;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class FriendSelectActivity$$ViewBinder<T extends FriendSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.friend_select_list, "field 'friendSelectListView'");
    target.friendSelectListView = (ExpandableListView) finder.castView(view, R.id.friend_select_list, "field 'friendSelectListView'");
    view = finder.findRequiredView(source, R.id.select_group_area, "field 'selectGroupArea'");
    target.selectGroupArea = view;
  }

  @Override
  public void unbind(T target) {
    target.friendSelectListView = null;
    target.selectGroupArea = null;
  }
}
