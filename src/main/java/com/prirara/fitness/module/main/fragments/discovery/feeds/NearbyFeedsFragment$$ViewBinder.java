/*
 * Binds NearbyFeedsFragment's list field: bind finds the required view with id nearby_feeds_list
 * in source and casts it to PullToRefreshListView, and unbind sets the field back to null.
 */
package com.prirara.fitness.module.main.fragments.discovery.feeds;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class NearbyFeedsFragment$$ViewBinder<T extends NearbyFeedsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_feeds_list, "field 'nearbyFeedsListView'");
    target.nearbyFeedsListView = (PullToRefreshListView) finder.castView(view, R.id.nearby_feeds_list, "field 'nearbyFeedsListView'");
  }

  @Override public void unbind(T target) {
    target.nearbyFeedsListView = null;
  }
}
