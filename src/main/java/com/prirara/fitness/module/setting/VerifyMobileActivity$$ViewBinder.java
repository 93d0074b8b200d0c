/*
 * Fills the four view fields of a VerifyMobileActivity, or a subclass, from a layout, and clears
 * them again. bind looks each view up by resource id, then casts it to the field's type. unbind
 * nulls the same four fields, so the fields hold views only between the two calls.
 */
package com.prirara.fitness.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class VerifyMobileActivity$$ViewBinder<T extends VerifyMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and the quoted field description names the
    // missing field in the error.
    view = finder.findRequiredView(source, R.id.mobile_edit_text, "field 'mobileEditText'");
    target.mobileEditText = finder.castView(view, R.id.mobile_edit_text, "field 'mobileEditText'");
    view = finder.findRequiredView(source, R.id.verify_code_edit_text, "field 'verifyCodeEditText'");
    target.verifyCodeEditText = finder.castView(view, R.id.verify_code_edit_text, "field 'verifyCodeEditText'");
    view = finder.findRequiredView(source, R.id.resend_text, "field 'resendTextView'");
    target.resendTextView = finder.castView(view, R.id.resend_text, "field 'resendTextView'");
    view = finder.findRequiredView(source, R.id.commit_text, "field 'commitTextView'");
    target.commitTextView = finder.castView(view, R.id.commit_text, "field 'commitTextView'");
  }

  /**
   * Drops the view references so the target no longer points at the inflated views.
   */
  @Override public void unbind(T target) {
    target.mobileEditText = null;
    target.verifyCodeEditText = null;
    target.resendTextView = null;
    target.commitTextView = null;
  }
}
