/*
 * Looks up the view with id nearby_event_list in the source and stores it, cast to
 * PullToRefreshListView, in the fragment's nearbyEventListView field on bind; unbind sets that
 * field back to null so the fragment stops holding the view.
 */
package com.prirara.fitness.module.main.fragments.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class NearbyEventFragment$$ViewBinder<T extends NearbyEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_event_list, "field 'nearbyEventListView'");
    target.nearbyEventListView = (PullToRefreshListView) finder.castView(view, R.id.nearby_event_list, "field 'nearbyEventListView'");
  }

  @Override public void unbind(T target) {
    target.nearbyEventListView = null;
  }
}
