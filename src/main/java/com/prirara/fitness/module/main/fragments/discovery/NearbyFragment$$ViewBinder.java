/*
 * Connects NearbyFragment's annotated fields to the views of its inflated layout, and clears them
 * again. bind looks up each id in the source, fails with the quoted field description when a view
 * is absent, and casts the view to the field's type; unbind sets all the same fields to null.
 */
package com.prirara.fitness.module.main.fragments.discovery;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

/**
 * The type bound lets this binder serve NearbyFragment or any subclass, because it writes the
 * fields directly through target.
 */
public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the view tree; the string only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.titleContainer = finder.castView(view, R.id.title_container, "field 'titleContainer'");
    view = finder.findRequiredView(source, R.id.feeds_tab, "field 'feedsTab'");
    target.feedsTab = finder.castView(view, R.id.feeds_tab, "field 'feedsTab'");
    view = finder.findRequiredView(source, R.id.feeds_title, "field 'feedsTitleTextView'");
    target.feedsTitleTextView = finder.castView(view, R.id.feeds_title, "field 'feedsTitleTextView'");
    view = finder.findRequiredView(source, R.id.person_tab, "field 'personTab'");
    target.personTab = finder.castView(view, R.id.person_tab, "field 'personTab'");
    view = finder.findRequiredView(source, R.id.person_title, "field 'personTitleTextView'");
    target.personTitleTextView = finder.castView(view, R.id.person_title, "field 'personTitleTextView'");
    view = finder.findRequiredView(source, R.id.group_tab, "field 'groupTab'");
    target.groupTab = finder.castView(view, R.id.group_tab, "field 'groupTab'");
    view = finder.findRequiredView(source, R.id.group_title, "field 'groupTitleTextView'");
    target.groupTitleTextView = finder.castView(view, R.id.group_title, "field 'groupTitleTextView'");
    view = finder.findRequiredView(source, R.id.activity_tab, "field 'activityTab'");
    target.activityTab = finder.castView(view, R.id.activity_tab, "field 'activityTab'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitleTextView'");
    target.activityTitleTextView = finder.castView(view, R.id.activity_title, "field 'activityTitleTextView'");
    view = finder.findRequiredView(source, R.id.indicator_line, "field 'indicatorLine'");
    // indicatorLine is declared as a plain View, so no cast is needed.
    target.indicatorLine = view;
    view = finder.findRequiredView(source, R.id.nearby_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.nearby_view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference keeps the target from holding on to the old view hierarchy once it
    // is unbound.
    target.titleContainer = null;
    target.feedsTab = null;
    target.feedsTitleTextView = null;
    target.personTab = null;
    target.personTitleTextView = null;
    target.groupTab = null;
    target.groupTitleTextView = null;
    target.activityTab = null;
    target.activityTitleTextView = null;
    target.indicatorLine = null;
    target.viewPager = null;
  }
}
