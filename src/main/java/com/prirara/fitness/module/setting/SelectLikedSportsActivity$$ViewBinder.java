/*
 * Fills the view fields of SelectLikedSportsActivity from a layout. bind looks up each required
 * view in source by resource id through the finder and stores it in the matching field of target,
 * and unbind sets those same twelve fields back to null. bind therefore needs the layout to be in
 * place first. A missing id makes findRequiredView fail, and the quoted field description names
 * the field in that failure.
 */
package com.prirara.fitness.module.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

// Generated code from Butter Knife. Do not modify!
public class SelectLikedSportsActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.SelectLikedSportsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view, then casts it to the declared type of the target
   * field, so a layout view of the wrong class fails at the cast step rather than later in the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinning_text, "field 'spinningTextView'");
    target.spinningTextView = finder.castView(view, R.id.spinning_text, "field 'spinningTextView'");
    view = finder.findRequiredView(source, R.id.badminton_text, "field 'badmintonTextView'");
    target.badmintonTextView = finder.castView(view, R.id.badminton_text, "field 'badmintonTextView'");
    view = finder.findRequiredView(source, R.id.equip_text, "field 'equipTextView'");
    target.equipTextView = finder.castView(view, R.id.equip_text, "field 'equipTextView'");
    view = finder.findRequiredView(source, R.id.yoga_text, "field 'yogaTextView'");
    target.yogaTextView = finder.castView(view, R.id.yoga_text, "field 'yogaTextView'");
    view = finder.findRequiredView(source, R.id.pingpang_text, "field 'pingpangTextView'");
    target.pingpangTextView = finder.castView(view, R.id.pingpang_text, "field 'pingpangTextView'");
    view = finder.findRequiredView(source, R.id.swim_text, "field 'swimTextView'");
    target.swimTextView = finder.castView(view, R.id.swim_text, "field 'swimTextView'");
    view = finder.findRequiredView(source, R.id.calisthenics_text, "field 'calisthenicsTextView'");
    target.calisthenicsTextView = finder.castView(view, R.id.calisthenics_text, "field 'calisthenicsTextView'");
    view = finder.findRequiredView(source, R.id.boxing_text, "field 'boxingTextView'");
    target.boxingTextView = finder.castView(view, R.id.boxing_text, "field 'boxingTextView'");
    // The id corssfit_text fills the crossfitTextView field, which is the same pairing the
    // activity's own @Bind annotation uses, so a rename of the id must change both places.
    view = finder.findRequiredView(source, R.id.corssfit_text, "field 'crossfitTextView'");
    target.crossfitTextView = finder.castView(view, R.id.corssfit_text, "field 'crossfitTextView'");
    view = finder.findRequiredView(source, R.id.running_text, "field 'runningTextView'");
    target.runningTextView = finder.castView(view, R.id.running_text, "field 'runningTextView'");
    // castView infers GuideIndicatorView from the field type here, so the layout view with this id
    // must be that widget class.
    view = finder.findRequiredView(source, R.id.guide_indicator, "field 'guideIndicatorView'");
    target.guideIndicatorView = finder.castView(view, R.id.guide_indicator, "field 'guideIndicatorView'");
    view = finder.findRequiredView(source, R.id.entrance_btn, "field 'entranceTextView'");
    target.entranceTextView = finder.castView(view, R.id.entrance_btn, "field 'entranceTextView'");
  }

  /**
   * After unbind, any use of these fields by the activity sees null, so it must come after the
   * activity stops touching its views.
   */
  @Override public void unbind(T target) {
    target.spinningTextView = null;
    target.badmintonTextView = null;
    target.equipTextView = null;
    target.yogaTextView = null;
    target.pingpangTextView = null;
    target.swimTextView = null;
    target.calisthenicsTextView = null;
    target.boxingTextView = null;
    target.crossfitTextView = null;
    target.runningTextView = null;
    target.guideIndicatorView = null;
    target.entranceTextView = null;
  }
}
