/*
 * Looks up the login screen's phone login, WeChat login, register and background views by id and
 * stores them on the activity's fields as plain Views. All four fields are set to null on unbind.
 * Each lookup is required, so the layout must contain every id.
 */
package com.prirara.fitness.module.login;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_with_phonenum, "field 'loginWithPhoneView'");
    target.loginWithPhoneView = view;
    view = finder.findRequiredView(source, R.id.login_weixin, "field 'loginWithWeixinView'");
    target.loginWithWeixinView = view;
    view = finder.findRequiredView(source, R.id.login_register, "field 'registerView'");
    target.registerView = view;
    view = finder.findRequiredView(source, R.id.main_bg_view, "field 'mainBgView'");
    target.mainBgView = view;
  }

  @Override public void unbind(T target) {
    target.loginWithPhoneView = null;
    target.loginWithWeixinView = null;
    target.registerView = null;
    target.mainBgView = null;
  }
}
