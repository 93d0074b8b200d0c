/*
 * Wires the views of a ClubActivity layout into that activity's fields through ButterKnife. bind
 * looks up each required view by resource ID in the given source, casts the ones kept as typed
 * fields (the list, the title bar and the two text views), and assigns the plain View fields as
 * found. unbind nulls the same seven fields so the target no longer holds the views.
 */
package com.prirara.fitness.module.club;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.fitness.R;
import com.prirara.fitness.widget.TitleBar;

public class ClubActivity$$ViewBinder<T extends com.prirara.fitness.module.club.ClubActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, which ButterKnife uses in the error
   * it raises when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_feeds_list_view, "field 'clubFeedsListView'");
    target.clubFeedsListView = finder.castView(view, R.id.club_feeds_list_view, "field 'clubFeedsListView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.club_left_btn, "field 'leftBtn'");
    target.leftBtn = view;
    view = finder.findRequiredView(source, R.id.club_left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.club_left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.club_middle_btn, "field 'middleBtn'");
    target.middleBtn = view;
    view = finder.findRequiredView(source, R.id.club_right_btn, "field 'rightBtn'");
    target.rightBtn = view;
    view = finder.findRequiredView(source, R.id.club_right_text, "field 'rightTextView'");
    target.rightTextView = finder.castView(view, R.id.club_right_text, "field 'rightTextView'");
  }

  @Override public void unbind(T target) {
    target.clubFeedsListView = null;
    target.titleBar = null;
    target.leftBtn = null;
    target.leftText = null;
    target.middleBtn = null;
    target.rightBtn = null;
    target.rightTextView = null;
  }
}
