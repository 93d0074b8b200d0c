/*
 * Finds the guide indicator, the next button and the two wheel pickers of
 * SelectHeightAndWeightActivity in a view tree through ButterKnife. Each view is cast to its
 * field's declared type, and all four fields are cleared again when unbind is called.
 */
package com.prirara.fitness.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirara.fitness.R;
import com.prirara.fitness.widget.GuideIndicatorView;

public class SelectHeightAndWeightActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.SelectHeightAndWeightActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All four ids go through findRequiredView, so a layout that lacks any of them cannot be
        // bound.
        view = finder.findRequiredView(source, R.id.guide_indicator, "field 'guideIndicatorView'");
        target.guideIndicatorView = (GuideIndicatorView) finder.castView(view, R.id.guide_indicator, "field 'guideIndicatorView'");
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextTextView'");
        target.nextTextView = (TextView) finder.castView(view, R.id.next_btn, "field 'nextTextView'");
        view = finder.findRequiredView(source, R.id.height_wheel, "field 'heightWheel'");
        target.heightWheel = (WheelPicker) finder.castView(view, R.id.height_wheel, "field 'heightWheel'");
        view = finder.findRequiredView(source, R.id.weight_wheel, "field 'weightWheel'");
        target.weightWheel = (WheelPicker) finder.castView(view, R.id.weight_wheel, "field 'weightWheel'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity holds no references to these views, so its code must not touch
        // them again.
        target.guideIndicatorView = null;
        target.nextTextView = null;
        target.heightWheel = null;
        target.weightWheel = null;
    }
}
