/*
 * Copies six views from the source into the activity's bound fields when binding, and clears the
 * same six fields on unbind so the activity no longer holds them.
 */
package com.prirara.fitness.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if an id is absent, and castView
   * converts the found view to the field's declared type; the two plain View fields skip the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_detail_list, "field 'userDetailListView'");
    target.userDetailListView = finder.castView(view, R.id.user_detail_list, "field 'userDetailListView'");
    view = finder.findRequiredView(source, R.id.user_detail_left_btn, "field 'leftBtn'");
    target.leftBtn = view;
    view = finder.findRequiredView(source, R.id.user_detail_left_text, "field 'leftTextView'");
    target.leftTextView = finder.castView(view, R.id.user_detail_left_text, "field 'leftTextView'");
    view = finder.findRequiredView(source, R.id.user_detail_right_btn, "field 'rightBtn'");
    target.rightBtn = view;
    view = finder.findRequiredView(source, R.id.user_detail_right_text, "field 'rightTextView'");
    target.rightTextView = finder.castView(view, R.id.user_detail_right_text, "field 'rightTextView'");
    view = finder.findRequiredView(source, R.id.user_detail_bottom_area, "field 'bottomArea'");
    target.bottomArea = view;
  }

  /**
   * Clears exactly the six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.userDetailListView = null;
    target.leftBtn = null;
    target.leftTextView = null;
    target.rightBtn = null;
    target.rightTextView = null;
    target.bottomArea = null;
  }
}
