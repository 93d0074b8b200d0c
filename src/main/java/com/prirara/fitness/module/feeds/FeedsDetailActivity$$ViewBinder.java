/*
 * Binds and clears the two annotated views of FeedsDetailActivity. bind finds the comment list and
 * the input box by id in the given source and casts them into the target's fields; unbind sets
 * both fields back to null.
 */
package com.prirara.fitness.module.feeds;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.module.input.CommonInputBox;

public class FeedsDetailActivity$$ViewBinder<T extends FeedsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout lacking
    // either view stops binding at once.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentListView'");
    target.commentListView = (PullToRefreshListView) finder.castView(view, R.id.comment_list, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.common_input_box, "field 'commonInputBox'");
    target.commonInputBox = (CommonInputBox) finder.castView(view, R.id.common_input_box, "field 'commonInputBox'");
  }

  @Override
  public void unbind(T target) {
    target.commentListView = null;
    target.commonInputBox = null;
  }
}
