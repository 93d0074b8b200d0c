/*
 * Binds the four views of a SyllabusDayView to its fields by resource id, casting each view to its
 * field's type, and sets those fields back to null on unbind.
 */
package com.prirara.fitness.module.club;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class SyllabusDayView$$ViewBinder<T extends SyllabusDayView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.am_desc_text, "field 'amDescTextView'");
    target.amDescTextView = finder.castView(view, R.id.am_desc_text, "field 'amDescTextView'");
    view = finder.findRequiredView(source, R.id.am_syllabus_list, "field 'amSyllabusView'");
    target.amSyllabusView = finder.castView(view, R.id.am_syllabus_list, "field 'amSyllabusView'");
    view = finder.findRequiredView(source, R.id.pm_desc_text, "field 'pmDescTextView'");
    target.pmDescTextView = finder.castView(view, R.id.pm_desc_text, "field 'pmDescTextView'");
    view = finder.findRequiredView(source, R.id.pm_syllabus_list, "field 'pmSyllabusView'");
    target.pmSyllabusView = finder.castView(view, R.id.pm_syllabus_list, "field 'pmSyllabusView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target no longer holds its views, so these fields must not be used until
    // bind runs again.
    target.amDescTextView = null;
    target.amSyllabusView = null;
    target.pmDescTextView = null;
    target.pmSyllabusView = null;
  }
}
