/*
 * Looks up each view the publish screen needs by its layout id and stores it in the matching field
 * of the activity, then clears those fields again in unbind. bind needs the layout to already be
 * set, because findRequiredView fails for an id that is absent from source. unbind drops all eight
 * references so the views are not held once the screen is gone.
 */
package com.prirara.fitness.module.feeds;

import android.view.View;

import butterknife.ButterKnife;

import com.prirara.fitness.R;

public class PublishFeedsActivity$$ViewBinder<T extends PublishFeedsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a layout missing any of the eight ids fails here instead of
     * leaving a null field. The quoted field name is passed only for the error message, and
     * castView converts the view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");

        view = finder.findRequiredView(source, R.id.moment_image_group, "field 'momentMediaGroup'");
        target.momentMediaGroup = finder.castView(view, R.id.moment_image_group, "field 'momentMediaGroup'");

        view = finder.findRequiredView(source, R.id.keyboard_placeholder, "field 'keyboardPlaceHolder'");
        // The placeholder field is declared as a plain View, so it is stored without a cast.
        target.keyboardPlaceHolder = view;

        view = finder.findRequiredView(source, R.id.select_photo_image, "field 'selectPhotoImageView'");
        target.selectPhotoImageView = finder.castView(view, R.id.select_photo_image, "field 'selectPhotoImageView'");

        view = finder.findRequiredView(source, R.id.insert_topic_image, "field 'insertTopicImageView'");
        target.insertTopicImageView = finder.castView(view, R.id.insert_topic_image, "field 'insertTopicImageView'");

        view = finder.findRequiredView(source, R.id.insert_video_image, "field 'insertVideoImageView'");
        target.insertVideoImageView = finder.castView(view, R.id.insert_video_image, "field 'insertVideoImageView'");

        view = finder.findRequiredView(source, R.id.location_text, "field 'locationTextView'");
        target.locationTextView = finder.castView(view, R.id.location_text, "field 'locationTextView'");

        view = finder.findRequiredView(source, R.id.close_location_image, "field 'closeLocationImageView'");
        target.closeLocationImageView = finder.castView(view, R.id.close_location_image, "field 'closeLocationImageView'");
    }

    @Override public void unbind(T target) {
        target.editText = null;
        target.momentMediaGroup = null;
        target.keyboardPlaceHolder = null;
        target.selectPhotoImageView = null;
        target.insertTopicImageView = null;
        target.insertVideoImageView = null;
        target.locationTextView = null;
        target.closeLocationImageView = null;
    }
}
