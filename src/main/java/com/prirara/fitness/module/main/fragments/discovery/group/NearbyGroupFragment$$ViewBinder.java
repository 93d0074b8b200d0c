/*
 * Wires the fragment's pull-to-refresh list field. bind looks up the view with id
 * nearby_group_list, fails when it is absent, then casts it and assigns it to the field. unbind
 * sets that field back to null.
 */
package com.prirara.fitness.module.main.fragments.discovery.group;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class NearbyGroupFragment$$ViewBinder<T extends com.prirara.fitness.module.main.fragments.discovery.group.NearbyGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_group_list, "field 'nearbyGroupListView'");
    target.nearbyGroupListView = (PullToRefreshListView) finder.castView(view, R.id.nearby_group_list, "field 'nearbyGroupListView'");
  }

  @Override
  public void unbind(T target) {
    target.nearbyGroupListView = null;
  }
}
