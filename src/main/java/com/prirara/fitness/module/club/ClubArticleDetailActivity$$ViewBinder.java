/*
 * Connects the two ButterKnife-annotated views of ClubArticleDetailActivity. bind looks up each
 * view by id in the given source and casts it into the target's field. unbind clears the same two
 * fields, so the activity drops its references to them.
 */
package com.prirara.fitness.module.club;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.module.input.CommonInputBox;

public class ClubArticleDetailActivity$$ViewBinder<T extends ClubArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent, so both views
   * must exist in the layout the source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.comment_list, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.common_input_box, "field 'commonInputBox'");
    target.commonInputBox = finder.castView(view, R.id.common_input_box, "field 'commonInputBox'");
  }

  @Override public void unbind(T target) {
    target.commentListView = null;
    target.commonInputBox = null;
  }
}
