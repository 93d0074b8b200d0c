/*
 * Binds a ClubSyllabusView's layout views to its fields through ButterKnife. bind finds each id in
 * source with findRequiredView, which throws with the quoted field description when the view is
 * missing. It casts the view wherever the field type is narrower than View. unbind sets the same
 * ten fields back to null. ClubSyllabusView calls ButterKnife.bind(this, this), so source is the
 * view itself.
 */
package com.prirara.fitness.module.club;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class ClubSyllabusView$$ViewBinder<T extends ClubSyllabusView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.syllabus_day_view, "field 'syllabusDayView'");
    // castView checks the found view against the field's type before the assignment.
    target.syllabusDayView = (SyllabusDayView) finder.castView(view, R.id.syllabus_day_view, "field 'syllabusDayView'");
    view = finder.findRequiredView(source, R.id.days_container, "field 'daysContainer'");
    target.daysContainer = (ViewGroup) finder.castView(view, R.id.days_container, "field 'daysContainer'");
    // Fields typed as plain View take the found view without a cast.
    target.indicatorLine = finder.findRequiredView(source, R.id.indicator_line, "field 'indicatorLine'");
    target.mondayView = finder.findRequiredView(source, R.id.monday, "field 'mondayView'");
    target.tuesdayView = finder.findRequiredView(source, R.id.tuesday, "field 'tuesdayView'");
    target.wednesdayView = finder.findRequiredView(source, R.id.wednesday, "field 'wednesdayView'");
    target.thursdayView = finder.findRequiredView(source, R.id.thursday, "field 'thursdayView'");
    target.fridayView = finder.findRequiredView(source, R.id.friday, "field 'fridayView'");
    target.saturdayView = finder.findRequiredView(source, R.id.saturday, "field 'saturdayView'");
    target.sundayView = finder.findRequiredView(source, R.id.sunday, "field 'sundayView'");
  }

  @Override public void unbind(T target) {
    // After unbind, any use of these fields in the target throws until it is bound again.
    target.syllabusDayView = null;
    target.daysContainer = null;
    target.indicatorLine = null;
    target.mondayView = null;
    target.tuesdayView = null;
    target.wednesdayView = null;
    target.thursdayView = null;
    target.fridayView = null;
    target.saturdayView = null;
    target.sundayView = null;
  }
}
