/*
 * Binds the fragment's pull-to-refresh list field to the view with id nearby_person_list, failing
 * if that view is absent, and sets the field back to null on unbind.
 */
package com.prirara.fitness.module.main.fragments.discovery.person;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;

public class NearbyPersonFragment$$ViewBinder<T extends com.prirara.fitness.module.main.fragments.discovery.person.NearbyPersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_person_list, "field 'nearbyPersonListView'");
    target.nearbyPersonListView = finder.castView(view, R.id.nearby_person_list, "field 'nearbyPersonListView'");
  }

  @Override
  public void unbind(T target) {
    target.nearbyPersonListView = null;
  }
}
