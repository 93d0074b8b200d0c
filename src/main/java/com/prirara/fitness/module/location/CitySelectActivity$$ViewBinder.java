/*
 * Puts the view with id city_select_list from the layout into the activity's cityListView field,
 * and sets that field back to null on unbind. The lookup is required, so the layout must contain
 * that id.
 */
package com.prirara.fitness.module.location;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_select_list, "field 'cityListView'");
    target.cityListView = finder.castView(view, R.id.city_select_list, "field 'cityListView'");
  }

  @Override public void unbind(T target) {
    target.cityListView = null;
  }
}
