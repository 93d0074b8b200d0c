package com.prirara.fitness.module.main.fragments.information.contacts;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_list, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.contacts_list, "field 'expandableListView'");
  }

  /**
   * Clears the list field so no view is held after unbinding.
   */
  @Override public void unbind(T target) {
    target.expandableListView = null;
  }
}
