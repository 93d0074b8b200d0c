/*
 * Fills a ClubFragment's view fields from its inflated layout and clears them again. bind looks up
 * each view by resource id, casts it to the field's declared type and assigns it to the target.
 * unbind nulls those same fields so the fragment stops holding views from a discarded layout. bind
 * must run before the fragment touches any of these fields, and the fields must not be used after
 * unbind until the next bind.
 */
package com.prirara.fitness.module.main.fragments.club;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.widget.ClubSearchBar;
import com.prirara.fitness.widget.MaxHeightScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClubFragment$$ViewBinder<T extends com.prirara.fitness.module.main.fragments.club.ClubFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps finds a view in source and stores it on the target. findRequiredView is the
   * required form, so a layout missing any of these ids makes bind fail instead of leaving a field
   * null. The quoted string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_list, "field 'clubListView'");
    target.clubListView = finder.castView(view, R.id.club_list, "field 'clubListView'");
    view = finder.findRequiredView(source, R.id.filter_area, "field 'filterArea'");
    target.filterArea = finder.castView(view, R.id.filter_area, "field 'filterArea'");
    view = finder.findRequiredView(source, R.id.filter_by_district_list, "field 'filterByDistanceList'");
    target.filterByDistanceList = finder.castView(view, R.id.filter_by_district_list, "field 'filterByDistanceList'");
    view = finder.findRequiredView(source, R.id.filter_by_district_area, "field 'filterByDistanceArea'");
    target.filterByDistanceArea = finder.castView(view, R.id.filter_by_district_area, "field 'filterByDistanceArea'");
    view = finder.findRequiredView(source, R.id.filter_by_type_area, "field 'filterByTypeArea'");
    target.filterByTypeArea = finder.castView(view, R.id.filter_by_type_area, "field 'filterByTypeArea'");
    view = finder.findRequiredView(source, R.id.filter_type_flow_layout, "field 'filterTypeFlowLayout'");
    target.filterTypeFlowLayout = finder.castView(view, R.id.filter_type_flow_layout, "field 'filterTypeFlowLayout'");
    view = finder.findRequiredView(source, R.id.reset_type_text, "field 'resetTypeTextView'");
    target.resetTypeTextView = finder.castView(view, R.id.reset_type_text, "field 'resetTypeTextView'");
    view = finder.findRequiredView(source, R.id.confirm_type_text, "field 'confirmTypeTextView'");
    target.confirmTypeTextView = finder.castView(view, R.id.confirm_type_text, "field 'confirmTypeTextView'");
    view = finder.findRequiredView(source, R.id.city_name_text, "field 'cityNameTextView'");
    target.cityNameTextView = finder.castView(view, R.id.city_name_text, "field 'cityNameTextView'");
    view = finder.findRequiredView(source, R.id.club_search_bar, "field 'clubSearchBar'");
    target.clubSearchBar = finder.castView(view, R.id.club_search_bar, "field 'clubSearchBar'");
    // These three fields are declared as plain View, so the found view is assigned directly, with
    // no castView step.
    view = finder.findRequiredView(source, R.id.filter_city_view, "field 'filterCityView'");
    target.filterCityView = view;
    view = finder.findRequiredView(source, R.id.filter_distance_view, "field 'filterDistanceViewInDialog'");
    target.filterDistanceViewInDialog = view;
    view = finder.findRequiredView(source, R.id.filter_type_view, "field 'filterTypeViewInDialog'");
    target.filterTypeViewInDialog = view;
    view = finder.findRequiredView(source, R.id.dialog_district_text, "field 'dialogDistrictTextView'");
    target.dialogDistrictTextView = finder.castView(view, R.id.dialog_district_text, "field 'dialogDistrictTextView'");
  }

  /**
   * Clears every field that bind set, in the same order, so no view reference outlives the layout
   * it came from.
   */
  @Override public void unbind(T target) {
    target.clubListView = null;
    target.filterArea = null;
    target.filterByDistanceList = null;
    target.filterByDistanceArea = null;
    target.filterByTypeArea = null;
    target.filterTypeFlowLayout = null;
    target.resetTypeTextView = null;
    target.confirmTypeTextView = null;
    target.cityNameTextView = null;
    target.clubSearchBar = null;
    target.filterCityView = null;
    target.filterDistanceViewInDialog = null;
    target.filterTypeViewInDialog = null;
    target.dialogDistrictTextView = null;
  }
}
