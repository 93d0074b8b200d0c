/*
 * ButterKnife binder that fills AccountBindActivity's view fields from the inflated layout and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the id is missing. The two TextViews are also cast with castView, while
 * the area and arrow views are stored as plain View. unbind sets the same six fields to null so
 * the activity releases its view references.
 */
package com.prirara.fitness.module.setting;

import android.view.View;

import butterknife.ButterKnife;

public class AccountBindActivity$$ViewBinder<T extends AccountBindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target,
                     Object source) {
        View view;
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.mobile_area,
                "field 'mobileArea'");
        // The mobile and WeChat groups follow the same pattern: a clickable area, a status text
        // and an arrow.
        target.mobileArea = view;
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.mobile_text,
                "field 'mobileTextView'");
        target.mobileTextView = finder.castView(view, com.prirara.fitness.R.id.mobile_text,
                "field 'mobileTextView'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.bind_mobile_arrow,
                "field 'bindMobileArrowView'");
        target.bindMobileArrowView = view;

        view = finder.findRequiredView(source, com.prirara.fitness.R.id.wechat_area,
                "field 'wechatArea'");
        target.wechatArea = view;
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.wechat_text,
                "field 'wechatTextView'");
        target.wechatTextView = finder.castView(view, com.prirara.fitness.R.id.wechat_text,
                "field 'wechatTextView'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.bind_wechat_arrow,
                "field 'bindWechatArrowView'");
        target.bindWechatArrowView = view;

    }

    @Override
    public void unbind(final T target) {
        target.mobileArea = null;
        target.mobileTextView = null;
        target.bindMobileArrowView = null;

        target.wechatArea = null;
        target.wechatTextView = null;
        target.bindWechatArrowView = null;
    }
}
