/*
 * Looks up the phone login screen's password visibility icon, password field and forgot-password
 * text by id and casts each one to its widget type on the activity's fields. All three fields are
 * set to null on unbind. Every lookup is required. The phone number field is not bound here, so
 * the activity looks it up by id itself.
 */
package com.prirara.fitness.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class PhoneNumLoginActivity$$ViewBinder<T extends PhoneNumLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secret_icon, "field 'secretImageView'");
    target.secretImageView = finder.<ImageView>castView(view, R.id.secret_icon, "field 'secretImageView'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordInput'");
    target.passwordInput = finder.<EditText>castView(view, R.id.password, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.forgot_password_text, "field 'forgotPasswordTextView'");
    target.forgotPasswordTextView = finder.<TextView>castView(view, R.id.forgot_password_text, "field 'forgotPasswordTextView'");
  }

  @Override public void unbind(T target) {
    target.secretImageView = null;
    target.passwordInput = null;
    target.forgotPasswordTextView = null;
  }
}
