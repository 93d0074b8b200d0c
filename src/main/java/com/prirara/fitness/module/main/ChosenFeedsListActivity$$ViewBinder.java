/*
 * Generated view binding: bind looks up the pull-to-refresh list by its id in the source and
 * assigns chosenFeedsListView, and unbind sets it back to null.
 */
package com.prirara.fitness.module.main;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class ChosenFeedsListActivity$$ViewBinder<T extends ChosenFeedsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the layout, the lookup throws and names the field in its message.
    view = finder.findRequiredView(source, R.id.chosen_feeds_list, "field 'chosenFeedsListView'");
    target.chosenFeedsListView = finder.castView(view, R.id.chosen_feeds_list, "field 'chosenFeedsListView'");
  }

  @Override public void unbind(T target) {
    target.chosenFeedsListView = null;
  }
}
