/*
 * Binds the activity's feedsListView field to the pull-to-refresh list with id feeds_list, which
 * ButterKnife requires to exist in the layout, and clears that field again in unbind.
 */
package com.prirara.fitness.module.feeds;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class FeedsListActivity$$ViewBinder<T extends com.prirara.fitness.module.feeds.FeedsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feeds_list, "field 'feedsListView'");
    target.feedsListView = (PullToRefreshListView) finder.castView(view, R.id.feeds_list, "field 'feedsListView'");
  }

  @Override
  public void unbind(T target) {
    target.feedsListView = null;
  }
}
