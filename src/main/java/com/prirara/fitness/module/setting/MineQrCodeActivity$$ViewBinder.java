/*
 * ButterKnife binder for MineQrCodeActivity: bind resolves the six view ids with findRequiredView,
 * which fails with the quoted field description when an id is missing. castView converts five of
 * them to the field's declared widget type, and captureView stays a plain View. unbind sets all
 * six fields back to null.
 */
package com.prirara.fitness.module.setting;

import android.view.View;

import butterknife.ButterKnife;

public class MineQrCodeActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.MineQrCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target,
                     Object source) {
        View view;
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.qrcode_image_view,
                "field 'qrcodeImageView'");
        // castView also fails and names the field if the view's class does not match the field
        // type, for example if qrcode_image_view were not an ImageView.
        target.qrcodeImageView = finder.castView(view, com.prirara.fitness.R.id.qrcode_image_view,
                "field 'qrcodeImageView'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.user_avatar_image, "field " +
                "'roundImageView'");
        target.roundImageView = finder.castView(view, com.prirara.fitness.R.id.user_avatar_image,
                "field 'roundImageView'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.user_name_text, "field " +
                "'userNameTextView'");
        target.userNameTextView = finder.castView(view, com.prirara.fitness.R.id.user_name_text,
                "field 'userNameTextView'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.save_btn, "field " +
                "'saveBtn'");
        target.saveBtn = finder.castView(view, com.prirara.fitness.R.id.save_btn, "field 'saveBtn'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.share_btn, "field " +
                "'shareBtn'");
        target.shareBtn = finder.castView(view, com.prirara.fitness.R.id.share_btn, "field " +
                "'shareBtn'");
        view = finder.findRequiredView(source, com.prirara.fitness.R.id.capture_view, "field " +
                "'captureView'");
        // captureView is the region that save and share turn into an image, so its bounds decide
        // what appears in the picture.
        target.captureView = view;
    }

    @Override
    public void unbind(final T target) {
        target.qrcodeImageView = null;
        target.roundImageView = null;
        target.userNameTextView = null;
        target.saveBtn = null;
        target.shareBtn = null;
        target.captureView = null;
    }
}
