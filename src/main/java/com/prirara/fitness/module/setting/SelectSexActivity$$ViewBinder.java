/*
 * Fills the three view fields of SelectSexActivity by resource id and clears them in unbind. The
 * guide indicator is cast to its field type, while the two tap areas are kept as plain View
 * objects.
 */
package com.prirara.fitness.module.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

// Generated code from Butter Knife. Do not modify!
public class SelectSexActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.SelectSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_indicator, "field 'guideIndicatorView'");
    target.guideIndicatorView = finder.castView(view, R.id.guide_indicator, "field 'guideIndicatorView'");
    view = finder.findRequiredView(source, R.id.sex_boy_area, "field 'sexBoyArea'");
    // No cast is needed here because the field type is View.
    target.sexBoyArea = view;
    view = finder.findRequiredView(source, R.id.sex_girl_area, "field 'sexGirlArea'");
    target.sexGirlArea = view;
  }

  @Override public void unbind(T target) {
    target.guideIndicatorView = null;
    target.sexBoyArea = null;
    target.sexGirlArea = null;
  }
}
