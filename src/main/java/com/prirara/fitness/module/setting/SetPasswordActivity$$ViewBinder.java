/*
 * Looks up the three views of SetPasswordActivity by resource id and stores them in the activity's
 * bound fields, then clears those fields on unbind. Each lookup is required, and the description
 * strings name the target field for the error raised when a view is missing or has the wrong type.
 */
package com.prirara.fitness.module.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class SetPasswordActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.SetPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.password, "field 'passwordInput'");
        target.passwordInput = finder.castView(view, R.id.password, "field 'passwordInput'");
        view = finder.findRequiredView(source, R.id.secret_icon, "field 'secretImageView'");
        target.secretImageView = finder.castView(view, R.id.secret_icon, "field 'secretImageView'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn'");
        // The submit field is declared as a plain View, so the found view is assigned without
        // castView.
        target.submitBtn = view;
    }

    @Override public void unbind(T target) {
        target.passwordInput = null;
        target.secretImageView = null;
        target.submitBtn = null;
    }
}
