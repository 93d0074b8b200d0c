/*
 * Binds SettingActivity's logout button, account-bind area, account-copy area and account text
 * view from the given source by id, and nulls the same four fields on unbind. Three are stored as
 * plain Views; only the text view goes through castView, which checks it against the field's
 * TextView type. Each lookup is required, so a missing id fails the bind.
 */
package com.prirara.fitness.module.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class SettingActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.logout_button, "field 'logoutButton'");
        target.logoutButton = view;
        view = finder.findRequiredView(source, R.id.account_bind_area, "field 'accountBindArea'");
        target.accountBindArea = view;
        view = finder.findRequiredView(source, R.id.account_copy_area, "field 'accountCopyArea'");
        target.accountCopyArea = view;
        view = finder.findRequiredView(source, R.id.account_text, "field 'accountTextView'");
        target.accountTextView = finder.castView(view, R.id.account_text, "field 'accountTextView'");
    }

    @Override public void unbind(T target) {
        target.logoutButton = null;
        target.accountBindArea = null;
        target.accountCopyArea = null;
        target.accountTextView = null;
    }
}
