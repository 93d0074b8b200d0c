/*
 * Binds the fans ListView of FansListActivity by its resource id and sets that field back to null
 * on unbind.
 */
package com.prirara.fitness.module.fans;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class FansListActivity$$ViewBinder<T extends FansListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fans_list_view, "field 'fansListView'");
    target.fansListView = finder.castView(view, R.id.fans_list_view, "field 'fansListView'");
  }

  @Override
  public void unbind(T target) {
    target.fansListView = null;
  }
}
