/*
 * Butter Knife binder that finds the required view with id webview and assigns it to the
 * activity's webView field on bind, then sets that field back to null on unbind.
 */
package com.prirara.fitness.module.browser;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
