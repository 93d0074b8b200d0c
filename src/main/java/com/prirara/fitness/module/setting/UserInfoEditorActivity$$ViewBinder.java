/*
 * Connects each view field of UserInfoEditorActivity to the view with the matching id in its
 * layout, and releases those references again later. bind looks up every id with findRequiredView,
 * which in ButterKnife fails with the given field description when a required view is absent. It
 * casts the views whose field type is narrower than View. unbind clears the same eleven fields, so
 * the activity keeps no views after teardown.
 */
package com.prirara.fitness.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.widget.RoundImageView;

/**
 * 使用ButterKnife做IOC
 */
public class UserInfoEditorActivity$$ViewBinder<T extends UserInfoEditorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each result must be stored on the
        // target before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.modify_avatar, "field 'modifyAvatarView'");
        // Areas that only receive clicks stay typed as View, so they are assigned without a cast.
        target.modifyAvatarView = view;
        view = finder.findRequiredView(source, R.id.avatar_image, "field 'avatarImageView'");
        // castView turns the found view into the field's type and uses the id and the description
        // to report a mismatch.
        target.avatarImageView = (RoundImageView) finder.castView(view, R.id.avatar_image, "field 'avatarImageView'");
        view = finder.findRequiredView(source, R.id.modify_nick_area, "field 'modifyNickArea'");
        target.modifyNickArea = view;
        view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameTextView'");
        target.userNameTextView = (TextView) finder.castView(view, R.id.user_name_text, "field 'userNameTextView'");
        view = finder.findRequiredView(source, R.id.modify_desc_area, "field 'modifyDescArea'");
        target.modifyDescArea = view;
        view = finder.findRequiredView(source, R.id.user_desc_text, "field 'userDescTextView'");
        target.userDescTextView = (TextView) finder.castView(view, R.id.user_desc_text, "field 'userDescTextView'");
        view = finder.findRequiredView(source, R.id.mine_qrcode_area, "field 'mineQrCodeArea'");
        target.mineQrCodeArea = view;
        view = finder.findRequiredView(source, R.id.modify_sex_area, "field 'modifySexArea'");
        target.modifySexArea = view;
        view = finder.findRequiredView(source, R.id.user_sex_text, "field 'userSexTextView'");
        target.userSexTextView = (TextView) finder.castView(view, R.id.user_sex_text, "field 'userSexTextView'");
        view = finder.findRequiredView(source, R.id.modify_location_area, "field 'modifyLocationArea'");
        target.modifyLocationArea = view;
        view = finder.findRequiredView(source, R.id.user_location_text, "field 'userLocationTextView'");
        target.userLocationTextView = (TextView) finder.castView(view, R.id.user_location_text, "field 'userLocationTextView'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind sets; a field added to only one of the two
        // methods would either stay set after unbinding or never be set.
        target.modifyAvatarView = null;
        target.avatarImageView = null;
        target.modifyNickArea = null;
        target.userNameTextView = null;
        target.modifyDescArea = null;
        target.userDescTextView = null;
        target.mineQrCodeArea = null;
        target.modifySexArea = null;
        target.userSexTextView = null;
        target.modifyLocationArea = null;
        target.userLocationTextView = null;
    }
}
