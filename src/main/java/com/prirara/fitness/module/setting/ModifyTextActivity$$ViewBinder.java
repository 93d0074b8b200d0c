/*
 * Looks up the description label, the length-limited edit text and the clear control in a
 * ModifyTextActivity view tree and stores them in its fields through ButterKnife, then sets those
 * fields back to null on unbind.
 */
package com.prirara.fitness.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirara.fitness.R;
import com.prirara.fitness.module.input.LimitedEmojiconEditText;

public class ModifyTextActivity$$ViewBinder<T extends com.prirara.fitness.module.setting.ModifyTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionTextView'");
        target.descriptionTextView = (TextView) finder.castView(view, R.id.description_text, "field 'descriptionTextView'");
        view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
        target.editText = (LimitedEmojiconEditText) finder.castView(view, R.id.edit_text, "field 'editText'");
        // The clear control is kept as a plain View, so unlike the two fields above it needs no
        // cast.
        view = finder.findRequiredView(source, R.id.clear, "field 'clearView'");
        target.clearView = view;
    }

    @Override
    public void unbind(T target) {
        target.descriptionTextView = null;
        target.editText = null;
        // After unbind the activity holds no references to these three views, so its code must not
        // touch them again.
        target.clearView = null;
    }
}
